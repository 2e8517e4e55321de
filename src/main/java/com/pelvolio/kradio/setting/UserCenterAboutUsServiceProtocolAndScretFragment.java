/*
 * Shows either the terms of use or the privacy policy as plain text, chosen by a boolean fragment
 * argument, with a close button that pops the fragment. It registers for vehicle safety checks for
 * its whole lifetime and reruns the check when its view is created or it is shown again.
 * checkLongText then shows or hides the text according to the result.
 */
package com.pelvolio.kradio.setting;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.mvp.IPresenter;
import com.pelvolio.kradio.lib.base.ui.BaseFragment;
import com.pelvolio.kradio.lib.toast.ToastUtil;
import com.pelvolio.kradio.lib.utils.ClickUtils;
import com.pelvolio.kradio.lib.utils.ViewUtils;

public class UserCenterAboutUsServiceProtocolAndScretFragment extends BaseFragment {
    @BindView(R.id.login_close_btn)
    ImageView loginCloseBtn;
    @BindView(R.id.login_title)
    TextView mLoginTitle;
    @BindView(R.id.person_center_aboutus_details_tv)
    TextView mPersonCenterAboutUsDetailsTv;

    /**
     * Set from the arguments in initView; false until then, so getPageId returns the privacy id
     * before the view is set up.
     */
    private boolean isServiceProtocol;

    /**
     * Used only for message 1, and every use is guarded by a null check.
     */
    private Handler handler;

    @Override
    protected IPresenter createPresenter() {
        return createNormalPresenter();
    }

    protected NormalPresenter createNormalPresenter() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Paired with the unregister call in onDestroy, so the callback lasts as long as the
        // fragment, not its view.
        super.onCreate(savedInstanceState);
        registerVehicleSafetyCheckCallback();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterVehicleSafetyCheckCallback();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_fragment_aboutus_serviceprotocal_scret_show;
    }

    @Override
    public String getPageId() {
        if (isServiceProtocol) {
            return "131310";
        } else {
            return "131320";
        }
    }

    @Override
    public void initView(View view) {
        // This title is always replaced below by the service or privacy title.
        mLoginTitle.setText(getString(R.string.person_center_title_str, getString(R.string.quarter_str)));
        // 扩大返回按钮点击区域
        int margin = (int) getResources().getDimension(R.dimen.m60);
        ViewUtils.expandTouchArea(loginCloseBtn, margin, margin, margin, margin);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing bundle or key leaves the flag false, which selects the privacy policy.
            isServiceProtocol = bundle.getBoolean("isServiceProtocalOrPrivate");
        }
        if (isServiceProtocol) {
            mLoginTitle.setText(R.string.person_center_aboutus_service_str);
            mPersonCenterAboutUsDetailsTv.setText(R.string.terms_of_use_content_str);
        } else {
            mLoginTitle.setText(R.string.person_center_aboutus_private_str);
            mPersonCenterAboutUsDetailsTv.setText(R.string.privacy_policy_content_str);
        }

    }

    @OnClick({R.id.login_close_btn})
    public void onViewClicked(View view) {
        // Fast repeat clicks on the close button are ignored.
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.login_close_btn: //  关闭按钮
                pop();
                break;
        }
    }

    @Override
    protected void showAccordingToScreen(int orientation) {
        super.showAccordingToScreen(orientation);
        // An orientation value of 2 gives the close button the m30 left margin, and any other
        // value gives m10; the LayoutParams object is edited in place.
        if (orientation == 2) {
            RelativeLayout.LayoutParams layParams = (RelativeLayout.LayoutParams) loginCloseBtn.getLayoutParams();
            layParams.setMargins((int) getResources().getDimension(R.dimen.m30), 0, 0, 0);
        } else {
            RelativeLayout.LayoutParams layParams = (RelativeLayout.LayoutParams) loginCloseBtn.getLayoutParams();
            layParams.setMargins((int) getResources().getDimension(R.dimen.m10), 0, 0, 0);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null) {
            // Drops a pending message 1 so that it is not handled after the view is gone.
            handler.removeMessages(1);
        }
    }

    @Override
    public void checkLongText(boolean result, boolean isNeedShowToast) {
        super.checkLongText(result, isNeedShowToast);
        Log.i("KRadioVehicleSafetyImpl", "checkLongText--->result2 = " + result);
        ToastUtil.dismissCurrent();
        if (result) {
            ViewUtils.setVisibilityIfChanged(mPersonCenterAboutUsDetailsTv, View.VISIBLE);
            if (handler != null) {
                handler.removeMessages(1);
            }
        } else {
            ViewUtils.setVisibilityIfChanged(mPersonCenterAboutUsDetailsTv, View.GONE);
            if (isNeedShowToast && handler != null) {
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1, 500);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts a check as soon as the view exists, and onHiddenChanged repeats it each time the
        // fragment becomes visible again.
        resumeCheck();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            resumeCheck();
        }
    }
}
