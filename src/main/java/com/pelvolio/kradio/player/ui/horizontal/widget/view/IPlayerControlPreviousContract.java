/*
 * Pairs a view type that takes one boolean enabled state with a presenter type exposing two
 * argument-free void methods, unregisterListeners and onDestroy, callable separately.
 */
package com.pelvolio.kradio.player.ui.horizontal.widget.view;

import com.pelvolio.kradio.lib.base.mvp.ViewContract;

/**
 * @desc 上一个Presenter对View操作协议
 */
public interface IPlayerControlPreviousContract {

    /**
     * Present向View提供的协议
     */
    public interface PreviousView extends ViewContract {

        /**
         * 设置是否可以点击上一首
         * @param isEnabled 上一首是否可以点击
         */
        void setActivatedState(boolean isEnabled);
    }

    /**
     * View向Presenter请求的协议
     */
    public interface IPreviousPresenter {

        void unregisterListeners();

        void onDestroy();
    }
}
