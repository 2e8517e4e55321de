/*
 * Presenter with no behaviour of its own; its constructor hands null to BasePresenter and adds
 * nothing else.
 */
package com.pelvolio.kradio.setting;

import com.pelvolio.kradio.lib.base.mvp.BaseModel2;
import com.pelvolio.kradio.lib.base.mvp.BasePresenter;
import com.pelvolio.kradio.lib.base.mvp.BaseView;

public class NormalPresenter extends BasePresenter<BaseModel2, BaseView> {

    protected NormalPresenter() {
        super(null);
    }
}
