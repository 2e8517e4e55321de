/*
 * Shows a centered dialog where the user picks a VIP meal and pays by scanning a QR code. initView
 * builds the views, and applyGravity supplies the VipOrderPresenter that every later call casts
 * to. bindViews starts loading meals, showMeals requests a QR code for the adapter's selected
 * meal, and showQrCode displays it, starts a countdown and polls the payment result. The polling
 * Disposable and the CountDownTimer are shared state: applyWindowAnimations disposes the poll, and
 * onMealSelected and onDismiss cancel the timer. A purchase with status 1 reports the result to
 * PayManager and dismisses the dialog.
 */
package com.pelvolio.kradio.pay.vip;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolio.kradio.k_pelvolio.R;

import com.pelvolio.kradio.common.helper.SkinPrefs;
import com.pelvolio.kradio.lib.base.callback.MessageNotifier;
import com.pelvolio.kradio.lib.base.callback.TitleProvider;
import com.pelvolio.kradio.lib.base.mvp.IPresenter;
import com.pelvolio.kradio.lib.toast.ToastUtil;
import com.pelvolio.kradio.lib.utils.NetworkUtil;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.kradio.lib.utils.imageloader.ImageLoader;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;
import com.pelvolio.kradio.pay.PayManager;
import com.pelvolio.kradio.pay.PayUrls;
import com.pelvolio.kradio.pay.base.PayBaseDialogFragment;
import com.pelvolio.kradio.pay.base.PayResultToast;
import com.pelvolio.kradio.pay.format.PayCountdownFormatter;
import com.pelvolio.kradio.pay.model.VipPayResult;
import com.pelvolio.kradio.pay.view.ItemSpaceDecoration;
import com.pelvolio.kradio.pay.web.WebViewActivity;
import com.pelvolio.opensdk.api.purchase.model.PurchaseSucess;
import com.pelvolio.opensdk.api.purchase.model.QRCodeInfo;
import com.pelvolio.opensdk.api.purchase.model.VipMeals;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;
import com.pelvolio.opensdk.player.logic.util.UIThreadUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class VipOrderDialogFragment extends PayBaseDialogFragment implements View.OnClickListener, VipOrderView, VipMealsAdapter.OnMealSelectedListener {
    /**
     * Argument key under which newInstance stores the PlayItem.
     */
    private static final String KEY_PAYWINDOWSID = "paySubjectId";

    private TextView rmbBuyNoticeText;

    private TextView agreeVipText;

    private ImageView qrCodeImage;

    private TextView countDownText;

    private LinearLayout qrFailedLayout;

    private TextView qrFailedText;

    private ImageView qrRefreshImage;

    private RecyclerView mealsRecycler;

    /**
     * Backing list given to the adapter in initView; showMeals appends to this same list and then
     * notifies the adapter.
     */
    private List<VipMeals> meals = new ArrayList<>();

    /**
     * Last QR code shown; onConfigurationChanged uses it to choose between redisplaying the code
     * and loading meals again.
     */
    private QRCodeInfo qrCodeInfo;

    private VipMealsAdapter mealsAdapter;

    /**
     * Expiry countdown for the current code; displayQrCode creates one only while this is null, so
     * onMealSelected and onDismiss cancel and null it.
     */
    private CountDownTimer countDownTimer;

    /**
     * Subscription of the payment-result poll started in showQrCode, disposed through
     * applyWindowAnimations.
     */
    private Disposable disposable;

    /**
     * Spinner taken from the refresh image in initView, which must run before any start or stop
     * call.
     */
    AnimationDrawable loadingAnimation;

    @Override
    protected IPresenter createPresenter() {
        // The presenter is built by applyGravity as a VipOrderPresenter, and the casts elsewhere
        // in this class rely on that type.
        return applyGravity();
    }

    /**
     * The PlayItem is stored as a Parcelable under KEY_PAYWINDOWSID, and the dialog is centered
     * and sized to its content.
     */
    public static VipOrderDialogFragment newInstance(PlayItem subjectId) {
        VipOrderDialogFragment instance = new VipOrderDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_PAYWINDOWSID, subjectId);
        instance.setArguments(args);
        instance.setGravity(Gravity.CENTER);
        instance.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        instance.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        return instance;
    }

    @Override
    protected View createContentView() {
        return View.inflate(getActivity(), R.layout.dialog_fragment_order_vip, null);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View content) {
        qrCodeImage = content.findViewById(R.id.iv_qrcode);
        rmbBuyNoticeText = content.findViewById(R.id.tv_rmb_buy_notice);
        agreeVipText = content.findViewById(R.id.tv_agree_vip);
        countDownText = content.findViewById(R.id.tv_count_down);
        qrFailedLayout = content.findViewById(R.id.ll_qrcode_failed);

        rmbBuyNoticeText.setOnClickListener(this);
        agreeVipText.setOnClickListener(this);
        qrFailedLayout.setOnClickListener(this);

        qrFailedText = content.findViewById(R.id.tv_qrcode_failed);
        qrRefreshImage = content.findViewById(R.id.iv_qrcode_refresh);
        qrRefreshImage.setImageResource(R.drawable.order_loading);
        // The cast requires order_loading to be an AnimationDrawable, or initView throws
        // ClassCastException.
        loadingAnimation = (AnimationDrawable) qrRefreshImage.getDrawable();
        mealsRecycler = content.findViewById(R.id.rv_select);
        mealsRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        mealsRecycler.addItemDecoration(new ItemSpaceDecoration(getActivity()));
        // The adapter is created once and kept when initView reruns after a configuration change,
        // so the meal list and its selection carry over to the rebuilt views.
        if(mealsAdapter == null) {
            mealsAdapter = new VipMealsAdapter(getActivity(), meals);
        }
        mealsAdapter.setOnMealSelectedListener(VipOrderDialogFragment.this);
        mealsRecycler.setAdapter(mealsAdapter);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The old views are dropped and initView re-finds every view field in the new layout, so
        // timer callbacks that read countDownText later update the new view.
        contentLayout.removeAllViews();
        contentLayout.addView(createContentView());
        initView(contentLayout);

        // With a code already shown, the running poll is disposed and showQrCode restarts it for
        // the new views; otherwise meals are loaded again.
        if(qrCodeInfo != null) {
            applyWindowAnimations();
            showQrCode(qrCodeInfo);
        } else {
            bindViews();
        }
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    public void bindViews() {
        // Starts the spinner and asks the presenter to load the meal list.
        loadingAnimation.start();
        ((VipOrderPresenter) presenter).loadMeals();
    }

    @Override
    public String getPageId() {
        return "160000";
    }

    @Override
    public boolean shouldReportPage() {
        return true;
    }

    @Override
    public void loadBalance() {
    }

    protected VipOrderPresenter applyGravity() {
        return new VipOrderPresenter(this);
    }



    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_rmb_buy_notice) {
            String aggreementUrl = PayUrls.PURCHASE_AGREEMENT_URL;
            Log.d("VipOrderDialogFragment", "tv_rmb_buy_notice url=" + aggreementUrl);
            // The agreement page opens only with a network; otherwise a no-network toast is shown.
            if(NetworkUtil.isNetworkAvailableShowToast(getContext(), false)) {
                WebViewActivity.start(getActivity(), aggreementUrl);
            } else {
                showToast(ResUtil.getString3(com.pelvolio.kradio.lib.R.string.no_net_work_str));
            }
        } else if (id == R.id.tv_agree_vip) {
            // The fallback protocol page depends on the skin; when a ProtocolViplinkImpl flavor
            // implementation loads, its getTitle supplies the URL instead.
            String defaultUrl = SkinPrefs.isNightSkin()? PayUrls.NIGHT_PROTOCOL_URL : PayUrls.WHITE_PROTOCOL_URL;

            TitleProvider titleProvider = (TitleProvider) FlavorImplLoader.newImpl("ProtocolViplinkImpl");
            String protocolUrl = titleProvider != null ? titleProvider.getTitle() : defaultUrl;
            Log.d("VipOrderDialogFragment", "tv_agree_vip url=" + protocolUrl);
            if(NetworkUtil.isNetworkAvailableShowToast(getContext(), false)) {
                WebViewActivity.start(getActivity(), protocolUrl);
            } else {
                showToast(ResUtil.getString3(com.pelvolio.kradio.lib.R.string.no_net_work_str));
            }
        } else if (id == R.id.ll_qrcode_failed) {
            // Refresh after a failed or expired code sends a request only if the adapter has a
            // selected meal, and the old poll is disposed before the new request.
            countDownText.setVisibility(View.GONE);
            if(null != mealsAdapter.getSelectedMeal()) {
                applyWindowAnimations();
                qrFailedText.setVisibility(View.GONE);
                loadingAnimation.start();
                ((VipOrderPresenter) presenter).requestQrCode(mealsAdapter.getSelectedMeal().getMealId(), mealsAdapter.getSelectedMeal().getDiscountPrice());
            }
        }
    }

    private void showToast(String msg) {
        // With a KRadioToastImpl flavor implementation, the no-network string is shown on the UI
        // thread for 1000 ms; otherwise ToastUtil shows msg.
        MessageNotifier notifier = (MessageNotifier) FlavorImplLoader.newImpl("KRadioToastImpl");
        if(notifier != null) {
            UIThreadUtil.runUIThread(() ->  notifier.showToast(getContext(), getResources().getString(com.pelvolio.kradio.lib.R.string.no_net_work_str), 1000));
        } else
            ToastUtil.showToast(getContext(), msg);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The poll and the countdown are stopped before super.onDismiss, so neither calls back
        // into the dismissed dialog.
        applyWindowAnimations();
        if(null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDismiss(dialog);
    }

    @Override
    public void showMeals(List<VipMeals> meals) {
        this.meals.addAll(meals);
        mealsAdapter.notifyDataSetChanged();
        // A QR code is requested at once for the adapter's selected meal, but only when that meal
        // has an id.
        if(mealsAdapter.getSelectedMeal() != null && mealsAdapter.getSelectedMeal().getMealId() != null) {
            ((VipOrderPresenter) presenter).requestQrCode(mealsAdapter.getSelectedMeal().getMealId(), mealsAdapter.getSelectedMeal().getDiscountPrice());
        }
    }

    @Override
    public void showQrCode(QRCodeInfo qrCodeInfo) {
        // Order matters: the code is displayed, then the previous poll is disposed before the new
        // subscription is assigned, so only one poll runs.
        this.qrCodeInfo = qrCodeInfo;
        displayQrCode(qrCodeInfo);
        // The poll first fires after 1000 ms and then every 2000 ms, e.g. at 1 s, 3 s and 5 s,
        // calling checkPayResult on the main thread with this code's id until disposed.
        applyWindowAnimations();
        // poll the payment result while the QR code is shown
        disposable = io.reactivex.Observable.interval(1000, 2000, TimeUnit.MILLISECONDS).map(aLong -> aLong+1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> ((VipOrderPresenter) presenter).checkPayResult(qrCodeInfo.getQrCodeId()));
    }

    @Override
    public void onQrCodeStatus(String msg, boolean expired) {
        // Any status message goes to the failed view with the refresh hint.
        showQrFailed(msg);
    }

    @Override
    public void onMealSelected(int position, VipMeals vipMeals) {
        ((VipOrderPresenter) presenter).cancelRequest();
        // Cancelling and nulling the timer lets displayQrCode start a fresh countdown for the new
        // meal's code.
        if(null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // Without a network only a toast is shown, and the QR request below still goes out.
        if(!NetworkUtil.isNetworkAvailableShowToast(getContext(), false)) {
            showToast(ResUtil.getString3(com.pelvolio.kradio.lib.R.string.no_net_work_str));
        }

        countDownText.setVisibility(View.GONE);
        ((VipOrderPresenter) presenter).requestQrCode(vipMeals.getMealId(), vipMeals.getDiscountPrice());
    }

    @Override
    public void showError(String msg, boolean is) {

    }

    @Override
    public void onPurchaseSuccess(PurchaseSucess purchaseSucess) {
        Log.i("VipOrderDialogFragment","paySucessed");
        // Status 0 returns early and leaves the poll running. Any other status stops the poll, but
        // only status 1 reports the result with the selected meal's VIP days, dismisses the dialog
        // and shows a success toast.
        if(purchaseSucess.getStatus().intValue() == 0 ){
            return ;
        }
        applyWindowAnimations();
        if(purchaseSucess.getStatus().intValue() == 1){
            Log.i("VipOrderDialogFragment","PayManager.getInstance().onPayResult");
            PayManager.getInstance().onPayResult(new VipPayResult(purchaseSucess, mealsAdapter.getSelectedMeal().getVipDays().longValue()));
            dismissAllowingStateLoss();
            PayResultToast.showPayResultToast(getActivity(), true,  "支付成功");
        }
    }

    private void applyWindowAnimations() {
        // Disposes the payment-result poll if one was ever started; a second dispose of the same
        // Disposable does nothing.
        Log.i("VipOrderDialogFragment", "mDisposable=" + disposable);
        if(null != disposable) {
            disposable.dispose();
        }
    }

    @Override
    public void onPurchaseError(String msg) {
        // A failed purchase shows the no-network toast when offline, and otherwise a failure toast
        // carrying msg.
        if(!(NetworkUtil.isNetworkAvailableShowToast(getContext(), false))) {
            showToast(ResUtil.getString3(com.pelvolio.kradio.lib.R.string.no_net_work_str));
        } else {
            PayResultToast.showPayResultToast(getActivity(), false,  msg);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideQrCodeLoading() {

    }

    @Override
    public void onQrCodeExpired() {

    }

    private void displayQrCode(QRCodeInfo qrCodeInfo) {
        loadingAnimation.stop();
        ImageLoader.getInstance().loadImageInto(getActivity(), qrCodeInfo.getQrCodeImg(), qrCodeImage);
        qrCodeImage.setVisibility(View.VISIBLE);
        qrFailedLayout.setVisibility(View.GONE);
        countDownText.setVisibility(View.VISIBLE);

        // Only one countdown is created, so while a timer exists a newly shown code reuses it.
        if(null == countDownTimer) {
            // expireTime is in seconds and becomes milliseconds, ticking each second; each tick
            // passes the whole seconds left, e.g. 60500 ms left gives 60. A null expireTime gives
            // 0 ms, so the timer finishes at once and shows the failed view.
            countDownTimer = new CountDownTimer((null == qrCodeInfo.getExpireTime() ?
                    0 : qrCodeInfo.getExpireTime()) * 1000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    countDownText.setText(PayCountdownFormatter.formatCountdown(millisUntilFinished / 1000));

                }

                @Override
                public void onFinish() {
                    countDownText.setVisibility(View.GONE);
                    showQrFailed("二维码已过期");
                }
            };
            countDownTimer.start();
        }
    }

    private void showQrFailed(String msg) {
        loadingAnimation.stop();
        qrFailedLayout.setVisibility(View.VISIBLE);
        // A fixed refresh hint is appended to the message after a comma.
        qrFailedText.setText(msg + "," + "请点击刷新重试");
        qrFailedText.setVisibility(View.VISIBLE);
        qrCodeImage.setVisibility(View.GONE);
        countDownText.setVisibility(View.GONE);
    }

}
