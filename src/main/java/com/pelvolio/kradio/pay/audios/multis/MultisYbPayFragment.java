/*
 * Shows the coin payment page for the selected audios. It fills album info and the coin price from
 * its arguments, loads the user's balance, and allows buying once the balance covers the price.
 * The payable amount is discountPrice when set, else yunbiPrice, and both are displayed through
 * centsToYuan. Paying calls the presenter once, with no polling. A status 1 result reports to
 * PayManager, dismisses the OrderAudiosDialog two parent fragments up and shows a success toast.
 */
package com.pelvolio.kradio.pay.audios.multis;

import android.graphics.Paint;
import android.os.Bundle;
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
import com.pelvolio.kradio.pay.format.PriceFormatter;
import com.pelvolio.kradio.pay.model.AudiosPayResult;
import com.pelvolio.kradio.pay.web.WebViewActivity;
import com.pelvolio.opensdk.api.login.model.UserWealth;
import com.pelvolio.opensdk.api.purchase.model.PurchaseSucess;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

public class MultisYbPayFragment extends BaseFragment implements View.OnClickListener, MultisAudiosYBView {
    private PlayItem playItem;
    private MultisSelectData selectData;
    private ImageView albumImageView;

    private ImageView tagImageView;

    private TextView originPriceView;
    private TextView currentPriceView;
    private TextView balanceView;
    private TextView yunbiPayButton;

    private TextView titleView;
    private TextView albumTitleView;
    private TextView tagView;
    private TextView currentLabelView;

    private TextView buyNoticeView;

    private LinearLayout originPriceLayout;

    private MultisAudiosYBPresenter presenter;

    private String sourceId = "";
    private Long albumId = null;
    private String tagText = null;
    private Long yunbiPrice = null;
    /**
     * null means no discount: the origin row is hidden and yunbiPrice is shown, checked against
     * the balance and charged.
     */
    private Long discountPrice = null;

    @Override
    protected IPresenter createPresenter() {
        return createYbPresenter();
    }

    public static MultisYbPayFragment newInstance(PlayItem playItem, MultisSelectData selectData) {
        MultisYbPayFragment ybPayFragment = new MultisYbPayFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("paySubjectId", playItem);
        bundle.putParcelable("multisSelect", selectData);
        ybPayFragment.setArguments(bundle);
        return ybPayFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_content_yb_base;
    }

    protected MultisAudiosYBPresenter createYbPresenter() {
        presenter = new MultisAudiosYBPresenter(this);
        return presenter;
    }

    @Override
    public void initView(View view) {
        Bundle bundle = getArguments();
        playItem = bundle.getParcelable("paySubjectId");
        selectData = bundle.getParcelable("multisSelect");
        // Fields are filled as on the RMB page: sourceId from getAudioName(), albumId from
        // getAudioId(), tagText from getAlbumName(), yunbiPrice from getAlbumId() and
        // discountPrice from getPrice().
        sourceId = selectData.getAudioName();
        albumId = selectData.getAudioId();
        tagText = selectData.getAlbumName();
        yunbiPrice = selectData.getAlbumId();
        discountPrice = selectData.getPrice();
        tagImageView = view.findViewById(R.id.iv_tag);
        titleView = view.findViewById(R.id.tv_tag);
        balanceView = view.findViewById(R.id.tv_order_balance);
        yunbiPayButton = view.findViewById(R.id.tv_order_yunbi_pay);

        albumImageView = view.findViewById(R.id.iv_order_info_image);

        albumTitleView = view.findViewById(R.id.tv_order_yunbi_title);
        tagView = view.findViewById(R.id.tv_order_yunbi_tag);
        originPriceView = view.findViewById(R.id.tv_order_yunbi_origin_price);
        currentPriceView = view.findViewById(R.id.tv_order_yunbi_current_price);
        currentLabelView = view.findViewById(R.id.tv_order_yunbi_current);
        originPriceLayout = view.findViewById(R.id.ll_order_yunbi_origin_price);
        buyNoticeView = view.findViewById(R.id.tv_yunbi_buy_notice);
        buyNoticeView.setOnClickListener(this);
        yunbiPayButton.setOnClickListener(this);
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
            currentPriceView.setText(PriceFormatter.centsToYuan(yunbiPrice));
        } else {
            originPriceLayout.setVisibility(View.VISIBLE);
            currentLabelView.setText("折扣价");
            originPriceView.getPaint().setFlags(originPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // The struck-through origin price carries the coin unit; the current price is shown as
            // a bare number.
            originPriceView.setText(PriceFormatter.centsToYuan(yunbiPrice) + "云币");
            currentPriceView.setText(PriceFormatter.centsToYuan(discountPrice));
        }
        // The pay button is enabled only if showWealth later finds enough balance.
        presenter.loadUserWealth();
    }

    @Override
    public void showWealth(UserWealth userWealth) {
        // Nothing changes if the wealth, its balance or the payable price is missing.
        if (userWealth == null || userWealth.getBalance() == null || (discountPrice == null ? yunbiPrice : discountPrice) == null) {
            return;
        }
        balanceView.setText(PriceFormatter.centsToYuan(userWealth.getBalance()));
        // Enables paying when the balance is positive and at least the payable price: a balance of
        // 500 with a price of 300 enables it, while 200 does not. This method never disables the
        // button.
        if (userWealth.getBalance() > 0 && userWealth.getBalance() >= (discountPrice == null ? yunbiPrice : discountPrice)) {
            yunbiPayButton.setEnabled(true);
        }
    }

    @Override
    public void onWealthError(String message, boolean status) {
    }

    @Override
    public void showWealthLoading() {
    }

    @Override
    public void hideWealthLoading() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_order_yunbi_pay) {
            // Buys with the album id from playItem and the same payable amount that showWealth
            // checked.
            presenter.buyAudiosByCoin(sourceId, Long.valueOf(playItem.getAlbumId()), discountPrice == null ? yunbiPrice : discountPrice);
        } else if (id == R.id.tv_yunbi_buy_notice) {
            WebViewActivity.start(getActivity(), PayUrls.PURCHASE_AGREEMENT_URL);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPurchaseSuccess(PurchaseSucess purchaseSucess) {
        // Status 0 leaves the page open with no message; only status 1 is reported as a success.
        if (purchaseSucess.getStatus() == 0) {
            return;
        }
        if (purchaseSucess.getStatus() == 1) {
            // The result is published before the enclosing dialog is dismissed; the state-loss
            // dismissal does not throw if it runs after the state was saved.
            PayManager.getInstance().onPayResult(new AudiosPayResult(purchaseSucess, playItem, sourceId, albumId));
            ((OrderAudiosDialog) getParentFragment().getParentFragment()).dismissAllowingStateLoss();
            PayResultToast.showPayResultToast(getActivity(), true, "支付成功");
        }
    }

    @Override
    public void onPurchaseError(String errMsg) {
        PayResultToast.showPayResultToast(getActivity(), false, errMsg);
    }

}
