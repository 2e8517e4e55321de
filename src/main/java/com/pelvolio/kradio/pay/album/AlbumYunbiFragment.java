/*
 * Shows one album's price and the user's balance, and enables the pay button only when that
 * balance covers the price. initView asks AlbumYBPresenter for the album details. showAlbumDetails
 * fills in the cover, badge, title and price, stores the amount to charge in payAmount, and only
 * then asks for the user's wealth, so showWealth can compare the balance with that amount. The pay
 * button sends the album id and payAmount to the presenter. A purchase result with status 1 is
 * reported to PayManager and closes the parent AlbumOrderDialog.
 */
package com.pelvolio.kradio.pay.album;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolio.kradio.common.VipBadgeHelper;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.ui.BaseFragment;
import com.pelvolio.kradio.lib.utils.imageloader.ImageLoader;
import com.pelvolio.kradio.pay.PayManager;
import com.pelvolio.kradio.pay.PayUrls;
import com.pelvolio.kradio.pay.base.PayResultToast;
import com.pelvolio.kradio.pay.format.PriceFormatter;
import com.pelvolio.kradio.pay.model.AlbumPayResult;
import com.pelvolio.kradio.pay.web.WebViewActivity;
import com.pelvolio.opensdk.api.login.model.UserWealth;
import com.pelvolio.opensdk.api.media.model.AlbumDetails;
import com.pelvolio.opensdk.api.media.model.AlbumDetailsPayMethod;
import com.pelvolio.opensdk.api.purchase.model.PurchaseSucess;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

import java.util.List;

public class AlbumYunbiFragment extends BaseFragment<AlbumYBPresenter> implements View.OnClickListener, AlbumYBView {

    private TextView tagText, titleText, originPriceText, currentPriceText, yunbiTagText, priceLabel, payButton, balanceText, buyNoticeText;
    private LinearLayout originPriceLayout;
    private ImageView coverImage, vipImage;
    private PlayItem playItem;
    /**
     * Amount to charge, taken by showAlbumDetails from the payType 0 entry; it stays null until
     * then, or when no such entry exists, and in that case showWealth returns before touching the
     * balance text or the button.
     */
    private Long payAmount;

    public static AlbumYunbiFragment newInstance(PlayItem playItem) {
        AlbumYunbiFragment fragment = new AlbumYunbiFragment();
        Bundle args = new Bundle();
        // The key must match the one initArgs reads back.
        args.putParcelable("paySubjectId", playItem);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initArgs() {
        playItem = getArguments().getParcelable("paySubjectId");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_content_yb_base;
    }

    @Override
    public void initView(View view) {
        vipImage = view.findViewById(R.id.iv_tag);
        payButton = view.findViewById(R.id.tv_order_yunbi_pay);
        coverImage = view.findViewById(R.id.iv_order_info_image);
        tagText = view.findViewById(R.id.tv_tag);
        titleText = view.findViewById(R.id.tv_order_yunbi_title);
        yunbiTagText = view.findViewById(R.id.tv_order_yunbi_tag);
        originPriceText = view.findViewById(R.id.tv_order_yunbi_origin_price);
        currentPriceText = view.findViewById(R.id.tv_order_yunbi_current_price);
        priceLabel = view.findViewById(R.id.tv_order_yunbi_current);
        originPriceLayout = view.findViewById(R.id.ll_order_yunbi_origin_price);
        balanceText = view.findViewById(R.id.tv_order_balance);
        buyNoticeText = view.findViewById(R.id.tv_yunbi_buy_notice);
        buyNoticeText.setOnClickListener(this);

        payButton.setOnClickListener(this);
        // With no PlayItem nothing is requested, so payAmount stays null and the price views keep
        // their layout defaults.
        if (playItem != null) {
            mPresenter.loadAlbumDetails(Long.valueOf(playItem.getAlbumId()));
        }
    }

    @Override
    protected AlbumYBPresenter createPresenter() {
        return new AlbumYBPresenter(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_order_yunbi_pay) {
            // payAmount is whatever showAlbumDetails last stored, so a tap before the details
            // arrive passes null.
            mPresenter.buyAlbum(Long.valueOf(playItem.getAlbumId()), payAmount);
        } else if (id == R.id.tv_yunbi_buy_notice) {
            WebViewActivity.start(getActivity(), PayUrls.PURCHASE_AGREEMENT_URL);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void loadBalance() {

    }

    @Override
    public void onPurchaseSuccess(PurchaseSucess sucess) {
        // Only status 1 counts as success; status 0 and any other value do nothing.
        // getParentFragment() is cast to AlbumOrderDialog, so this fragment must be hosted as that
        // dialog's child.
        if (sucess.getStatus() == 0) {
        } else if (sucess.getStatus() == 1) {
            //支付成功
            PayManager.getInstance().onPayResult(new AlbumPayResult(sucess, playItem));
            ((AlbumOrderDialog) getParentFragment()).dismissAllowingStateLoss();
            PayResultToast.showPayResultToast(getActivity(), true, "支付成功");
        }
    }

    @Override
    public void onPurchaseError(String errMsg) {
        PayResultToast.showPayResultToast(getActivity(), false, errMsg);
    }

    /**
     * This callback and the loading callbacks below are empty, so the balance text and pay button
     * keep their previous state.
     */
    @Override
    public void onWealthError(String error, boolean isEmpty) {

    }

    @Override
    public void showWealth(UserWealth balance) {
        // Any null input, including payAmount before showAlbumDetails has run, leaves both the
        // balance text and the button untouched.
        if (balance == null || balance.getBalance() == null || payAmount == null) {
            return;
        }
        balanceText.setText(PriceFormatter.centsToYuan(balance.getBalance()));
        // The button is enabled only when the balance is positive and at least payAmount. For
        // example, a balance of 500 against 990 returns here, while 1000 enables the button. This
        // method never disables the button, so an earlier enabled state stays.
        if (balance.getBalance() <= 0 || balance.getBalance() < payAmount) {
            return;
        }
        payButton.setEnabled(true);
    }

    @Override
    public void showAlbumDetails(AlbumDetails albumDetails) {
        ImageLoader.getInstance().loadImageInto(getActivity(), albumDetails.getImg(), coverImage);
        VipBadgeHelper.showBadge(vipImage, playItem.getVip(), albumDetails.getFine());
        titleText.setText(albumDetails.getName());
        List<AlbumDetailsPayMethod> payMethodList = albumDetails.getPayMethod();
        // Only entries with payType 0 are used. If several exist, each one overwrites the views
        // and payAmount, so the last one wins. With none, payAmount keeps its previous value.
        if (payMethodList != null && payMethodList.size() > 0) {
            for (AlbumDetailsPayMethod payMethod : payMethodList) {
                if (payMethod.getPayType() == 0) {
                    if (payMethod.getBuyNotice() == null) {
                        yunbiTagText.setVisibility(View.GONE);
                    } else {
                        yunbiTagText.setText(payMethod.getBuyNotice());
                        yunbiTagText.setVisibility(View.VISIBLE);
                    }
                    // Without a current price, the origin price is both shown and charged and the
                    // strike-through row is hidden. For example, an originPrice of 990 sets
                    // payAmount to 990 under the plain price label.
                    if (payMethod.getCurrentPrice() == null) {
                        originPriceLayout.setVisibility(View.GONE);
                        priceLabel.setText("价格");
                        payAmount = payMethod.getOriginPrice();
                        originPriceText.setText(PriceFormatter.centsToYuan(payMethod.getOriginPrice()));
                        currentPriceText.setText(PriceFormatter.centsToYuan(payMethod.getOriginPrice()));
                    } else {
                        originPriceLayout.setVisibility(View.VISIBLE);
                        priceLabel.setText("折扣价");
                        // With a discount, the current price is charged, not the origin price.
                        payAmount = payMethod.getCurrentPrice();
                        // OR-ing the flag strikes through the origin price while keeping the
                        // paint's other flags.
                        originPriceText.getPaint().setFlags(originPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        originPriceText.setText(PriceFormatter.centsToYuan(payMethod.getOriginPrice()));
                        currentPriceText.setText(PriceFormatter.centsToYuan(payMethod.getCurrentPrice()));
                    }
                }
            }
        }
        // Wealth is requested only after payAmount is set, so that showWealth can compare the
        // balance against it.
        mPresenter.loadUserWealth();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoadError(String msg, boolean retry) {

    }

    @Override
    public void showWealthLoading() {

    }

    @Override
    public void hideWealthLoading() {

    }

    @Override
    public boolean useEventBus() {
        return false;
    }
}
