/*
 * Fetches the root category list and turns it into an AllTabData holding one title and one tab
 * fragment per category, in the order returned. The caller's target code picks the starting tab.
 * Both success and failure reach the caller's callback, which may be null.
 */
package com.pelvolio.kradio.k_pelvolio.categories;

import android.support.v4.app.Fragment;

import com.pelvolio.base.utils.CollectionUtils;
import com.pelvolio.kradio.category.all.AllTabData;
import com.pelvolio.kradio.category.CategoryFragmentFactory;
import com.pelvolio.opensdk.api.operation.model.category.Category;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;

import java.util.ArrayList;
import java.util.List;

class AllCategoriesModel extends SubcategoryModel {

    public AllCategoriesModel() {
        // Passes no lifecycle transformer up, so the inherited OperationRequest is bound with
        // null.
        super(null);
    }

    /**
     * targetCode chooses the tab that starts selected. If no category code matches it,
     * currentIndex keeps the default from AllTabData.
     */
    public void loadAllCategories(final long targetCode, final HttpCallback<AllTabData> callback) {
        operationRequest.getCategoryRoot(30, new HttpCallback<List<Category>>() {

            @Override
            public void onSuccess(List<Category> categories) {
                onCategoriesLoaded(categories);
            }

            public void onCategoriesLoaded(List<Category> categories) {
                // A null or empty list skips building and goes to the error branch with a no-data
                // message.
                if (!CollectionUtils.isEmpty(categories)) {
                    AllTabData all = new AllTabData();
                    List<Fragment> fragments = new ArrayList<>();
                    String[] names = new String[categories.size()];
                    for (int i = 0, count = categories.size(); i < count; i++) {
                        Category category = categories.get(i);
                        String categoryName = category.getName();
                        names[i] = categoryName;
                        // Category codes must be numeric strings; Long.parseLong throws
                        // NumberFormatException otherwise, inside this success handler.
                        long categoryCode = Long.parseLong(category.getCode());
                        // If several codes match, the last one wins: with codes 5, 7, 7 and target
                        // 7 the index ends at 2.
                        if (categoryCode == targetCode) {
                            all.currentIndex = i;
                        }
                        // The category with this exact name gets its fragment from
                        // createTabFragmentWithType with the extra argument 4, and every other
                        // category uses createTabFragment. Either way one fragment is added per
                        // name, so titles and fragments stay aligned by index.
                        if ("AI电台".equals(categoryName)) {
                            fragments.add(CategoryFragmentFactory.createTabFragmentWithType(categoryCode, 0, 4));
                        } else {
                            fragments.add(CategoryFragmentFactory.createTabFragment(categoryCode, 0));
                        }
                    }
                    all.fragments = fragments;
                    all.titles = names;
                    // A null callback drops the result silently.
                    if (callback != null) {
                        callback.onSuccess(all);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(new ApiException("没有数据"));
                    }
                }
            }

            @Override
            public void onError(ApiException e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }
}
