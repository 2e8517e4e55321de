package com.pelvolio.kradio.player.ui.widget;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;

import com.pelvolio.kradio.lib.base.mvp.BasePresenter;

/**
 * Constraint layout that owns a presenter, created in every constructor.
 */
public abstract class BaseRelativeViewMVP<P extends BasePresenter> extends ConstraintLayout {

    protected P presenter;

    public BaseRelativeViewMVP(Context context) {
        super(context);
        initPresenter();
    }

    public BaseRelativeViewMVP(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPresenter();

    }

    public BaseRelativeViewMVP(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPresenter();

    }

    private void initPresenter() {
        // Runs during construction, so an overriding createPresenter still sees its subclass
        // fields unset.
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
