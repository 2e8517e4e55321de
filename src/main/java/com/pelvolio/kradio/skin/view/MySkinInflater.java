/*
 * Supplies the skin library with replacement views. When a layout names one of the listed custom
 * or third-party widget classes by its fully qualified name, this class builds the matching
 * Skinable subclass from the same context and attributes. For any other name it returns null.
 */
package com.pelvolio.kradio.skin.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;

import skin.support.app.SkinLayoutInflater;

/**
 * 解析自定义view的换肤属性。
 */
public class MySkinInflater implements SkinLayoutInflater {

    @Override
    public View createView(@NonNull Context context, String name, @NonNull AttributeSet attrs) {
        // Stays null for every name not listed below, so the caller gets null for unmatched tags.
        View v = null;
        // A switch on a String compares with equals, so matching is exact and case-sensitive. A
        // subclass or a short tag name of a listed widget is not matched, and a null name throws
        // NullPointerException.
        switch (name) {
            // Each case passes the inflation attrs through, so the replacement view reads the same
            // XML attributes as the widget it stands in for.
            case "com.pelvolio.kradio.k_pelvolio.home.playerbar.PlayerBar":
                v = new SkinablePlayerBar(context, attrs);
                break;
            case "com.pelvolio.kradio.common.widget.GradientProgressBar":
                v = new SkinableGradientProgressBar(context, attrs);
                break;
            case "com.pelvolio.kradio.common.widget.SquareHeightFrameLayout":
                v = new SkinableSquareHeightFrameLayout(context, attrs);
                break;
            case "com.pelvolio.kradio.common.widget.CScaleLinearLayout":
                v = new SkinableCScaleLinearLayout(context, attrs);
                break;
            case "com.pelvolio.kradio.lib.widget.SquareLinearLayout":
                v = new SkinableSquareLinearLayout(context, attrs);
                break;
            case "com.pelvolio.kradio.common.widget.CircleProgressImageView":
                v = new SkinableCircleProgressImageView(context, attrs);
                break;
            case "com.pelvolio.kradio.common.widget.PlayingIndicator":
                v = new SkinablePlayingIndicator(context, attrs);
                break;
            case "com.pelvolio.kradio.common.widget.CTextView":
                v = new SkinableCTextView(context, attrs);
                break;
            case "com.pelvolio.kradio.player.ui.widget.PagerSlidingTabStrip":
                v = new SkinablePagerSlidingTabStrip(context, attrs);
                break;
            // Two different SlidingTabLayout classes are mapped, one per package, to separate
            // Skinable classes, so the full package name decides which one is created.
            case "com.flyco.tablayout.SlidingTabLayout":
                v = new SkinableSlidingTabLayout(context, attrs);
                break;
            case "com.pelvolio.kradio.lib.widget.tab.SlidingTabLayout":
                v = new SkinableSlidingTabLayoutKaola(context, attrs);
                break;
            case "com.flyco.tablayout.CommonTabLayout":
                v = new SkinableCommonTabLayout(context, attrs);
                break;
            case "com.pelvolio.kradio.common.widget.ScaleConstraintLayout":
                v = new SkinableCScaleConstraintLayout(context, attrs);
                break;
            // Widgets from outside libraries are mapped in the same way as this app's own widgets,
            // by class name.
            case "fr.castorflex.android.circularprogressbar.CircularProgressBar":
                v = new SkinableCircularProgressBar(context, attrs);
                break;
            case "com.pelvolio.kradio.common.widget.SeekBarView":
                v = new SkinableSeekBarView(context, attrs);
                break;
            case "com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout":
                v = new SkinableTwinklingRefreshLayout(context, attrs);
                break;
            case "com.pelvolio.kradio.k_pelvolio.home.widget.HomeFunctionView":
                v = new SkinableHomeFunctionView(context, attrs);
                break;
            case "com.pelvolio.kradio.lib.widget.tab.SlidingRecycleTabLayout":
                v = new SkinableSlidingRecycleTabLayout(context, attrs);
                break;
            case "com.pelvolio.kradio.lib.widget.ScaleTextView":
                v = new SkinableScaleTextView(context, attrs);
                break;
            case "com.flyco.tablayout.SegmentTabLayout":
                v = new SkinableSegmentTabLayout(context, attrs);
                break;
            case "com.pelvolio.kradio.k_pelvolio.search.TypeSpinner":
                v = new SkinableTypeSpinner(context, attrs);
                break;
            case "com.pelvolio.view.ScrollNumberView":
                v = new SkinableScrollNumberView(context, attrs);
                break;
        }
        return v;
    }
}
