/*
 * Shown to users who are not logged in. Its one button, after the fast-repeat check, opens
 * UserLoginActivity. There is no presenter, and initView does nothing.
 */
package com.pelvolio.kradio.user.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.mvp.IPresenter;
import com.pelvolio.kradio.lib.base.ui.BaseFragment;
import com.pelvolio.kradio.lib.utils.ClickUtils;

public class UnLoginFragment extends BaseFragment {

    @BindView(R.id.btn_to_login)
    Button mToLoginBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_phone_unlogin;
    }

    @Override
    public void initView(View view) {
    }

    @Override
    protected IPresenter createPresenter() {
        // No presenter is used for this screen.
        return null;
    }


    @OnClick({R.id.btn_to_login})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (ClickUtils.isFastDoubleClick(id)) {
            return;
        }
        if (id == R.id.btn_to_login) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), UserLoginActivity.class);
            // Launched from the host activity, so the fragment must be attached when the button is
            // tapped.
            getActivity().startActivity(intent);
        }
    }
}
