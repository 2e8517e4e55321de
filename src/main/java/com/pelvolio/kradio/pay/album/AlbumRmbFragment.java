/*
 * Runs one pay page of the album order dialog: it loads the album details, shows the price,
 * requests a payment QR code for that price, shows the code with an expiry countdown and polls the
 * purchase state until it resolves. initView starts the chain. showAlbumDetails sets price and
 * asks the AlbumRMBPresenter for the code. showQrCode displays it and starts the poll, whose
 * results arrive in onPurchaseSuccess. price, pollDisposable and countDownTimer are shared by
 * these steps and the refresh click, and onDestroy stops both the poll and the timer.
 */
package com.pelvolio.kradio.pay.album;

import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.ui.BaseFragment;
import com.pelvolio.kradio.lib.utils.imageloader.ImageLoader;
import com.pelvolio.kradio.common.VipBadgeHelper;
import com.pelvolio.kradio.pay.PayManager;
import com.pelvolio.kradio.pay.PayUrls;
import com.pelvolio.kradio.pay.base.PayResultToast;
import com.pelvolio.kradio.pay.format.PayCountdownFormatter;
import com.pelvolio.kradio.pay.format.PriceFormatter;
import com.pelvolio.kradio.pay.model.AlbumPayResult;
import com.pelvolio.kradio.pay.web.WebViewActivity;
import com.pelvolio.opensdk.api.media.model.AlbumDetails;
import com.pelvolio.opensdk.api.media.model.AlbumDetailsPayMethod;
import com.pelvolio.opensdk.api.purchase.model.PurchaseSucess;
import com.pelvolio.opensdk.api.purchase.model.QRCodeInfo;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class AlbumRmbFragment extends BaseFragment<AlbumRMBPresenter> implements View.OnClickListener, AlbumPayView
{

    private TextView buyNoticeText;
    private TextView titleText;
    private TextView originPriceText;
    private TextView currentPriceText;
    private TextView priceLabelText;
    private TextView buyNoticeButton;
    /**
     * Loading spinner in the QR area; started before each QR request and stopped when a code or an
     * error is shown.
     */
    AnimationDrawable loadingAnim;

    /**
     * Subscription of the purchase-state poll; disposed on refresh, on a resolved purchase and on
     * destroy.
     */
    private Disposable pollDisposable;

    private LinearLayout originPriceLayout;

    private LinearLayout failedLayout;

    private TextView failedText;
    private PlayItem playItem;

    private CountDownTimer countDownTimer;

    /**
     * Amount sent with each QR request, taken from the type 1 pay method in showAlbumDetails; null
     * until then.
     */
    private Long price;
    private ImageView qrCodeImage;
    private TextView countDownText;
    private ImageView refreshImage;
    private ImageView albumImage;
    private ImageView vipTagImage;
    private TextView tagText;

    /**
     * The PlayItem is stored under the same key that initArgs reads.
     */
    public static AlbumRmbFragment newInstance(PlayItem playItem)
    {
        AlbumRmbFragment albumOrder1Fragment = new AlbumRmbFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("paySubjectId", playItem);
        albumOrder1Fragment.setArguments(bundle);
        return albumOrder1Fragment;
    }

    @Override
    public void initArgs()
    {
        this.playItem = getArguments().getParcelable("paySubjectId");
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.order_content_rmb_base;
    }

    @Override
    public void initView(View rootView)
    {
        vipTagImage = rootView.findViewById(R.id.iv_tag);
        qrCodeImage = rootView.findViewById(R.id.iv_qrcode);
        qrCodeImage.setOnClickListener(this);
        albumImage = rootView.findViewById(R.id.iv_order_info_image);
        tagText = rootView.findViewById(R.id.tv_tag);

        titleText = rootView.findViewById(R.id.tv_order_rmb_title);
        buyNoticeText = rootView.findViewById(R.id.tv_order_rmb_tag);
        originPriceText = rootView.findViewById(R.id.tv_order_rmb_origin_price);
        currentPriceText = rootView.findViewById(R.id.tv_order_rmb_current_price);
        priceLabelText = rootView.findViewById(R.id.tv_order_rmb_current);
        originPriceLayout = rootView.findViewById(R.id.ll_order_rmb_origin_price);
        buyNoticeButton = rootView.findViewById(R.id.tv_rmb_buy_notice);
        buyNoticeButton.setOnClickListener(this);
        countDownText = rootView.findViewById(R.id.tv_count_down);

        failedLayout = rootView.findViewById(R.id.ll_qrcode_failed);
        failedLayout.setOnClickListener(this);
        refreshImage = rootView.findViewById(R.id.iv_qrcode_refresh);
        // order_loading must be an animation drawable, or the cast throws ClassCastException.
        refreshImage.setImageResource(R.drawable.order_loading);
        loadingAnim = (AnimationDrawable) refreshImage.getDrawable();
        failedText = rootView.findViewById(R.id.tv_qrcode_failed);

        // The details request is sent last, after every view is bound, because its result is
        // written into these views.
        if (playItem != null)
        {
            mPresenter.loadAlbumDetails(Long.valueOf(playItem.getAlbumId()));
        }
    }


    @Override
    protected AlbumRMBPresenter createPresenter()
    {
        return new AlbumRMBPresenter(this);
    }


    @Override
    public void onClick(View view)
    {
        int viewId = view.getId();
        if (viewId == R.id.ll_qrcode_failed)
        {
            // Refresh: the old poll is disposed first so only one purchase check runs at a time. A
            // new code is then requested with the price kept from showAlbumDetails.
            countDownText.setVisibility(View.GONE);
            if (Long.valueOf(playItem.getAlbumId()) != null)
            {
                if (pollDisposable != null)
                {
                    pollDisposable.dispose();
                }
                failedText.setVisibility(View.GONE);
                loadingAnim.start();
                mPresenter.loadQrCode(Long.valueOf(playItem.getAlbumId()), price);
            }
        } else if (viewId == R.id.tv_rmb_buy_notice)
        {
            WebViewActivity.start(getActivity(), PayUrls.PURCHASE_AGREEMENT_URL);
        }
    }

    @Override
    public void onDestroy()
    {
        // Both the poll and the timer deliver on the main thread and touch views or the presenter,
        // so they are stopped before the fragment goes away.
        if (this.pollDisposable != null)
        {
            this.pollDisposable.dispose();
        }

        if (countDownTimer != null)
        {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        super.onDestroy();
    }

    @Override
    public void showQrCode(QRCodeInfo qrCodeInfo)
    {
        // The interval fires first after 1000 ms and then every 2000 ms, so checks go out at about
        // 1 s, 3 s, 5 s and so on, observed on the main thread; the mapped tick value is unused.
        // pollDisposable is overwritten here, so the previous poll must be disposed first, as the
        // refresh click does.
        displayQrCode(qrCodeInfo);
        // poll the purchase state while the QR code is shown
        pollDisposable = Observable.interval(1000,
                2000,
                TimeUnit.MILLISECONDS).map(aLong -> aLong + 1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(timeout -> mPresenter.checkPurchase(qrCodeInfo.getQrCodeId()));
    }

    @Override
    public void onQrCodeExpired()
    {

    }

    @Override
    public void onQrCodeStatus(String message, boolean isError)
    {
        // isError is ignored; every status message is shown in the failed layout with the retry
        // prompt.
        showQrError(message);
    }

    @Override
    public void onPurchaseSuccess(PurchaseSucess purchaseSucess)
    {
        // Status 0 leaves the poll running so the next tick checks again. Any other status stops
        // it, and only status 1 reports the result, closes the dialog and shows the success toast
        // (支付成功, payment succeeded).
        if (purchaseSucess.getStatus() == 0)
        {
            return;
        }
        if (pollDisposable != null)
        {
            pollDisposable.dispose();
        }
        if (purchaseSucess.getStatus() == 1)
        {
            // PayManager is notified before the dialog closes. The parent fragment must be the
            // AlbumOrderDialog hosting this page, or the cast fails.
            PayManager.getInstance().onPayResult(new AlbumPayResult(purchaseSucess, playItem));
            ((AlbumOrderDialog) getParentFragment()).dismissAllowingStateLoss();
            PayResultToast.showPayResultToast(getActivity(), true, "支付成功");
        }
    }

    @Override
    public void onPurchaseError(String message)
    {
        PayResultToast.showPayResultToast(getActivity(), false, message);
    }

    private void displayQrCode(QRCodeInfo qrCodeInfo)
    {
        // With no code, the loading animation keeps running and no countdown starts.
        if (qrCodeInfo == null)
        {
            return;
        }
        loadingAnim.stop();
        ImageLoader.getInstance().loadImageInto(getActivity(), qrCodeInfo.getQrCodeImg(), qrCodeImage);
        qrCodeImage.setVisibility(View.VISIBLE);
        failedLayout.setVisibility(View.GONE);

        countDownText.setVisibility(View.VISIBLE);
        // Any earlier countdown is cancelled so two timers never write the same text.
        if (countDownTimer != null)
        {
            countDownTimer.cancel();
        }
        // The expiry is in seconds: expireTime 120 gives a 120000 ms timer ticking each second,
        // and a null expiry gives 0 ms, so the code expires at once. onTick turns the remaining
        // milliseconds into whole seconds by integer division, e.g. 59500 ms gives 59.
        countDownTimer = new CountDownTimer((qrCodeInfo.getExpireTime() == null ?
                0 :
                qrCodeInfo.getExpireTime()) * 1000,
                1000
        )
        {
            @Override
            public void onTick(long time)
            {
                countDownText.setText(PayCountdownFormatter.formatCountdown(time / 1000));
            }

            @Override
            public void onFinish()
            {
                countDownText.setVisibility(View.GONE);
                // On expiry the code is replaced by the error layout with 二维码已过期 (QR code
                // expired); a tap on that layout requests a new code.
                showQrError("二维码已过期");
            }
        };

        countDownTimer.start();
    }

    private void showQrError(String message)
    {
        loadingAnim.stop();
        failedText.setVisibility(View.VISIBLE);
        failedLayout.setVisibility(View.VISIBLE);
        // The suffix ,请点击刷新重试 asks the user to tap to refresh and retry, matching the click
        // handler on failedLayout.
        failedText.setText(message + ",请点击刷新重试");
        qrCodeImage.setVisibility(View.GONE);
        countDownText.setVisibility(View.GONE);
    }

    @Override
    public void showAlbumDetails(AlbumDetails albumDetails)
    {

        ImageLoader.getInstance().loadImageInto(getActivity(), albumDetails.getImg(), albumImage);
        VipBadgeHelper.showBadge(vipTagImage, playItem.getVip(), albumDetails.getFine());
        titleText.setText(albumDetails.getName());
        List<AlbumDetailsPayMethod> payMethods = albumDetails.getPayMethod();
        // Only pay methods of type 1 fill the price views. If several have type 1 the last one
        // wins, and with none the price stays as it was.
        if (payMethods != null && payMethods.size() > 0)
        {
            for (AlbumDetailsPayMethod payMethod : payMethods)
            {
                if (payMethod.getPayType() == 1)
                {
                    if (payMethod.getBuyNotice() == null)
                    {
                        buyNoticeText.setVisibility(View.GONE);
                    } else
                    {
                        buyNoticeText.setText(payMethod.getBuyNotice());
                        buyNoticeText.setVisibility(View.VISIBLE);
                    }


                    // Without a current price, the origin price is used and shown in both texts
                    // under 价格 (price). With one, the current price is used, the origin price is
                    // struck through and the label is 折扣价 (discount price). Example: origin 990
                    // and current 590 make price 590.
                    if (payMethod.getCurrentPrice() == null)
                    {
                        originPriceLayout.setVisibility(View.GONE);
                        priceLabelText.setText("价格");
                        price = payMethod.getOriginPrice();
                        originPriceText.setText(PriceFormatter.centsToYuan(payMethod.getOriginPrice()));
                        currentPriceText.setText(PriceFormatter.centsToYuan(payMethod.getOriginPrice()));
                    } else
                    {
                        originPriceLayout.setVisibility(View.VISIBLE);
                        priceLabelText.setText("折扣价");
                        price = payMethod.getCurrentPrice();
                        // The strike-through flag is OR-ed in so the paint keeps its other flags.
                        originPriceText.getPaint().setFlags(
                                originPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                        originPriceText.setText(PriceFormatter.centsToYuan(payMethod.getOriginPrice()));
                        currentPriceText.setText(PriceFormatter.centsToYuan(payMethod.getCurrentPrice()));
                    }
                }
            }

        }
        failedText.setVisibility(View.GONE);
        loadingAnim.start();
        // Every delivery of details sends a new QR request with the price chosen above, which is
        // still null when no type 1 method has arrived.
        mPresenter.loadQrCode(Long.valueOf(playItem.getAlbumId()), price);
    }


    @Override
    public void loadBalance() {

    }

    @Override
    public void showDetailsLoading()
    {

    }

    @Override
    public void hideQrCodeLoading()
    {

    }

    @Override
    public void showLoadError(String message, boolean isError)
    {

    }

    @Override
    public boolean useEventBus()
    {
        return false;
    }

}
