/*
 * Connects the views of the QR-code login fragment to its fields and sends clicks on the title
 * back button to the fragment's onViewClicked. The constructor finds each view by resource id
 * under source and keeps the back button so unbind can remove its listener later. unbind sets
 * every bound field to null and may run only once.
 */
package com.pelvolio.kradio.k_pelvolio.categories.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvolio.kradio.pelvolio.R;

public class QRCodeFragment_ViewBinding implements Unbinder {
    private QRCodeFragment target;

    private View titleBackView;

    @UiThread
    public QRCodeFragment_ViewBinding(QRCodeFragment target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the click method, so the error message for a
        // missing view mentions both.
        view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'mIvLoginTitleBack' and method 'onViewClicked'");
        target.mIvLoginTitleBack = Utils.castView(view, R.id.iv_title_back, "field 'mIvLoginTitleBack'", ImageView.class);
        // Keeps a reference to the view so unbind can clear its listener after the target's fields
        // are set to null.
        titleBackView = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks, so a burst of taps on the
        // back button reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIvQrCodeImage = Utils.findRequiredViewAsType(source, R.id.iv_qr_code_image, "field 'mIvQrCodeImage'", ImageView.class);
        target.mTvLoginTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'mTvLoginTitleCenter'", TextView.class);
        target.mTvQrCodeName = Utils.findRequiredViewAsType(source, R.id.tv_qr_code_name, "field 'mTvQrCodeName'", TextView.class);
        target.mTvQrCodeTeamsOfService = Utils.findRequiredViewAsType(source, R.id.tv_qr_code_teams_of_service, "field 'mTvQrCodeTeamsOfService'", TextView.class);
        target.mWvQrCodeShow = Utils.findRequiredViewAsType(source, R.id.wv_qr_code_show, "field 'mWvQrCodeShow'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QRCodeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvLoginTitleBack = null;
        target.mIvQrCodeImage = null;
        target.mTvLoginTitleCenter = null;
        target.mTvQrCodeName = null;
        target.mTvQrCodeTeamsOfService = null;
        target.mWvQrCodeShow = null;

        // The anonymous listener captured target, so clearing it here drops that last reference to
        // the fragment from the back-button view.
        titleBackView.setOnClickListener(null);
        titleBackView = null;
    }
}
