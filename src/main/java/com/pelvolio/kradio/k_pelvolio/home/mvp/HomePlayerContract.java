package com.pelvolio.kradio.k_pelvolio.home.mvp;

import com.pelvolio.kradio.k_pelvolio.home.item.HomeCell;
import com.pelvolio.kradio.lib.base.mvp.BaseView;
import com.pelvolio.kradio.lib.base.mvp.IPresenter;
import com.pelvolio.kradio.lib.widget.tab.Tab;

import java.util.List;

/**
 * mvp 契约类
 */

public class HomePlayerContract {

    /**
     * 功能：HomePlayer view 接口
     */
    public interface HomePlayerView extends BaseView {
        /**
         * 加载页签
         *
         * @param tabs 页签的数据
         */
        void showTabs(List<Tab> tabs);

        /**
         * 加载栏目内容
         *
         * @param homeCellList 内容的数据
         */
        void showContent(List<HomeCell> homeCellList);

        /**
         * 清空内容
         */
        void clearContent();

        /**
         * 显示等待UI，加载网络过程中跳转此UI
         */
        void showLoading();

        /**
         * 显示错误UI
         *
         * @param message 错误信息的原因
         */
        void showError(String message);
    }

    /**
     * Presenter adds nothing to IPresenter. HomePlayerPresenter implements it, drives
     * HomePlayerView between attach and detach, and drops the view on detach.
     */
    public interface Presenter extends IPresenter {
    }
}
