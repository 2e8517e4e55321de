/*
 * Pairs a view type that adds one argument-free refresh call to ViewContract with a presenter type
 * offering two argument-free void methods.
 */
package com.pelvolio.kradio.player.ui.horizontal.widget.view;

import com.pelvolio.kradio.lib.base.mvp.ViewContract;

/**
 * @desc AI收听反馈Presenter对View操作协议
 */
public interface IAIRadioPlusFeedbackContract {

    /**
     * Present向View提供的协议
     */
    public interface PlusView extends ViewContract {
        void refresh();
    }

    /**
     * View向Presenter请求的协议
     */
    public interface IPlusPresenter {

        void unregisterListeners();

        void onDestroy();
    }
}
