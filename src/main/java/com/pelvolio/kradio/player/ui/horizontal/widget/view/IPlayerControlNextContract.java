/*
 * Pairs a view type that receives one boolean enabled state with a presenter type exposing two
 * argument-free void methods, unregisterListeners and onDestroy, which callers can invoke
 * separately.
 */
package com.pelvolio.kradio.player.ui.horizontal.widget.view;

import com.pelvolio.kradio.lib.base.mvp.ViewContract;

/**
 * @desc 下一首Presenter对View操作协议
 */
public interface IPlayerControlNextContract {

    /**
     * Present层对View视图的要求，定义在Inteface中
     */

    public interface NextView extends ViewContract {

        /**
         * 设置是否可以点击下一首
         * @param isEnabled 下一首是否可以点击
         */
        void setActivatedState(boolean isEnabled);

    }

    /**
     * View层对Presenter层的请求，定义在Inteface中
     */
    public interface INextPresenter {

        void unregisterListeners();

        void onDestroy();
    }
}
