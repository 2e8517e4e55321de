/*
 * Pairs an empty view type extending ViewContract with a presenter type whose two methods both
 * take no arguments and return nothing.
 */
package com.pelvolio.kradio.player.ui.horizontal.widget.view;

import com.pelvolio.kradio.lib.base.mvp.ViewContract;

/**
 * @desc AI收听反馈Presenter对View操作协议
 */
public interface IAIRadioMinusFeedbackContract {

    /**
     * Present向View提供的协议
     */
    public interface MinusView extends ViewContract {

    }

    /**
     * View向Presenter请求的协议
     */
    public interface IMinusPresenter {

        void unregisterListeners();

        void onDestroy();
    }
}
