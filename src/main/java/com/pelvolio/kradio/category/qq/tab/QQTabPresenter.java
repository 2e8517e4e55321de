/*
 * Builds tabs for a category group in one request. The categories come back, a "mine" entry is
 * guaranteed to lead the list, each entry becomes a TabItem whose numeric id is parsed from its
 * code, and titles are taken from every tab. Fragments are built only for the tabs other than
 * "mine". The tab selected is the one whose id equals the categoryId passed to loadTabs, else the
 * first.
 */
package com.pelvolio.kradio.category.qq.tab;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.pelvolio.kradio.category.CategoryFragmentFactory;
import com.pelvolio.kradio.category.base.TabContract;
import com.pelvolio.kradio.k_pelvolio.categories.CategoryConstant;
import com.pelvolio.kradio.lib.base.mvp.BasePresenter;
import com.pelvolio.opensdk.api.operation.model.category.Category;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;

import java.util.ArrayList;
import java.util.List;

public class QQTabPresenter
    extends BasePresenter<QQTabModel, TabContract.ViewContract>
    implements TabContract.IPresenter {

    @Override
    protected QQTabModel createModel() {
        return new QQTabModel();
    }

    @Override
    public void loadTabs(final long categoryId) {
        model.requestCategories(5, new HttpCallback<List<Category>>() {
            @Override
            public void onSuccess(List<Category> data) {
                handleCategories(data);
            }

            public void handleCategories(List<Category> data) {
                // Inserts the "mine" entry with code "-20" only when the list is non-empty and
                // does not already start with it; data.add needs a mutable list. For data [A(3),
                // B(7)] the list becomes [mine, A, B].
                if (data != null && data.size() > 0 &&
                    !TextUtils.equals(CategoryConstant.mineTitle, data.get(0).getName())) {
                    Category category = new Category();
                    category.setName(CategoryConstant.mineTitle);
                    category.setCode("-20");
                    data.add(0, category);
                }

                // The "mine" tab is always first, even when data is null or empty; in that case it
                // is the only tab.
                List<TabContract.TabItem> tabs = new ArrayList<>();
                TabContract.TabItem mineItem = new TabContract.TabItem();
                mineItem.name = CategoryConstant.mineTitle;
                mineItem.id = Integer.valueOf("-20");
                tabs.add(mineItem);

                if (data != null && data.size() > 0) {
                    for (int i = 0; i < data.size(); i++) {
                        Category category = data.get(i);
                        // Every entry named "mine" is skipped here, including the one just
                        // inserted, so the tab appears exactly once. Continuing the example, tabs
                        // are [mine(-20), A(3), B(7)].
                        if (!TextUtils.equals(CategoryConstant.mineTitle, category.getName())) {
                            TabContract.TabItem tabItem = new TabContract.TabItem();
                            tabItem.name = category.getName();
                            // Integer.valueOf throws NumberFormatException for a non-numeric code.
                            tabItem.id = Integer.valueOf(category.getCode());
                            tabs.add(tabItem);
                        }
                    }
                }

                String[] TITLES = new String[tabs.size()];
                for (int i = 0; i < TITLES.length; i++) {
                    TITLES[i] = tabs.get(i).name;
                }

                List<Fragment> fragments = new ArrayList<>();
                for (int i = 0; i < tabs.size(); i++) {
                    TabContract.TabItem tabItem = tabs.get(i);
                    // The "mine" tab gets no fragment from this loop, and every other tab gets a
                    // members fragment keyed by its id.
                    if (!CategoryConstant.mineTitle.equals(tabItem.name)) {
                        fragments.add(CategoryFragmentFactory.createMembersFragment(tabItem.id));
                    }
                }
                view.showTabs(TITLES, fragments, findSelectedIndex(tabs, categoryId));
            }

            @Override
            public void onError(ApiException e) {
                view.showError(e);
            }
        });
    }

    /**
     * Returns the first tab whose id equals selectId, with the int id widened to long, or 0 when
     * none matches. For selectId 7 in the example, the result is 2.
     */
    private int findSelectedIndex(List<TabContract.TabItem> tabs, long selectId) {
        int size = tabs.size();
        int selectIndex = 0;
        for (int i = 0; i < size; i++) {
            TabContract.TabItem item = tabs.get(i);
            if (item.id == selectId) {
                selectIndex = i;
                break;
            }
        }
        return selectIndex;
    }

    @Override
    public void loadAIData(long categoryId) {

    }

    protected QQTabPresenter() {
        super(null);
    }
}
