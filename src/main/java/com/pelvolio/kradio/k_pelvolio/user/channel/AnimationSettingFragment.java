/*
 * Settings page with one switch that mirrors and edits the animation preference held by the
 * PerformanceSettingMananger singleton: initView reads the stored value into the switch, then
 * every toggle writes the new state back.
 */
package com.pelvolio.kradio.k_pelvolio.user.channel;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.BindView;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.ui.BaseFragment;
import com.pelvolio.kradio.lib.sdk.utils.PerformanceSettingMananger;

public class AnimationSettingFragment extends BaseFragment {

    @BindView(R.id.animation_switch)
    SwitchCompat animationSwitch;

    @Override
    protected int getLayoutId() {
        return R.layout.user_fragment_animation_setting;
    }

    @Override
    public void initView(View view) {
        boolean needAnimation = PerformanceSettingMananger.getInstance().isNeedAnimation();
        // The stored value is applied before the listener is attached, so this initial setChecked
        // never causes a write back.
        animationSwitch.setChecked(needAnimation);
        animationSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                PerformanceSettingMananger.getInstance().setNeedAnimation(isChecked);
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    protected com.pelvolio.kradio.lib.base.mvp.IPresenter createPresenter() {
        // No presenter is created; the page talks to the settings singleton directly.
        return null;
    }


}
