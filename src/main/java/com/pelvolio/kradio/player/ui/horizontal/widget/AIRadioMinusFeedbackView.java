/*
 * Image button that sends a minus feedback request through AIRadioMinusFeedbackPresenter.
 * Construction reads the location attribute from XML, styles the button, binds click and theme
 * listeners, then creates the presenter with that location. A click goes to the presenter only
 * after passing the fast double-click and network checks. A theme observer on ObserverHub reloads
 * the drawables. release removes that observer and unregisters the presenter's listeners, so it
 * must be called when the view is discarded.
 */
package com.pelvolio.kradio.player.ui.horizontal.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.pelvolio.kradio.common.ObserverHub;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.utils.ClickUtils;
import com.pelvolio.kradio.lib.utils.NetworkUtil;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.kradio.player.ui.horizontal.widget.presenter.AIRadioMinusFeedbackPresenter;
import com.pelvolio.kradio.player.ui.horizontal.widget.view.IAIRadioMinusFeedbackContract;

public class AIRadioMinusFeedbackView extends android.support.v7.widget.AppCompatImageView
        implements IAIRadioMinusFeedbackContract.MinusView {

    /**
     * 位置类型
     */
    private int location;

    /**
     * Created in initPresenter during construction, so it is set before any click can reach it.
     */
    private AIRadioMinusFeedbackPresenter presenter;

    /**
     * Kept in a field so release can remove the same instance it added.
     */
    private ObserverHub.Callback themeListener;

    public AIRadioMinusFeedbackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public AIRadioMinusFeedbackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AIRadioMinusFeedbackView, 0, 0);
        try {
            // Defaults to 0 when the attribute is absent. It must be read before initPresenter,
            // which passes it to the presenter.
            location = typedArray.getInt(R.styleable.AIRadioMinusFeedbackView_minus_location, 0);
        } finally {
            typedArray.recycle();
        }
        setPadding(ResUtil.getDimenPixelSize(R.dimen.m15), ResUtil.getDimenPixelSize(R.dimen.m15),
                ResUtil.getDimenPixelSize(R.dimen.m15), ResUtil.getDimenPixelSize(R.dimen.m15));
        setScaleType(ImageView.ScaleType.FIT_CENTER);
        setImageDrawable(ResUtil.getDrawable2(R.drawable.ai_radio_minus_feed_back_selector));
        setBackgroundDrawable(ResUtil.getDrawable2(R.drawable.color_main_button_click_selector));
        // The click lambda reads presenter at click time, so binding listeners before the
        // presenter exists is fine.
        bindListeners();
        initPresenter();
    }

    private void bindListeners() {
        setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v.getId())) {
                return;
            }
            // When no network is available the click ends here and no request is sent.
            if (!NetworkUtil.isNetworkAvailableShowToast(getContext(), true)) {
                return;
            }
            presenter.requestMinusFeedback();
        });
        // Reloads the same resources so that theme-dependent drawables are resolved again.
        themeListener = () -> {
            setImageDrawable(ResUtil.getDrawable2(R.drawable.ai_radio_minus_feed_back_selector));
            setBackgroundDrawable(ResUtil.getDrawable2(R.drawable.color_main_button_click_selector));
        };
        // Registered on every construction; release is the matching removal.
        ObserverHub.getInstance().addObserver(themeListener);

    }

    private void initPresenter() {
        presenter =
                (AIRadioMinusFeedbackPresenter) new AIRadioMinusFeedbackPresenter().attachView(this, location);
    }

    public void setEnable(boolean enable) {
        setEnabled(enable);
    }

    public void release() {
        ObserverHub.getInstance().removeObserver(themeListener);
        // Also unregisters the presenter's listeners so that it stops receiving events.
        presenter.unregisterListeners();
    }
}
