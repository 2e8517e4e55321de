/*
 * A custom view that draws an integer, starting at 1990, in large white stroked text near the
 * center, and on each touch-down adds one and animates the change. Digits equal to the previous
 * value are drawn opaque; each differing digit is drawn twice, the old one fading out and the new
 * one fading in. Three one-second ValueAnimators run side by side, writing upOffset, flipProgress
 * and downOffset, and each update calls invalidate so onDraw repaints from those fields.
 */
package com.pelvolio.kradio.coin;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class NumberFlipView extends View {

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private int number;

    public NumberFlipView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // previousNumber equals number at first, so every digit matches and the initial draw shows
        // no transition.
        number = 1990;
        previousNumber = number;
        paint.setColor(Color.WHITE);
        // 54 sp converted to pixels for the current display.
        paint.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 54, context.getResources().getDisplayMetrics()));
        paint.setStyle(Paint.Style.STROKE);
        // 60 dp converted to pixels; the animators slide digits by this amount.
        slideDistance = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, context.getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both lists are rebuilt from the two integers on every draw.
        currentChars.clear();
        previousChars.clear();
        String numChars = String.valueOf(number);
        for (int i = 0; i < numChars.length(); i++) {
            currentChars.add(String.valueOf(numChars.charAt(i)));
        }
        String previousNumChars = String.valueOf(previousNumber);

        // The previous digits are padded to the current length with empty strings. Example: going
        // from 999 to 1000 gives 1,0,0,0 against 9,9,9,"", so all four positions differ and the
        // fourth fades in from nothing.
        for (int i = 0; i < numChars.length(); i++) {
            previousChars.add(i < previousNumChars.length() ? String.valueOf(previousNumChars.charAt(i)) : "");

        }

        float dx = 0;
        // The left edge comes from the whole number's text width plus 80, while each digit then
        // advances by its own glyph width plus 20.
        paint.getTextBounds(String.valueOf(number), 0, String.valueOf(number).length(), textBounds);
        int totalWidth = textBounds.width() + 80;
        for (int i = 0; i < currentChars.size(); i++) {
            paint.getTextBounds(currentChars.get(i), 0, currentChars.get(i).length(), textBounds);
            int width = textBounds.width();
            if (currentChars.get(i).equals(previousChars.get(i))) {
                paint.setAlpha(255);
                // The baseline is half the view height plus half the current glyph's height;
                // textBounds now holds this single character's bounds.
                canvas.drawText(currentChars.get(i), getWidth() / 2 - totalWidth / 2 + dx, getHeight() / 2 + textBounds.height() / 2, paint);
            } else {
                // Alpha is truncated to an int. Example: at flipProgress 0.25 the old digit gets
                // 191 and the new one 63.
                paint.setAlpha((int) (255 * (1 - flipProgress)));
                // downOffset runs from 0 to minus slideDistance, so the old digit moves up from
                // its resting place as it fades.
                canvas.drawText(previousChars.get(i), getWidth() / 2 - totalWidth / 2 + dx, getHeight() / 2 + textBounds.height() / 2 + downOffset, paint);
                paint.setAlpha((int) (255 * flipProgress));
                // upOffset runs from slideDistance to 0, so the new digit rises from below into
                // its resting place.
                canvas.drawText(currentChars.get(i), getWidth() / 2 - totalWidth / 2 + dx, getHeight() / 2 + textBounds.height() / 2 + upOffset, paint);

            }
            // The gap between digits is 20 px beyond each glyph's own width.
            dx += width + 20;
        }

    }

    private Rect textBounds = new Rect();
    private List<String> currentChars = new ArrayList<>();
    private List<String> previousChars = new ArrayList<>();
    private int previousNumber;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN starts a flip; the event is still passed to View's own handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            startFlipAnimation();
        }
        return super.onTouchEvent(event);
    }

    private void startFlipAnimation() {
        // The old value is saved before the increment so onDraw can compare digits. Example: 1990
        // becomes 1991 and only the last digit animates.
        previousNumber = number;
        number += 1;
        // A tap during a running flip starts new animators while the old ones still write the same
        // fields.
        ValueAnimator animator = ValueAnimator.ofFloat(slideDistance, 0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                upOffset = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.setDuration(1000);
        animator.start();

        // Drives both alphas: 0 means only the old digit shows, 1 only the new one.
        animator = ValueAnimator.ofFloat(0, 1f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                flipProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.setDuration(1000);
        animator.start();

        animator = ValueAnimator.ofFloat(0, -slideDistance);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                downOffset = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.setDuration(1000);
        animator.start();
    }

    private float upOffset;
    private float downOffset;
    private float flipProgress;
    private final float slideDistance;
}
