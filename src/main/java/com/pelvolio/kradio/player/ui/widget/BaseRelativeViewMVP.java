package com.pelvolio.kradio.player.ui.widget;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;

import com.pelvolio.kradio.lib.base.mvp.BasePresenter;

/**
 * Constraint layout that owns a presenter, created in initData once the subclass has its views.
 */
public abstract class BaseRelativeViewMVP<P extends BasePresenter> extends ConstraintLayout {

    protected P presenter;

    public BaseRelativeViewMVP(Context context) {
        super(context);
    }

    public BaseRelativeViewMVP(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public BaseRelativeViewMVP(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    /**
     * Subclasses call this after inflating their views; it creates the presenter.
     */
    protected void initData() {
        initPresenter();
    }

    protected void initPresenter() {
        presenter = createPresenter();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaches and drops the presenter; it is not created again if the view is reattached.
        if (presenter != null) {
            presenter.detach();
        }
        presenter = null;

    }

    /**
     * The default creates no presenter.
     */
    protected P createPresenter() {
        return null;
    }

}
