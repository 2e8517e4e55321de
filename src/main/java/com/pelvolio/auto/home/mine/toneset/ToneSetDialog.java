/*
 * Dialog with two fixed rows, low and high tone quality, built from layout views rather than a
 * list. createContentView binds the views, gets the ToneSetHelper singleton, attaches one
 * debounced listener to both rows and paints the current choice. A click stores 1 for low or 3 for
 * high, repaints if the store succeeded, and closes the dialog either way. Every repaint posts a
 * tagged true event on the default EventBus.
 */
package com.pelvolio.auto.home.mine.toneset;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.edog.car.R;
import com.pelvolio.auto.home.MyApplication;
import com.pelvolio.auto.home.mine.about.BaseDialogFragment;
import com.pelvolio.auto.util.AppConfig;
import com.pelvolio.auto.util.DebounceClickListener;
import com.pelvolio.sdk.vehicle.KlSdkVehicle;
import com.pelvolio.sdk.vehicle.ToneQuality;

import org.simple.eventbus.EventBus;

public class ToneSetDialog extends BaseDialogFragment implements ToneQuality {

    @BindView(R.id.tone_high_layout)
    RelativeLayout tone_high_layout;
    @BindView(R.id.tone_high_imageview)
    ImageView tone_high_imageView;
    @BindView(R.id.tone_low_layout)
    RelativeLayout tone_low_layout;
    @BindView(R.id.tone_low_imageview)
    ImageView tone_low_imageView;
    @BindView(R.id.tone_high_textview)
    TextView tone_high_textView;
    @BindView(R.id.tone_low_textview)
    TextView tone_low_textView;
    @BindView(R.id.tone_high_ps_textview)
    TextView tone_high_ps_textView;
    @BindView(R.id.tone_low_ps_textview)
    TextView tone_low_ps_textView;

    /**
     * Must be set before updateToneSelection or a click handler runs; createContentView assigns it
     * before both.
     */
    ToneSetHelper toneSetHelper;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_toneset_dialog, container, false);
        ButterKnife.bind(this, view);
        toneSetHelper = ToneSetHelper.getInstance();
        bindClickListeners();
        updateToneSelection();
        return view;
    }

    private void bindClickListeners() {
        tone_low_layout.setOnClickListener(toneClickListener);
        tone_high_layout.setOnClickListener(toneClickListener);
    }

    /**
     * The field initializer runs at construction, before views are bound. It touches views and
     * toneSetHelper only when a click arrives.
     */
    DebounceClickListener toneClickListener = new DebounceClickListener(this) {
        @Override
        public void onSingleClick(View v) {
            switch (v.getId()) {
                case R.id.tone_low_layout:
                    // 1 is the low value, the same value ToneQualityAdapter checks as the low row.
                    boolean setSuccess = toneSetHelper.setToneQuality(1);
                    if (setSuccess) {
                        updateToneSelection();
                    }
                    // The dialog is dismissed whether or not the store succeeded, so a failed
                    // store closes without any notice.
                    ToneSetDialog.this.dismiss();
                    break;
                case R.id.tone_high_layout:
                    boolean setSuccessHigh = toneSetHelper.setToneQuality(3);
                    if (setSuccessHigh) {
                        updateToneSelection();
                    }
                    ToneSetDialog.this.dismiss();
                    break;
            }
        }
    };

    /**
     * Any value other than 1 paints high as selected. For example, an unset or unknown stored
     * value shows the high row.
     */
    private void updateToneSelection() {
        int quality = toneSetHelper.getToneQuality();
        if (quality == 1) {
            KlSdkVehicle.getInstance().getChannel();
            // The selected row uses fixed yellow colors, and the other row uses color state lists.
            tone_low_textView.setTextColor(AppConfig.getColor(MyApplication.appContext, R.color.kaola_yellow));
            tone_low_ps_textView.setTextColor(AppConfig.getColor(MyApplication.appContext, R.color.kaola_yellow_70_color));
            tone_high_textView.setTextColor(AppConfig.getColorStateList(MyApplication.appContext, R.color.tone_set_text_selector, null));
            tone_high_ps_textView.setTextColor(AppConfig.getColorStateList(MyApplication.appContext, R.color.tone_set_ps_text_selector, null));
            tone_low_imageView.setVisibility(View.VISIBLE);
            tone_high_imageView.setVisibility(View.GONE);
            // Focus moves to the selected row, so D-pad navigation starts there.
            if (tone_low_layout != null) {
                tone_low_layout.requestFocus();
                tone_low_layout.requestFocusFromTouch();
            }
        } else {
            tone_high_textView.setTextColor(AppConfig.getColor(MyApplication.appContext, R.color.kaola_yellow));
            tone_high_ps_textView.setTextColor(AppConfig.getColor(MyApplication.appContext, R.color.kaola_yellow_70_color));
            tone_low_textView.setTextColor(AppConfig.getColorStateList(MyApplication.appContext, R.color.tone_set_text_selector, null));
            tone_low_ps_textView.setTextColor(AppConfig.getColorStateList(MyApplication.appContext, R.color.tone_set_ps_text_selector, null));
            tone_low_imageView.setVisibility(View.GONE);
            tone_high_imageView.setVisibility(View.VISIBLE);
            if (tone_high_layout != null) {
                tone_high_layout.requestFocus();
                tone_high_layout.requestFocusFromTouch();
            }
        }
        // Posted on every repaint, including the first one from createContentView, so subscribers
        // to this tag get an event even when nothing changed.
        EventBus.getDefault().post(Boolean.valueOf(true), "event_msg_tone_set");
    }

    @Override
    protected View getMainView() {
        // Returns null until the view exists. getCloseButton uses the same guard.
        return getView() != null ? getView().findViewById(R.id.tone_set_image_dialog_main_linearLayout) : null;
    }

    @Override
    protected View getCloseButton() {
        return getView() != null ? getView().findViewById(R.id.tone_set_close_imageButton) : null;
    }
}
