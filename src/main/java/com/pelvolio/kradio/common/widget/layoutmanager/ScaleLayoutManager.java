/*
 * Pager layout manager that shrinks and fades pages as they move away from the center, with its
 * settings fixed through the Builder. The effect grows linearly over one interval and holds at the
 * minimum beyond it.
 */
package com.pelvolio.kradio.common.widget.layoutmanager;

import android.content.Context;
import android.view.View;

/**
 * 两侧的页按距中心的距离缩小并变淡（{@link ViewPagerLayoutManager}）
 */
public class ScaleLayoutManager extends ViewPagerLayoutManager {

    private final float minScale;
    private final float minAlpha;

    private ScaleLayoutManager(Builder builder) {
        super(builder.itemSpace);
        this.minScale = builder.minScale;
        this.minAlpha = builder.minAlpha;
    }

    @Override
    protected void setItemViewProperty(View itemView, float targetOffset) {
        // With minScale 0.8 and a page half an interval off center, fraction is 0.5 and scale is 1
        // - 0.2 × 0.5 = 0.9. An interval of 0 (before the first layout) keeps pages at full size
        // and opacity.
        float fraction = interval <= 0 ? 0 : Math.min(1f, Math.abs(targetOffset) / interval);
        float scale = 1f - (1f - minScale) * fraction;
        itemView.setScaleX(scale);
        itemView.setScaleY(scale);
        itemView.setAlpha(1f - (1f - minAlpha) * fraction);
    }

    /**
     * 直接跳到某页，不做滚动动画
     */
    public void jumpToPosition(int position) {
        // Both jump methods go straight to scrollToPosition, which applies the page at the next
        // layout pass.
        scrollToPosition(position);
    }

    public void scrollToPositionDirectly(int position) {
        scrollToPosition(position);
    }

    public static class Builder {
        private final int itemSpace;
        private float minScale = 0.8f;
        /**
         * The default of 1 means no fading unless setMinAlpha is called.
         */
        private float minAlpha = 1f;

        public Builder(Context context, int itemSpace) {
            this.itemSpace = itemSpace;
        }

        public Builder setMinScale(float minScale) {
            this.minScale = minScale;
            return this;
        }

        public Builder setMinAlpha(float minAlpha) {
            this.minAlpha = minAlpha;
            return this;
        }

        public ScaleLayoutManager build() {
            return new ScaleLayoutManager(this);
        }
    }
}
