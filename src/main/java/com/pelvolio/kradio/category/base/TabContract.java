/*
 * Declares the tab screen's MVP contract: a name and id tab record, presenter loaders keyed by
 * category id, and view callbacks that show either the tabs or an error.
 */
package com.pelvolio.kradio.category.base;

import android.support.v4.app.Fragment;


import java.util.List;

public class TabContract {

    public static class TabItem {

        public String name;
        public long id;

        @Override
        public String toString() {
            // Debug text only; for example, name News with id 3 gives TabItem{name='News', id=3}.
            return "TabItem{" +
                    "name='" + name + '\'' +
                    ", id=" + id +
                    '}';
        }
    }

    /**
     * BaseTabFragment calls loadAIData when category_type is 0 or more, and loadTabs
     * otherwise.
     */
    public interface IPresenter extends com.pelvolio.kradio.lib.base.mvp.IPresenter {

        void loadAIData(long categoryId);

        void loadTabs(long categoryId);

    }

    public interface ViewContract extends com.pelvolio.kradio.lib.base.mvp.ViewContract {

        void showTabs(String[] titles, List<Fragment> fragments, int currentIndex);

        /**
         * Receives the exception from a failed load instead of tab data.
         */
        void showError(Exception e);

    }

}
