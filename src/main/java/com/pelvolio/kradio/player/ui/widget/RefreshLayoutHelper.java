/*
 * Configures a TwinklingRefreshLayout to use a new ProgressLayout spinner as its pull-down header.
 */
package com.pelvolio.kradio.player.ui.widget;

import android.content.Context;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

/**
 * 下拉刷新布局的头部配置
 */
public final class RefreshLayoutHelper {

    public static void setupProgressRefresh(Context context, TwinklingRefreshLayout timelineRefreshLayout) {
        ProgressLayout refreshHeaderView = new ProgressLayout(context);
        timelineRefreshLayout.setHeaderView(refreshHeaderView);
        // Floating refresh is on and the overscroll refresh display is off. The header is y50 high
        // and can be pulled to y55, and overscroll travels y50; each value is read as a pixel
        // offset from a dimension resource.
        timelineRefreshLayout.setFloatRefresh(true);
        timelineRefreshLayout.setOverScrollRefreshShow(false);
        timelineRefreshLayout.setHeaderHeight(context.getResources().getDimensionPixelOffset(R.dimen.y50));
        timelineRefreshLayout.setMaxHeadHeight(context.getResources().getDimensionPixelOffset(R.dimen.y55));
        timelineRefreshLayout.setOverScrollHeight(context.getResources().getDimensionPixelOffset(R.dimen.y50));

        // The spinner draws without its circular background and takes its tint from
        // circular_progress_color.
        refreshHeaderView.setEnableCircleBackground(false);
        refreshHeaderView.setColorSchemeColors(ResUtil.getColor2(R.color.circular_progress_color));
    }

}
