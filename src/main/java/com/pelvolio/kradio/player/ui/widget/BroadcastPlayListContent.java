/*
 * Shows the day's programme list by hosting a BroadcastPlayListFragment inside this panel.
 * Becoming visible calls updateBroadcastList, which loads the fragment the first time and
 * afterwards asks the existing fragment to request its programs again. destroy drops the fragment
 * reference, so the next update builds and loads a new one.
 */
package com.pelvolio.kradio.player.ui.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.pelvolio.kradio.player.ui.BroadcastPlayListFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * 广播播放列表面板：在面板中载入当日节目单页面 BroadcastPlayListFragment
 */
public final class BroadcastPlayListContent extends BasePlayList {

    private BroadcastPlayListFragment programFragment;

    /**
     * Last value passed to setConstraintExpanded; it is used only to skip relayouts when the value
     * has not changed.
     */
    private boolean constraintExpanded;

    public BroadcastPlayListContent(Context context) {
        super(context);
    }

    public BroadcastPlayListContent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BroadcastPlayListContent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onVisibilityChanged(boolean visible) {
        // Hiding the panel does nothing; only showing it loads or refreshes the list.
        if (visible) {
            updateBroadcastList();
        }
    }

    /**
     * 载入或刷新节目单；节目单页面第一次显示时载入，之后重新请求当前广播的节目
     */
    public void updateBroadcastList() {
        // On the first call the fragment is loaded into the container with this view's id. That
        // step needs getContext() to be a SupportActivity, or the cast throws ClassCastException.
        if (programFragment == null) {
            programFragment = new BroadcastPlayListFragment();
            Bundle args = new Bundle();
            // 节目单日期格式 yyyyMMdd，取当天
            args.putString("broadcast_program_date",
                    new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()));
            programFragment.setArguments(args);
            ((SupportActivity) getContext()).loadRootFragment(getId(), programFragment, false, false);
        } else {
            programFragment.requestPrograms();
        }
    }

    /**
     * 横屏时面板按约束展开
     */
    public void setConstraintExpanded(boolean expanded) {
        // Repeated calls with the same value cause no relayout.
        if (constraintExpanded != expanded) {
            constraintExpanded = expanded;
            requestLayout();
        }
    }

    public void destroy() {
        release();
        // With the reference cleared, the next updateBroadcastList creates and loads a new
        // fragment instead of calling requestPrograms.
        programFragment = null;
    }
}
