/*
 * Shows the RMB payment page for the selected audios. It fills album info and the price from its
 * arguments, asks the presenter for a payment QR code, shows that code with an expiry countdown,
 * and polls the presenter to confirm the purchase. The payable amount is discountPrice when set,
 * else originPrice. A failed or expired code shows the failed layout, and tapping that layout
 * stops the old poll and timer and requests a new code. A status 1 result reports to PayManager,
 * dismisses the OrderAudiosDialog two parent fragments up and shows a success toast.
 */
package com.pelvolio.kradio.pay.audios.multis;

import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolio.kradio.common.VipBadgeHelper;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.mvp.IPresenter;
import com.pelvolio.kradio.lib.base.ui.BaseFragment;
import com.pelvolio.kradio.lib.utils.imageloader.ImageLoader;
import com.pelvolio.kradio.pay.PayManager;
import com.pelvolio.kradio.pay.PayUrls;
import com.pelvolio.kradio.pay.audios.OrderAudiosDialog;
import com.pelvolio.kradio.pay.base.PayResultToast;
import com.pelvolio.kradio.pay.format.PayCountdownFormatter;
import com.pelvolio.kradio.pay.format.PriceFormatter;
import com.pelvolio.kradio.pay.model.AudiosPayResult;
import com.pelvolio.kradio.pay.web.WebViewActivity;
import com.pelvolio.opensdk.api.purchase.model.PurchaseSucess;
import com.pelvolio.opensdk.api.purchase.model.QRCodeInfo;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class MultisRmbPayFragment extends BaseFragment implements View.OnClickListener, MultisAudiosRMBView {

    private PlayItem playItem;
    private MultisSelectData selectData;

    AnimationDrawable loadingAnim;

    private ImageView albumImageView;
    private ImageView qrCodeView;
    private ImageView tagImageView;
    private ImageView refreshIconView;
    private LinearLayout qrFailedLayout;

    private TextView titleView;
    private TextView countDownView;
    private TextView albumTitleView;
    private TextView originPriceView;
    private TextView currentPriceView;
    private TextView currentLabelView;
    private TextView tagView;
    private TextView buyNoticeView;
    private TextView qrFailedView;

    private MultisAudiosRMBPresenter presenter;

    private CountDownTimer countDownTimer;

    private String sourceId = "";
    private Long albumId = null;
    private String tagText = null;
    private Long originPrice = null;
    /**
     * null means no discount: the origin-price row is hidden and originPrice is both shown and
     * charged.
     */
    private Long discountPrice = null;

    private LinearLayout originPriceLayout;

    @Override
    protected IPresenter createPresenter() {
        return createRmbPresenter();
    }

    public static MultisRmbPayFragment newInstance(PlayItem playItem, MultisSelectData selectData) {
        MultisRmbPayFragment rmbPayFragment = new MultisRmbPayFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("paySubjectId", playItem);
        bundle.putParcelable("multisSelect", selectData);
        rmbPayFragment.setArguments(bundle);
        return rmbPayFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_content_rmb_base;
    }

    protected MultisAudiosRMBPresenter createRmbPresenter() {
        // Keeps a typed reference so calls need no cast, and hands the same object to the base
        // class.
        presenter = new MultisAudiosRMBPresenter(this);
        return presenter;
    }

    @Override
    public void initView(View view) {
        Bundle bundle = getArguments();
        playItem = bundle.getParcelable("paySubjectId");
        selectData = bundle.getParcelable("multisSelect");
        // Fields are filled from the selection data as named: sourceId from getAudioName(),
        // albumId from getAudioId(), tagText from getAlbumName(), originPrice from getAlbumId()
        // and discountPrice from getPrice().
        sourceId = selectData.getAudioName();
        albumId = selectData.getAudioId();
        tagText = selectData.getAlbumName();
        originPrice = selectData.getAlbumId();
        discountPrice = selectData.getPrice();

        tagImageView = view.findViewById(R.id.iv_tag);
        qrCodeView = view.findViewById(R.id.iv_qrcode);
        qrCodeView.setOnClickListener(this);

        albumImageView = view.findViewById(R.id.iv_order_info_image);

        titleView = view.findViewById(R.id.tv_tag);
        albumTitleView = view.findViewById(R.id.tv_order_rmb_title);

        tagView = view.findViewById(R.id.tv_order_rmb_tag);

        originPriceView = view.findViewById(R.id.tv_order_rmb_origin_price);
        currentPriceView = view.findViewById(R.id.tv_order_rmb_current_price);
        currentLabelView = view.findViewById(R.id.tv_order_rmb_current);
        originPriceLayout = view.findViewById(R.id.ll_order_rmb_origin_price);
        buyNoticeView = view.findViewById(R.id.tv_rmb_buy_notice);
        buyNoticeView.setOnClickListener(this);
        qrFailedLayout = view.findViewById(R.id.ll_qrcode_failed);
        qrFailedLayout.setOnClickListener(this);
        qrFailedView = view.findViewById(R.id.tv_qrcode_failed);
        countDownView = view.findViewById(R.id.tv_count_down);
        refreshIconView = view.findViewById(R.id.iv_qrcode_refresh);
        refreshIconView.setImageResource(R.drawable.order_loading);
        // The loading drawable must be an AnimationDrawable or this cast throws; it animates from
        // initView or a retry until a code or an error arrives.
        loadingAnim = (AnimationDrawable) refreshIconView.getDrawable();

        //专辑图片
        ImageLoader.getInstance().loadImageInto(getActivity(), playItem.getPicUrl(), albumImageView);
        VipBadgeHelper.showBadge(tagImageView, playItem.getVip(), playItem.getFine());
        albumTitleView.setText(playItem.getAlbumTitle());
        if (tagText == null) {
            tagView.setVisibility(View.GONE);
        } else {
            tagView.setText(tagText);
            tagView.setVisibility(View.VISIBLE);
        }
        if (discountPrice == null) {
            originPriceLayout.setVisibility(View.GONE);
            currentLabelView.setText("价格");
            currentPriceView.setText(PriceFormatter.centsToYuan(originPrice));
        } else {
            originPriceLayout.setVisibility(View.VISIBLE);
            currentLabelView.setText("折扣价");
            // ORing the flag adds strike-through without clearing the paint's other flags.
            originPriceView.getPaint().setFlags(originPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            originPriceView.setText("¥" + PriceFormatter.centsToYuan(originPrice));
            currentPriceView.setText(PriceFormatter.centsToYuan(discountPrice));
        }
        if (discountPrice != null) {
            currentPriceView.setText(PriceFormatter.centsToYuan(discountPrice));
        }
        qrFailedView.setVisibility(View.GONE);
        loadingAnim.start();
        // Requests the code for the amount shown as current: an origin of 1000 with a discount of
        // 800 asks for 800, and with no discount it asks for 1000.
        presenter.generateQrCode(sourceId, albumId, discountPrice == null ? originPrice : discountPrice);
    }


    @Override
    public void hideQrCodeLoading() {
    }

    /**
     * Polling subscription set in showQrCode; it is disposed on any non-zero purchase status, on
     * retry and in onDestroy.
     */
    private Disposable subscription;

    @Override
    public void showQrCode(QRCodeInfo qrCodeInfo) {
        displayQrCode(qrCodeInfo);
        // The first check comes after 1 second, then every 2 seconds. Each tick is observed on the
        // main thread and asks the presenter to confirm the purchase for this QR code id.
        subscription = Observable
                .interval(1000, 2000, TimeUnit.MILLISECONDS)
                .map(it -> it + 1)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    // 轮询确认购买结果
                    presenter.confirmPurchase(qrCodeInfo.getQrCodeId());
                });
    }

    @Override
    public void onQrCodeStatus(String message, boolean status) {
        // Any status message is shown as a QR failure; the status flag is ignored.
        onQrCodeError(message);
    }

    @Override
    public void onQrCodeExpired() {

    }

    @Override
    public void onPurchaseSuccess(PurchaseSucess purchaseSucess) {
        // Status 0 counts as still pending: returning before the dispose keeps polling alive.
        if (purchaseSucess.getStatus() == 0) {
            return;
        }
        // Any other status stops polling, and only status 1 is reported; other statuses end
        // without a message.
        if (subscription != null) {
            subscription.dispose();
        }
        if (purchaseSucess.getStatus() == 1) {
            // The result is published to PayManager before the enclosing dialog is dismissed;
            // dismissAllowingStateLoss does not throw if this runs after the state was saved.
            PayManager.getInstance().onPayResult(new AudiosPayResult(purchaseSucess, playItem, sourceId, albumId));
            ((OrderAudiosDialog) getParentFragment().getParentFragment()).dismissAllowingStateLoss();
            PayResultToast.showPayResultToast(getActivity(), true, "支付成功");
        }
    }

    @Override
    public void onPurchaseError(String errMsg) {
        PayResultToast.showPayResultToast(getActivity(), false, errMsg);
    }


    private void displayQrCode(QRCodeInfo qrCodeInfo) {
        if (qrCodeInfo == null) {
            return;
        }
        loadingAnim.stop();
        ImageLoader.getInstance().loadImageInto(getActivity(), qrCodeInfo.getQrCodeImg(), qrCodeView);
        qrCodeView.setVisibility(View.VISIBLE);
        qrFailedLayout.setVisibility(View.GONE);
        countDownView.setVisibility(View.VISIBLE);
        // expireTime is in seconds while CountDownTimer takes milliseconds, so 120 becomes 120000
        // ms with 1 s ticks; null gives 0 ms, which finishes at once and shows the expired state.
        countDownTimer = new CountDownTimer(qrCodeInfo.getExpireTime() == null ? 0L
                : qrCodeInfo.getExpireTime() * 1000, 1000) {
            @Override
            public void onTick(long l) {
                // Ticks pass the remaining milliseconds, shown as whole seconds; for example,
                // 90500 is formatted as 90.
                countDownView.setText(PayCountdownFormatter.formatCountdown(l / 1000));
            }

            @Override
            public void onFinish() {
                countDownView.setVisibility(View.GONE);
                onQrCodeError("二维码已过期");
            }
        };
        countDownTimer.start();
    }

    /**
     * Shared by the status callback and timer expiry; it stops the loading animation, swaps the QR
     * for the failed layout and appends a tap-to-refresh hint.
     */
    private void onQrCodeError(String msg) {
        loadingAnim.stop();
        qrFailedView.setText(msg + ",请点击刷新重试");
        qrFailedView.setVisibility(View.VISIBLE);
        qrFailedLayout.setVisibility(View.VISIBLE);
        qrCodeView.setVisibility(View.GONE);
        countDownView.setVisibility(View.GONE);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_qrcode_failed) {
            countDownView.setVisibility(View.GONE);
            if (String.valueOf(playItem.getAudioId()) == null) {
                return;
            }
            // The old poll and countdown are stopped before a new code is requested, so they do
            // not run beside the new code's.
            if (subscription != null) {
                subscription.dispose();
            }
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            qrFailedView.setVisibility(View.GONE);
            loadingAnim.start();
            // Uses the same price rule as initView when requesting the new code.
            presenter.generateQrCode(sourceId, Long.valueOf(playItem.getAlbumId()), discountPrice == null ? originPrice : discountPrice);
        } else if (id == R.id.tv_rmb_buy_notice) {
            WebViewActivity.start(getActivity(), PayUrls.PURCHASE_AGREEMENT_URL);
        }
    }

    @Override
    public void onDestroy() {
        // Stops polling and the timer so neither fires into the presenter or the views after
        // destruction.
        if (subscription != null) {
            subscription.dispose();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

}
