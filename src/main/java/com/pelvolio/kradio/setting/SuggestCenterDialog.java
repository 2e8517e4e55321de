/*
 * Shows a feedback dialog whose body is a QR code image fetched over HTTP. The constructor loads
 * an optional flavor-specific EventFilter. onCreate reports a tracking event, builds an outer
 * layout with a close button, nests the QR layout inside it, and then starts the request. The
 * request callback either loads the returned URL into qrImageView or shows a toast. show() wraps
 * super.show() between dialogAttr.accept and dialogAttr.reject when that implementation exists.
 * dismiss() clears the image before closing.
 */
package com.pelvolio.kradio.setting;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pelvolio.kradio.common.http.api.qrcode.QrcodeRequest;
import com.pelvolio.kradio.common.tracking.TrackingFacade;
import com.pelvolio.kradio.pelvolio.R;
import com.pelvolio.kradio.lib.base.interfaces.EventFilter;
import com.pelvolio.kradio.lib.base.interfaces.ToastNotifier;
import com.pelvolio.kradio.lib.toast.ToastUtils;
import com.pelvolio.kradio.lib.utils.ResourceUtils;
import com.pelvolio.kradio.lib.utils.imageloader.ImageLoader;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;

/**
 * 意见反馈框
 */
public class SuggestCenterDialog extends Dialog {

    private Context context;

    // 关闭按钮
    ImageView closeButton;

    // Dialog主内容
    FrameLayout contentContainer;

    private ImageView qrImageView;

    // 按渠道加载的弹框属性实现, 可能为空
    private EventFilter dialogAttr;

    public SuggestCenterDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        // Only show() reads dialogAttr, and it checks for null first, so a flavor with no such
        // implementation simply skips the accept/reject calls.
        dialogAttr = (EventFilter) FlavorImplLoader.newImpl("KRadioDialogAttrImpl");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TrackingFacade.reportEvent("134000");

        initViews();
        // Must run after initViews, because both callbacks write into qrImageView, which initViews
        // assigns.
        loadQrCode();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);

        // Dialog的总体布局
        View view = inflater.inflate(R.layout.dialog_common_suggest_center, null);

        // 弹框Window属性初始化
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.alpha = 1.0f;
        // Only the height is set, from a dimension resource; width and other window attributes
        // keep the values given by the theme passed to the constructor.
        wl.height = ResourceUtils.getDimen(R.dimen.y630);
        getWindow().setAttributes(wl);

        // 关闭按钮设置
        closeButton = (ImageView) view.findViewById(R.id.iv_dialog_center_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The QR layout is inflated with no parent and then added as a child of the content
        // FrameLayout, so its own root layout params are not applied by inflation.
        View qrLayout = inflater.inflate(R.layout.user_center_suggest_dailog, null);

        contentContainer = (FrameLayout) view.findViewById(R.id.fl_dialog_center_content);
        contentContainer.addView(qrLayout);

        qrImageView = (ImageView) qrLayout.findViewById(R.id.iv_suggest_qr);

        // 弹框的布局设置
        setContentView(view);
    }

    @Override
    public void hide() {
        super.hide();
    }

    @Override
    public void dismiss() {
        // Resource id 0 clears the drawable, then a garbage collection is requested. The close
        // button also comes through this path, because its listener calls dismiss().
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
        new QrcodeRequest().loadQrcodeUrl(new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                // The callback payload is cast to String, so any other payload type throws
                // ClassCastException here.
                String qrcodeUrl = (String) data;
                showQrCode(qrcodeUrl);
            }

            public void showQrCode(String url){
                ImageLoader.getInstance().loadImageInto(getContext(), url, qrImageView);
            }

            @Override
            public void onError(ApiException exception) {
                // A toast implementation is looked up on each error; when the flavor provides
                // none, ToastUtils shows the same message.
                ToastNotifier toastNotifier = (ToastNotifier) FlavorImplLoader.newImpl("KRadioToastImpl");
                if (toastNotifier != null){
                    toastNotifier.showMessage(getContext(),"获取不到二维码", 1);
                }else{
                    ToastUtils.showToast(getContext(), "获取不到二维码");
                }
            }
        });
    }

    @Override
    public void show() {
        // Evaluated once, so accept and reject either both run or both skip for a given show()
        // call.
        boolean hasDialogAttr = dialogAttr != null;

        if (hasDialogAttr) {
            dialogAttr.accept(this);
        }

        super.show();

        if (hasDialogAttr) {
            dialogAttr.reject(this);
        }
    }
}
