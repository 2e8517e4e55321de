/*
 * Image view that draws a blurred glow circle in a skin-resolved colour over itself while pressed;
 * setPressed triggers the redraw and onDraw paints the halo.
 */
package com.pelvolio.auto.view;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.edog.car.R;

public class LightedImageView extends ImageView {

    private Paint paint;

    public LightedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LightedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // BlurMaskFilter is not applied under hardware acceleration, so this view renders in a
        // software layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        paint = new Paint();
        paint.setColor(skin.support.content.res.SkinCompatResources.getColor(getContext(), R.color.kaola_bar_yellow));
        paint.setMaskFilter(new BlurMaskFilter(50, BlurMaskFilter.Blur.OUTER));

        // Makes sure onDraw is called for this view.
        setWillNotDraw(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        Log.e("LightedImageView", "onTouchEvent: " + event.getAction());
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setPressed(boolean pressed) {
        Log.e("LightedImageView", "setPressed: pressed=" + pressed);

        super.setPressed(pressed);
        // Redraws so the glow appears or vanishes as soon as the pressed state changes.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isPressed()) {
            // The circle has a fixed 100-pixel radius at the centre; the OUTER blur draws only
            // outside its edge.
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, 100, paint);
        }
    }
}
