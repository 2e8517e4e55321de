/*
 * Shows a feedback dialog that loads a QR-code image from the network into its content area.
 * onCreate reports an event, builds the view tree in initViews and only then starts loadQrCode,
 * because the request callback writes into qrImageView. Window height and vertical offset come
 * from applyWindowParams, which refreshLayout runs again. show wraps the platform show with an
 * optional flavor helper and then sets the dim level from the night-skin flag.
 */
package com.pelvolio.kradio.setting;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pelvolio.kradio.common.events.ReportManager;
import com.pelvolio.kradio.common.helper.SkinPrefs;
import com.pelvolio.kradio.common.http.api.feedback.FeedbackRequest;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.callback.MessageNotifier;
import com.pelvolio.kradio.lib.base.callback.ToggleHandler;
import com.pelvolio.kradio.lib.toast.ToastUtil;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.kradio.lib.utils.imageloader.ImageLoader;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;

/**
 * 建议/反馈弹出框
 *
 */

public class SuggestDialog extends Dialog {

    ImageView closeButton;
    FrameLayout contentLayout;
    private Context context;
    private ImageView qrImageView;
    /**
     * Optional flavor-specific helper that may be null; when it is, show skips the enable and
     * disable calls.
     */
    private ToggleHandler attrHelper;

    public SuggestDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        attrHelper = FlavorImplLoader.newImpl("KRadioDialogAttrImpl");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ReportManager.report("134000");
        initViews();
        loadQrCode();
    }

    private void initViews() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // The outer layout supplies the close button and an empty frame; the suggestion layout is
        // inflated separately and added into that frame.
        View contentView = layoutInflater.inflate(R.layout.dialog_common_suggest_center, null);
        // With top gravity, the y value set in applyWindowParams acts as the distance from the top
        // of the screen.
        getWindow().setGravity(Gravity.TOP);
        applyWindowParams();
        closeButton = contentView.findViewById(R.id.iv_dialog_center_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        View view = layoutInflater.inflate(R.layout.user_center_suggest_dailog, null);
        contentLayout = contentView.findViewById(R.id.fl_dialog_center_content);
        contentLayout.addView(view);
        qrImageView = view.findViewById(R.id.iv_suggest_qr);
        setContentView(contentView);
    }

    private void applyWindowParams() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        // Height is fixed; only the top offset depends on orientation, taking y147 in landscape
        // and y300 otherwise.
        lp.height = ResUtil.getDimenPixelSize(R.dimen.y630);
        if (ResUtil.getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
            lp.y = ResUtil.getDimenPixelSize(R.dimen.y147);
        } else {
            lp.y = ResUtil.getDimenPixelSize(R.dimen.y300);
        }
        getWindow().setAttributes(lp);
    }

    @Override
    public void hide() {
        super.hide();
    }

    @Override
    public void dismiss() {
        // The QR image is cleared before the window goes away so the view no longer holds the
        // loaded image.
        qrImageView.setImageResource(0);
        System.gc();
        super.dismiss();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    public void setOnCancelListener(@Nullable DialogInterface.OnCancelListener listener) {
        super.setOnCancelListener(listener);
    }

    private void loadQrCode() {
        new FeedbackRequest().getWxQrcodeUrl(new HttpCallback() {

            @Override
            public void onSuccess(Object data) {
                // The response payload is cast straight to String and used as the image URL.
                showQrCode((String) data);
            }

            @Override
            public void onError(ApiException apiException) {
                // Uses the flavor's toast notifier when one is available and falls back to the
                // shared ToastUtil otherwise.
                MessageNotifier toastMessageNotifier = FlavorImplLoader.newImpl("KRadioToastImpl");
                if (toastMessageNotifier != null) {
                    toastMessageNotifier.showToast(getContext(), "获取不到二维码", 1);
                } else {

                    ToastUtil.showToast(getContext(), "获取不到二维码");
                }
            }


            public void showQrCode(String qrUrl) {
                ImageLoader.getInstance().loadImageInto(getContext(),
                        qrUrl, qrImageView);
            }
        });
    }

    @Override
    public void show() {
        boolean attrEnabled = attrHelper != null;
        if (attrEnabled) {
            // The helper is enabled just for the platform show call and disabled right after it.
            attrHelper.enable(this);
        }
        super.show();

        if (attrEnabled) {
            attrHelper.disable(this);
        }
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Dim is set after show: 0.9 behind the dialog for the night skin, 0.6 for every other
        // skin.
        if (SkinPrefs.isNightSkin()) {
            lp.dimAmount = 0.9f;
        } else {
            lp.dimAmount = 0.6f;
        }

        window.setAttributes(lp);

    }

    /**
     * Reapplies the fixed height and the orientation-based top offset to the current window, for
     * example after the orientation changes.
     */
    public void refreshLayout(boolean showSlide) {
        applyWindowParams();
    }
}
