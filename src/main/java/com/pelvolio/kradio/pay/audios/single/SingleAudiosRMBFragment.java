/*
 * Shows one audio's RMB price and a payment QR code, then waits for the purchase to complete.
 * initView reads the PlayItem from the arguments and asks the presenter for the audio details.
 * showDetails fills the cover, title and price, stores the price and requests a QR code for that
 * amount. showQrCode displays the code, starts an expiry countdown and polls checkPurchase until
 * onPurchaseSuccess sees a status other than 0. When loading fails or the countdown ends, the
 * failure layout replaces the code, and tapping it requests a fresh code with the stored price.
 * The polling subscription and the countdown timer are shared state that refresh, completion and
 * onDestroy tear down.
 */
package com.pelvolio.kradio.pay.audios.single;

import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.pelvolio.opensdk.api.media.model.AlbumDetailsPayMethod;
import com.pelvolio.opensdk.api.media.model.AudioDetails;
import com.pelvolio.opensdk.api.purchase.model.PurchaseSucess;
import com.pelvolio.opensdk.api.purchase.model.QRCodeInfo;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 单次付款人民币页
 */
public class SingleAudiosRMBFragment extends BaseFragment implements View.OnClickListener, SingleAudiosRMBView {

    private ImageView coverImage;
    private TextView tagText;
    private TextView titleText;
    private TextView tagNoticeText;
    private TextView originPriceText;
    private TextView currentPriceText;
    private TextView currentPriceLabel;
    private ImageView qrCodeImage;
    private TextView buyNoticeText;
    private TextView countDownText;
    /**
     * Rebuilt for each QR code shown; the old one is cancelled in showQrCodeInfo before it is
     * replaced, and again in onDestroy.
     */
    private CountDownTimer countDownTimer;

    // 二维码加载失败
    private LinearLayout qrCodeFailedLayout;

    /**
     * Spinner on refreshImage. It runs while a QR code request is pending and stops once a code,
     * an error or the expiry message is shown.
     */
    AnimationDrawable loadingAnimation;

    // 二维码加载失败显示
    private TextView qrCodeFailedText;
    private ImageView refreshImage;

    private PlayItem playItem;

    /**
     * Amount sent with every QR code request. showDetails sets it to the discounted price when one
     * exists, else to the original price. It stays null until then.
     */
    private Long price;

    /**
     * Purchase-polling subscription from showQrCode. It is disposed on refresh, when a purchase
     * status other than 0 arrives, and in onDestroy.
     */
    private Disposable disposable;
    private ImageView tagImage;
    private LinearLayout originPriceLayout;

    @Override
    protected IPresenter createPresenter() {
        return createRmbPresenter();
    }

    /**
     * Stores the whole PlayItem under "paySubjectId", the same key initView reads back.
     */
    public static SingleAudiosRMBFragment newInstance(PlayItem playItem) {
        SingleAudiosRMBFragment fragment = new SingleAudiosRMBFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("paySubjectId", playItem);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_content_rmb_base;
    }

    /**
     * Protected so a subclass can supply another presenter. Every call site casts mPresenter to
     * SingleAudiosRMBPresenter, so a replacement must still be one.
     */
    protected SingleAudiosRMBPresenter createRmbPresenter() {
        return new SingleAudiosRMBPresenter(this);
    }

    @Override
    public void initView(View view) {
        playItem = getArguments().getParcelable("paySubjectId");

        qrCodeImage = view.findViewById(R.id.iv_qrcode);
        qrCodeImage.setOnClickListener(this);

        coverImage = view.findViewById(R.id.iv_order_info_image);
        tagText = view.findViewById(R.id.tv_tag);
        tagImage = view.findViewById(R.id.iv_tag);
        titleText = view.findViewById(R.id.tv_order_rmb_title);
        tagNoticeText = view.findViewById(R.id.tv_order_rmb_tag);
        originPriceText = view.findViewById(R.id.tv_order_rmb_origin_price);
        currentPriceText = view.findViewById(R.id.tv_order_rmb_current_price);
        currentPriceLabel = view.findViewById(R.id.tv_order_rmb_current);
        originPriceLayout = view.findViewById(R.id.ll_order_rmb_origin_price);

        buyNoticeText = view.findViewById(R.id.tv_rmb_buy_notice);
        buyNoticeText.setOnClickListener(this);

        // 二维码过期倒计时
        countDownText = view.findViewById(R.id.tv_count_down);

        // 二维码加载失败
        qrCodeFailedLayout = view.findViewById(R.id.ll_qrcode_failed);
        qrCodeFailedLayout.setOnClickListener(this);

        // 二维码加载失败的错误码
        qrCodeFailedText = view.findViewById(R.id.tv_qrcode_failed);
        //刷新按钮
        refreshImage = view.findViewById(R.id.iv_qrcode_refresh);
        refreshImage.setImageResource(R.drawable.order_loading);

        // The cast requires order_loading to be an animation drawable. The animation is fetched
        // once here and reused for every later start and stop.
        loadingAnimation = (AnimationDrawable) refreshImage.getDrawable();


        // Without a PlayItem nothing is requested, and the page keeps its initial layout.
        if (playItem != null) {
            ((SingleAudiosRMBPresenter) mPresenter).loadAudioDetails(Long.valueOf(playItem.getAudioId()));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The failure area appears after a load error or after expiry; tapping it requests a
            // new QR code for the same audio, album and stored price.
            case R.id.ll_qrcode_failed:
                //隐藏倒计时编号
                countDownText.setVisibility(View.GONE);
                //点击刷新
                if (String.valueOf(playItem.getAudioId()) != null) {
                    //被开启的定时器需要关闭
                    if (disposable != null) {
                        // Stops polling the previous code, so only the new code's purchase gets
                        // checked.
                        disposable.dispose();
                    }
                    qrCodeFailedText.setVisibility(View.GONE);
                    loadingAnimation.start();
                    ((SingleAudiosRMBPresenter) mPresenter).loadQrCode(String.valueOf(playItem.getAudioId()), Long.valueOf(playItem.getAlbumId()), price);
                }
                break;
            // Falls through so that both notice ids open the purchase agreement page.
            case R.id.tv_rmb_buy_notice:

            case R.id.tv_yunbi_buy_notice:
                WebViewActivity.start(getActivity(), PayUrls.PURCHASE_AGREEMENT_URL);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Stops polling and the countdown so that neither callback touches the views after the
        // fragment is gone.
        if (disposable != null) {
            disposable.dispose();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void showQrCode(final QRCodeInfo qrCodeInfo) {
        showQrCodeInfo(qrCodeInfo);
        // Shows the code first, then polls. The first check fires after 1 second and later ones
        // every 2 seconds, delivered on the main thread. The emitted count is not used; each tick
        // just calls checkPurchase with this code's id.
        disposable = Observable.interval(1000, 2000, TimeUnit.MILLISECONDS)
                .map(aLong -> aLong + 1)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    ((SingleAudiosRMBPresenter) mPresenter).checkPurchase(qrCodeInfo.getQrCodeId());
                });
    }

    @Override
    public void onQrCodeStatus(String errorCode, boolean showToast) {
        // Uses the same failure view as showQrExpired, but the text starts with the error code
        // passed in. The showToast flag has no effect here.
        loadingAnimation.stop();
        qrCodeFailedText.setVisibility(View.VISIBLE);
        qrCodeFailedLayout.setVisibility(View.VISIBLE);
        qrCodeFailedText.setText(errorCode + ",请点击刷新重试");
        qrCodeImage.setVisibility(View.GONE);
        countDownText.setVisibility(View.GONE);
    }


    @Override
    public void onQrCodeExpired() {
    }

    /**
     * Status 0 returns early, so polling continues. Any other status stops polling, but only
     * status 1 reports the result to PayManager, closes the dialog and shows the success toast.
     * The grandparent fragment is cast to OrderAudiosDialog, so this page must sit two fragment
     * levels inside one.
     */
    @Override
    public void onPurchaseSuccess(PurchaseSucess result) {
        //等待支付回调
        if (result.getStatus() == 0) {
            return;
        }
        if (disposable != null) {
            disposable.dispose();
        }
        // 支付成功
        if (result.getStatus() == 1) {
            //单次购买成功
            PayManager.getInstance().onPayResult(
                    new AudiosPayResult(result, playItem, String.valueOf(playItem.getAudioId()), Long.valueOf(playItem.getAlbumId())));
            ((OrderAudiosDialog)getParentFragment().getParentFragment()).dismissAllowingStateLoss();

            PayResultToast.showPayResultToast(getActivity(), true, "支付成功");

        }
    }

    @Override
    public void onPurchaseError(String errorCode) {
        PayResultToast.showPayResultToast(getActivity(), false, errorCode);
    }

    private void showQrCodeInfo(QRCodeInfo qrCodeInfo) {
        // A null info returns at once, leaving the spinner and the views as they were.
        if (qrCodeInfo == null) {
            return;
        }
        loadingAnimation.stop();
        ImageLoader.getInstance().loadImageInto(getActivity(), qrCodeInfo.getQrCodeImg(), qrCodeImage);
        qrCodeImage.setVisibility(View.VISIBLE);
        qrCodeFailedLayout.setVisibility(View.GONE);
        countDownText.setVisibility(View.VISIBLE);
        // Cancels any earlier countdown so two timers never write to countDownText at once.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The expire time is in seconds: 300 gives a 300000 ms timer that ticks every second. A
        // null expire time gives 0 ms, so the code is shown as expired almost immediately.
        countDownTimer = new CountDownTimer(
                (qrCodeInfo.getExpireTime() == null ? 0L : qrCodeInfo.getExpireTime()) * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Passes whole remaining seconds to the formatter; for example, 299500 ms becomes
                // 299.
                countDownText.setText(PayCountdownFormatter.formatCountdown(millisUntilFinished / 1000L));
            }

            @Override
            public void onFinish() {
                countDownText.setVisibility(View.GONE);
                showQrExpired("二维码已过期");
            }
        };
        countDownTimer.start();
    }


    /**
     * 二维码过期刷新
     */
    private void showQrExpired(String desc) {
        loadingAnimation.stop();
        qrCodeFailedText.setText(desc + ",请点击刷新重试");
        qrCodeFailedText.setVisibility(View.VISIBLE);
        qrCodeFailedLayout.setVisibility(View.VISIBLE);
        qrCodeImage.setVisibility(View.GONE);
        countDownText.setVisibility(View.GONE);
    }

    @Override
    public void showDetails(AudioDetails details) {
        ImageLoader.getInstance().loadImageInto(getActivity(), details.getAudioPic(), coverImage);
        // Buy type 2 shows the supreme icon; any other value hides it.
        if (details.getBuyType() == 2) {// 精品
            tagImage.setVisibility(View.VISIBLE);
            tagImage.setImageResource(R.drawable.icon_supreme);
        } else {
            tagImage.setVisibility(View.GONE);
        }
        titleText.setText(details.getAudioName());
        List<AlbumDetailsPayMethod> payMethods = details.getPayMethod();
        // Only pay type 1 entries are used. If several match, the last one's values are the ones
        // that remain. If none match, the price views are not updated and price stays null for the
        // QR request.
        if (payMethods != null && payMethods.size() > 0) {
            for (AlbumDetailsPayMethod payMethod : payMethods) {
                if (payMethod.getPayType() == 1) { // RMB

                    if (payMethod.getBuyNotice() == null) {
                        tagNoticeText.setVisibility(View.GONE);
                    } else {
                        tagNoticeText.setText(payMethod.getBuyNotice());
                        tagNoticeText.setVisibility(View.VISIBLE);
                    }

                    if (payMethod.getCurrentPrice() == null) {// 用户不享受折扣
                        originPriceLayout.setVisibility(View.GONE);
                        currentPriceLabel.setText("价格");

                        price = payMethod.getOriginPrice();
                        currentPriceText.setText(PriceFormatter.centsToYuan(payMethod.getOriginPrice()));
                    } else {
                        originPriceLayout.setVisibility(View.VISIBLE);
                        currentPriceLabel.setText("折扣价");
                        price = payMethod.getCurrentPrice();
                        // OR-ing in the flag adds the strike-through and keeps the paint's other
                        // flags, so applying it more than once changes nothing.
                        originPriceText.getPaint().setFlags(originPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        originPriceText.setText(
                                "¥" + PriceFormatter.centsToYuan(payMethod.getOriginPrice()));
                        currentPriceText.setText(PriceFormatter.centsToYuan(payMethod.getCurrentPrice()));
                    }
                }
            }
        }
        //向服务器请求二维码
        qrCodeFailedText.setVisibility(View.GONE);
        // The QR request is made only after the price has been chosen, so the code is created for
        // the amount shown on the page.
        loadingAnimation.start();
        ((SingleAudiosRMBPresenter) mPresenter).loadQrCode(String.valueOf(playItem.getAudioId()), Long.valueOf(playItem.getAlbumId()), price);
    }

    @Override
    public void showDetailsLoading() {

    }

    @Override
    public void showError(String message, boolean isRepeat) {

    }

    @Override
    public void hideDetailsLoading() {

    }

    @Override
    public void hideQrCodeLoading() {

    }
}
