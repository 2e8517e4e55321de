/*
 * Fragment that shows the user_fragment_interface_setting layout, with no presenter and no extra
 * view setup.
 */
package com.pelvolio.kradio.k_pelvolio.user.channel;

import android.view.View;

import com.pelvolio.kradio.pelvolio.R;
import com.pelvolio.kradio.lib.base.mvp.IPresenter;
import com.pelvolio.kradio.lib.base.ui.BaseFragment;

public class InterfaceSettingFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.user_fragment_interface_setting;
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    public void initView(View view) {

    }
}
