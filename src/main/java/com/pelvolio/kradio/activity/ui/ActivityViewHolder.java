/*
 * Fills one activity row with name, description, a QR image loaded through ImageLoader and its
 * caption, then styles the row by status. Status 1 gets the first text color with the expiry
 * overlay and icon hidden; any other value shows both and uses the second text color.
 */
package com.pelvolio.kradio.activity.ui;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.base.ui.BaseViewHolder;
import com.pelvolio.kradio.lib.utils.ImageUrlUtils;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.kradio.lib.utils.imageloader.ImageLoader;
import com.pelvolio.opensdk.api.activity.model.Activity;

public class ActivityViewHolder extends BaseViewHolder {

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.title_activity)
    TextView titleTextView;

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.des_activity)
    TextView desTextView;

    @BindView(R.id.qrCode_image)
    ImageView qrCodeImage;

    @BindView(R.id.qrCode_textView)
    TextView qrTextView;

    @BindView(R.id.qr_view_expire)
    View qrExpireView;

    @BindView(R.id.qr_expire_icon)
    View qrExpireIcon;

    public ActivityViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setupData(Object data, int position) {
        // The item must be an Activity; anything else fails this cast.
        bindActivity((Activity) data, position);
    }

    public void bindActivity(Activity data, int position) {

        titleTextView.setText(data.getName());
        desTextView.setText(data.getDescription());
        // The QR URL goes through getAdaptivePicUrl with "/250_250" before loading, and the
        // application context is used for the load.
        ImageLoader.getInstance()
                .loadImageInto(AppDelegate.getInstance().getApplication(),
                        ImageUrlUtils.getAdaptivePicUrl("/250_250",
                        data.getQrCodeUrl()),
                        qrCodeImage);
        qrTextView.setText(data.getCodeDes());

        // Both branches set every visibility and color because recycled holders keep the look of
        // the row they last showed; setting only one branch would leave an expired look on a
        // status 1 row.
        boolean available = data.getStatus() == 1;
        if (available) {
            qrExpireView.setVisibility(View.GONE);
            qrExpireIcon.setVisibility(View.GONE);
            titleTextView.setTextColor(ResUtil.getColor2(R.color.text_color_1));
            desTextView.setTextColor(ResUtil.getColor2(R.color.text_color_1));
        } else {
            qrExpireView.setVisibility(View.VISIBLE);
            qrExpireIcon.setVisibility(View.VISIBLE);
            titleTextView.setTextColor(ResUtil.getColor2(R.color.text_color_2));
            desTextView.setTextColor(ResUtil.getColor2(R.color.text_color_2));
        }
    }

}
