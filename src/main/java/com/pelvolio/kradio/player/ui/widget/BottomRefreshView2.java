/*
 * Supplies the footer view for a TwinklingRefreshLayout pull-up by implementing IHeaderView.
 * getView inflates the refresh_bottom layout, while every pull, release and reset callback does
 * nothing, so the footer stays a static view.
 */
package com.pelvolio.kradio.player.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolio.kradio.k_pelvolio.R;
import com.lcodecore.tkrefreshlayout.IHeaderView;
import com.lcodecore.tkrefreshlayout.OnAnimEndListener;

import java.lang.ref.WeakReference;

/**
 * 底部刷新视图，上拉加载更多
 */

public final class BottomRefreshView2 implements IHeaderView {

    /**
     * Held weakly so this object does not keep the Context alive; once the Context is collected,
     * getView returns null.
     */
    private WeakReference<Context> contextRef;

    public BottomRefreshView2(Context context) {
        contextRef = new WeakReference<>(context);
    }

    @Override
    public View getView() {
        Context context = contextRef.get();
        if (context == null) {
            return null;
        }
        return ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.refresh_bottom, null);
    }

    @Override
    public void onPullingDown(float fraction, float maxHeadHeight, float headHeight) {

    }


    @Override
    public void startAnim(float maxBottomHeight, float bottomHeight) {

    }

    @Override
    public void reset() {

    }

    @Override
    public void onFinish(OnAnimEndListener iRefreshView) {
        // Reports the finish animation as done at once, so the layout can complete without
        // waiting.
        iRefreshView.onAnimEnd();
    }

    @Override
    public void onPullReleasing(float fraction, float maxBottomHeight, float bottomHeight) {

    }

}
