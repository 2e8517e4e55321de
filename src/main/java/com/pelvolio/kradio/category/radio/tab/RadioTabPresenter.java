/*
 * Loads radio subcategories in one or two requests. loadAIData fetches the children of a category
 * and calls loadTabs with the first child's code. loadTabs fetches that id's children, and
 * showCategories turns each one into a title and a fragment, selecting the one whose code equals
 * selectedId. Both entry points check connectivity first and report offline, empty and failed
 * responses to the view as ApiException code 607. Every call on the view is preceded by a null
 * check.
 */
package com.pelvolio.kradio.category.radio.tab;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.pelvolio.kradio.category.CategoryFragmentFactory;
import com.pelvolio.kradio.category.base.TabContract;
import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.base.mvp.BasePresenter;
import com.pelvolio.kradio.lib.utils.NetworkUtil;
import com.pelvolio.kradio.lib.utils.StringUtils;
import com.pelvolio.opensdk.api.operation.model.category.Category;
import com.pelvolio.opensdk.api.operation.model.category.LeafCategory;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;

import java.util.ArrayList;
import java.util.List;

class RadioTabPresenter
    extends BasePresenter<RadioTabModel, TabContract.ViewContract>
    implements TabContract.IPresenter {

    /**
     * Fixed at construction and compared with each category code in showCategories.
     */
    private long selectedId;

    @Override
    protected RadioTabModel createModel() {
        return new RadioTabModel();
    }

    public RadioTabPresenter(TabContract.ViewContract view, long selectedId) {
        super(view);
        this.selectedId = selectedId;
    }

    @Override
    public void loadAIData(long categoryId) {
        Log.i("RadioTabPresenter", "loadAIData: " + categoryId);

        // The network check runs before any request. When offline, the view gets code 607, which
        // RadioTabFragment handles by clearing isLoaded.
        Context context = AppDelegate.getInstance().getApplication();
        boolean isNetworkAvailable = NetworkUtil.isNetworkAvailableShowToast(context, false);
        if (!isNetworkAvailable) {
            if (view != null) {
                view.showError(new ApiException(607, "数据为空"));
            }
            return;
        }

        // The id is sent as its decimal string.
        model.loadSubcategoriesForMoreLevels(String.valueOf(categoryId), new HttpCallback<List<Category>>() {
            @Override
            public void onSuccess(List<Category> data) {
                handleCategories(data);
            }

            public void handleCategories(List<Category> data) {
                // Only the first child is used. For [X(101), Y(102)] this calls loadTabs(101),
                // which checks the network again and sends its own request.
                if (data != null && data.size() > 0) {
                    Category category = data.get(0);
                    // Long.parseLong throws NumberFormatException for a non-numeric code.
                    loadTabs(Long.parseLong(category.getCode()));
                } else {
                    if (view != null) {
                        view.showError(new ApiException(607, "数据为空"));
                    }
                }
            }

            @Override
            public void onError(ApiException e) {
                // The server's error is replaced, so the view always receives code 607 from this
                // path.
                if (view != null) {
                    view.showError(new ApiException(607, "数据为空"));
                }
            }
        });
    }

    @Override
    public void loadTabs(long categoryId) {
        Context context = AppDelegate.getInstance().getApplication();
        // The check is repeated because BaseTabFragment also calls loadTabs directly when no
        // category_type is given.
        boolean isNetworkAvailable = NetworkUtil.isNetworkAvailableShowToast(context, false);
        if (!isNetworkAvailable) {
            if (view != null) {
                view.showError(new ApiException(607, "数据为空"));
            }
            return;
        }

        model.loadSubcategoriesForMoreLevels(String.valueOf(categoryId), new HttpCallback<List<Category>>() {
            @Override
            public void onSuccess(List<Category> data) {
                handleCategories(data);
            }

            public void handleCategories(List<Category> data) {
                showCategories(data);
            }

            @Override
            public void onError(ApiException e) {
                if (view != null) {
                    view.showError(new ApiException(607, "数据为空"));
                }
            }
        });
    }

    private void showCategories(List<Category> data) {
        List<Fragment> fragments = new ArrayList<>();
        String[] TITLES = new String[data.size()];
        int size = data.size();
        int selectedIndex = 0;
        if (size > 0) {
            for (int i = 0; i < data.size(); i++) {
                Category category = data.get(i);
                long code = Long.valueOf(category.getCode());
                // With no match selectedIndex stays 0, and with duplicate codes the last match
                // wins. For selectedId 102 and codes [101, 102], the index is 1.
                if (code == selectedId) {
                    selectedIndex = i;
                }
                String name = category.getName();
                TITLES[i] = name;
                // Leaf categories whose name contains the literal get a local item fragment, and
                // other leaves get a members fragment. Non-leaf categories get an item fragment
                // with false.
                if (category instanceof LeafCategory) {
                    if (StringUtils.contains(name, "本地广播")) {
                        fragments.add(CategoryFragmentFactory.createLocalItemFragment(
                            Long.valueOf(category.getCode()), true, true));
                    } else {
                        fragments.add(CategoryFragmentFactory
                            .createMembersFragment(Long.valueOf(category.getCode())));
                    }
                } else {
                    fragments.add(CategoryFragmentFactory
                        .createItemFragment(Long.valueOf(category.getCode()), false));
                }
            }
        }
        if (view != null) {
            // An empty list ends in showError, built with the message-only ApiException
            // constructor rather than code 607.
            if (TITLES.length > 0) {
                view.showTabs(TITLES, fragments, selectedIndex);
            } else {
                view.showError(new ApiException("数据为空"));
            }
        }
    }

}
