package com.pelvolio.auto.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edog.car.R;
import com.pelvolio.auto.util.DebounceClickListener;

/**
 * Vertical layout that reads its own width after layout. Both constructors need attributes, so it
 * is meant to be inflated from XML. Only then does onFinishInflate run and the width get read.
 */
public class MultiTextAutoDisplayView extends LinearLayout {
    private int measuredWidth;

    private MeasureListener measureListener;

    private TextView measureTextView;

    DebounceClickListener clickListener = new DebounceClickListener(this) {
        @Override
        public void onDebounceClick(View v) {
        }
    };

    public MultiTextAutoDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MultiTextAutoDisplayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    public void setOnMeasureListener(MeasureListener measureListener) {
        this.measureListener = measureListener;
    }

    private void init() {
        // 初始化的时候，设置这个View为纵向的排布方式
        setOrientation(LinearLayout.VERTICAL);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        measureTextView = (TextView) LayoutInflater.from(getContext()).
                inflate(R.layout.item_measure_size_text,null,false).
                findViewById(R.id.item_textView);
        getViewMeasurement();
    }

    /**
     * 获取当前View的宽度
     */
    private void getViewMeasurement() {
        // The width is still 0 during inflation. Posting defers the read until after layout, and
        // only then is the listener called.
        post(new Runnable() {
            @Override
            public void run() {
                measuredWidth = getWidth();
                if (measureListener != null) {
                    measureListener.onMeasured();
                }
            }
        });
    }


    public interface MeasureListener {
        void onMeasured();
    }

}
