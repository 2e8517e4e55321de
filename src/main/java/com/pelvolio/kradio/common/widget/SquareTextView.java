/*
 * Text view measured as a square of its resolved width that scales on press through ViewAnimator
 * when the canScale attribute allows it. The flag is read once from XML in the constructor,
 * defaults to true and has no setter.
 */
package com.pelvolio.kradio.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pelvolio.kradio.pelvolio.R;
import com.pelvolio.kradio.lib.utils.ViewAnimator;

public class SquareTextView extends AppCompatTextView {

    private boolean canScale;

    public SquareTextView(Context context) {
        this(context, null);
    }

    public SquareTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttributes(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A suggested size of 0 means an UNSPECIFIED width spec, as inside a horizontal scroller,
        // resolves to a width of 0.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));

        int childWidthSize = getMeasuredWidth();
        widthMeasureSpec = View.MeasureSpec
                .makeMeasureSpec(childWidthSize, View.MeasureSpec.EXACTLY);

        // The same EXACTLY spec serves as height, so text taller than the width does not enlarge
        // the view; a 120px width gives 120x120.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SquareTextView);
        canScale = typedArray.getBoolean(R.styleable.SquareTextView_canScale, true);
        // The array is released here, so the attribute must be read before this line.
        typedArray.recycle();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The animation is extra; the result still comes from super, so clicks keep working with
        // canScale on or off.
        if (canScale) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    ViewAnimator.pressDown(this);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                    ViewAnimator.release(this);
                    break;
            }
        }
        return super.onTouchEvent(event);
    }
}
