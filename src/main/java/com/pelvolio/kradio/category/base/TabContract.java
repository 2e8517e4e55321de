package com.pelvolio.kradio.category.base;

import android.support.v4.app.Fragment;

import com.pelvolio.kradio.lib.base.mvp.ViewContract;

import java.util.List;

public class TabContract {

    public static class TabItem {

        public String title;
        public long tabId;

        @Override
        public String toString() {
            return "TabItem{" +
                    "title='" + title + '\'' +
                    ", tabId=" + tabId +
                    '}';
        }
    }

    /**
     * BaseTabFragment calls loadSubcategory when category_type is 0 or more, and loadTabs
     * otherwise.
     */
    public interface IPresenter extends com.pelvolio.kradio.lib.base.mvp.IPresenter {

        void loadSubcategory(long categoryId);

        void loadTabs(long categoryId);

    }

    public interface TabView extends ViewContract {

        /**
         * currentIndex is the tab selected once the data is shown.
         */
        void showData(String[] titles, List<Fragment> fragments, int currentIndex);

        void showError(Exception e);

    }

}
