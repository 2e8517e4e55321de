/*
 * Defines the two sides of a tab's list screen: the view takes full lists, appended pages, refresh
 * requests and errors, while the presenter loads the first page, reports and fetches further pages
 * and handles item clicks.
 */
package com.pelvolio.kradio.category.radio.tab.item;

import com.pelvolio.kradio.common.PlayInfo;
import com.pelvolio.kradio.k_pelvolio.categories.SubCategoryAdapter;
import com.pelvolio.kradio.lib.base.mvp.BaseView;

import java.util.List;

public class TabItemContract {

    public interface TabItemView extends BaseView {
        /**
         * 显示内容
         *
         * @param list 要显示的
         */
        void showItems(List<PlayInfo> list);

        /**
         * 显示加载更多数据
         *
         * @param list
         */
        void appendItems(List<PlayInfo> list);

        void notifyDataChanged();

        /**
         * 显示错误界面
         */
        void showError(Exception ex);

        /**
         * 显示加载更多错误
         */
        void showLoadMoreError(Exception ex);

    }

    public interface IPresenter extends com.pelvolio.kradio.lib.base.mvp.IPresenter {

        /**
         * 加载数据
         */
        void loadData();

        /**
         * Checked before each next-page request; the fragment attaches its scroll listener and
         * loads more only when this returns true.
         */
        boolean hasMore();

        /**
         * 加载下一页数据
         */
        void loadMore();

        void handleItemClick(PlayInfo playInfo, SubCategoryAdapter adapter);

    }
}
