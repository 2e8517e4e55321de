/*
 * Shows one audio's coin price and the user's balance, and buys the audio from that balance.
 * initView reads the PlayItem and requests the audio details. showDetails fills the page, stores
 * the price from the pay type 0 entry and then requests the user's wealth. showWealth shows the
 * balance and enables the pay button when the balance covers the price. Tapping pay sends the
 * stored price to buyAudioByCoin, and onPurchaseSuccess closes the order dialog once the status is
 * 1.
 */
package com.pelvolio.kradio.pay.audios.single;

import android.graphics.Paint;
import android.os.Bundle;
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
import com.pelvolio.kradio.pay.format.PriceFormatter;
import com.pelvolio.kradio.pay.model.AudiosPayResult;
import com.pelvolio.kradio.pay.web.WebViewActivity;
import com.pelvolio.opensdk.api.login.model.UserWealth;
import com.pelvolio.opensdk.api.media.model.AlbumDetailsPayMethod;
import com.pelvolio.opensdk.api.media.model.AudioDetails;
import com.pelvolio.opensdk.api.purchase.model.PurchaseSucess;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

import java.util.List;

/**
 * 单次付款云币页
 */
public class SingleAudiosYBFragment extends BaseFragment implements View.OnClickListener, SingleAudiosYBView {

    private ImageView coverImage;
    private TextView tagText;
    private TextView titleText;
    private TextView buyNoticeText;
    private TextView originPriceText;
    private TextView currentPriceText;
    private TextView currentPriceLabel;
    private TextView balanceText;
    private TextView payButton;

    private PlayItem playItem;

    /**
     * Set in showDetails from the pay type 0 entry: the current price when present, otherwise the
     * original price. It is null until then, and showWealth does nothing while it is null.
     */
    private Long price;
    private ImageView tagImage;
    private LinearLayout originPriceLayout;
    /**
     * The purchase agreement link. It is separate from buyNoticeText, which shows the pay method's
     * notice text.
     */
    private TextView buyNoticeTextView;

    @Override
    protected IPresenter createPresenter() {
        return createYbPresenter();
    }

    /**
     * Takes the whole PlayItem, despite the parameter name, and stores it under "paySubjectId" for
     * initView.
     */
    public static SingleAudiosYBFragment newInstance(PlayItem audioId) {
        SingleAudiosYBFragment fragment = new SingleAudiosYBFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("paySubjectId", audioId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_content_yb_base;
    }

    /**
     * Protected so a subclass can supply another presenter. Every call site casts mPresenter to
     * SingleAudiosYBPresenter.
     */
    protected SingleAudiosYBPresenter createYbPresenter() {
        return new SingleAudiosYBPresenter(this);
    }

    @Override
    public void initView(View view) {
        playItem = getArguments().getParcelable("paySubjectId");

        tagImage = view.findViewById(R.id.iv_tag);
        payButton = view.findViewById(R.id.tv_order_yunbi_pay);
        coverImage = view.findViewById(R.id.iv_order_info_image);
        tagText = view.findViewById(R.id.tv_tag);
        titleText = view.findViewById(R.id.tv_order_yunbi_title);
        buyNoticeText = view.findViewById(R.id.tv_order_yunbi_tag);
        originPriceText = view.findViewById(R.id.tv_order_yunbi_origin_price);
        currentPriceText = view.findViewById(R.id.tv_order_yunbi_current_price);
        currentPriceLabel = view.findViewById(R.id.tv_order_yunbi_current);
        originPriceLayout = view.findViewById(R.id.ll_order_yunbi_origin_price);
        balanceText = view.findViewById(R.id.tv_order_balance);
        buyNoticeTextView = view.findViewById(R.id.tv_yunbi_buy_notice);
        buyNoticeTextView.setOnClickListener(this);

        payButton.setOnClickListener(this);

        // Without a PlayItem no details or wealth are requested.
        if (playItem != null) {
            ((SingleAudiosYBPresenter) mPresenter).loadAudioDetails(Long.valueOf(playItem.getAudioId()));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Sends the audio id, the album id and the price stored by showDetails.
            case R.id.tv_order_yunbi_pay:
                // 余额支付
                ((SingleAudiosYBPresenter) mPresenter).buyAudioByCoin(String.valueOf(playItem.getAudioId()), Long.valueOf(playItem.getAlbumId()), price);

                break;

            // Both notice ids open the same purchase agreement page.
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
        super.onDestroy();
    }

    /**
     * Status 0 returns without action. Status 1 reports to PayManager, dismisses the grandparent
     * fragment (which must be an OrderAudiosDialog because of the cast) and shows the success
     * toast. Any other status does nothing here.
     */
    @Override
    public void onPurchaseSuccess(PurchaseSucess result) {
        //等待支付回调
        if (result.getStatus() == 0) {
            return;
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

    @Override
    public void showWealth(UserWealth result) {
        // The balance and the price must both be present. For example, with price 500, a balance
        // of 800 enables the button, while 300 leaves it as it was, since nothing here disables
        // it. A zero balance never enables it, even when the price is 0.
        if (result != null && result.getBalance() != null && price != null) {
            balanceText.setText(PriceFormatter.centsToYuan(result.getBalance()));// 展示余额
            if (result.getBalance() > 0 && result.getBalance() >= price) {
                payButton.setEnabled(true);
            }
        }
    }

    @Override
    public void onWealthError(String errorCode, boolean showToast) {
    }

    /**
     * The wealth request is made last, after price is set, because showWealth compares the balance
     * against it.
     */
    @Override
    public void showDetails(AudioDetails details) {
        ImageLoader.getInstance().loadImageInto(getActivity(), details.getAudioPic(), coverImage);
        // Unlike the RMB page, premium (buy type 2) is marked with a text tag rather than an icon.
        if (details.getBuyType() == 2) {// 精品
            tagText.setText("精品");
            tagText.setVisibility(View.VISIBLE);
        } else {
            tagText.setVisibility(View.GONE);
        }
        titleText.setText(details.getAudioName());
        List<AlbumDetailsPayMethod> payMethods = details.getPayMethod();
        if (payMethods != null && payMethods.size() > 0) {
            for (AlbumDetailsPayMethod payMethod : payMethods) {
                // Only pay type 0 entries are used; when several match, the last one's values
                // remain.
                if (payMethod.getPayType() == 0) { // YUNBI

                    if (payMethod.getBuyNotice() == null) {
                        buyNoticeText.setVisibility(View.GONE);
                    } else {
                        buyNoticeText.setText(payMethod.getBuyNotice());
                        buyNoticeText.setVisibility(View.VISIBLE);
                    }
                    if (payMethod.getCurrentPrice() == null) {
                        originPriceLayout.setVisibility(View.GONE);
                        currentPriceLabel.setText("价格");

                        price = payMethod.getOriginPrice();
                        currentPriceText.setText(PriceFormatter.centsToYuan(payMethod.getOriginPrice()));
                    } else {
                        originPriceLayout.setVisibility(View.VISIBLE);
                        currentPriceLabel.setText("折扣价");
                        price = payMethod.getCurrentPrice();
                        // OR-ing in the flag adds the strike-through and keeps the paint's other
                        // flags.
                        originPriceText.getPaint().setFlags(originPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        // The struck-out original price carries the "云币" suffix; the current price
                        // is shown without it.
                        originPriceText.setText(PriceFormatter.centsToYuan(payMethod.getOriginPrice()) + "云币");
                        currentPriceText.setText(PriceFormatter.centsToYuan(payMethod.getCurrentPrice()));
                    }
                }
            }
        }
        //用户余额
        ((SingleAudiosYBPresenter) mPresenter).loadUserWealth();
    }

    @Override
    public void showDetailsLoading() {

    }

    @Override
    public void showError(String message, boolean isRepeat) {

    }

    @Override
    public void showWealthLoading() {

    }

    @Override
    public void hideDetailsLoading() {

    }

    @Override
    public void hideWealthLoading() {

    }
}
