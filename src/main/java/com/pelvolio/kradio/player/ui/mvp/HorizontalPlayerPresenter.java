/*
 * Presenter with no view: the constructor passes null to BasePresenter, and each override defers
 * to the superclass. Its behaviour is therefore that of BasePresenter.
 */
package com.pelvolio.kradio.player.ui.mvp;

import com.pelvolio.kradio.lib.base.mvp.BasePresenter;
import com.pelvolio.kradio.lib.base.mvp.BaseView;
import com.pelvolio.kradio.lib.base.mvp.IModel;

public class HorizontalPlayerPresenter extends BasePresenter<IModel, BaseView> {

    protected HorizontalPlayerPresenter() {
        super(null);

    }

    @Override
    protected IModel createModel() {
        return super.createModel();
    }


    @Override
    public void attach() {
        super.attach();
    }

    @Override
    public boolean isEventBusEnabled() {
        return super.isEventBusEnabled();
    }

    @Override
    public void detach() {
        super.detach();
    }
}
