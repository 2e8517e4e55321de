/*
 * Presenter with no logic of its own, which passes null to BasePresenter's constructor.
 */
package com.pelvolio.kradio.k_pelvolio.user.channel;

import com.pelvolio.kradio.lib.base.mvp.BasePresenter;

public class PerformanceSettingPresenter extends BasePresenter{
    protected PerformanceSettingPresenter() {
        super(null);
    }

}
