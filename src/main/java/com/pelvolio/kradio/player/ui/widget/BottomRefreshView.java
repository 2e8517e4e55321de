/*
 * Supplies the pull-to-refresh layout with a static bottom view inflated from a layout file. Every
 * pull and animation callback is empty, so the view never reacts to the pull distance.
 */
package com.pelvolio.kradio.player.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolio.kradio.k_pelvolio.R;
import com.lcodecore.tkrefreshlayout.IBottomView;

import java.lang.ref.WeakReference;

/**
 * 底部加载更多视图，上拉加载更多时显示
 */

public final class BottomRefreshView implements IBottomView {

    /**
     * Held weakly so this view object does not keep its Context alive.
     */
    private WeakReference<Context> contextRef;

    public BottomRefreshView(Context context) {
        contextRef = new WeakReference<>(context);
    }

    @Override
    public View getView() {
        Context context = contextRef.get();
        // Once the Context has been collected, getView returns null instead of inflating.
        if (context == null) {
            return null;
        }
        // Inflates a fresh view on every call, with no parent, so the refresh layout attaches it
        // itself.
        return LayoutInflater.from(context).inflate(R.layout.refresh_bottom, null);
    }

    @Override
    public void onPullingUp(float fraction, float maxBottomHeight, float bottomHeight) {

    }

    @Override
    public void startAnim(float maxBottomHeight, float bottomHeight) {

    }

    @Override
    public void onPullReleasing(float fraction, float maxBottomHeight, float bottomHeight) {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void reset() {

    }

}
