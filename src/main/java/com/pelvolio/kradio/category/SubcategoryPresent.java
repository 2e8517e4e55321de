/*
 * Loads one category's tabs and items for a CategoriesView and forwards item clicks to
 * CategoryItemActions. attach checks the network first and, when none is available, sends the view
 * an ApiException with code 607 and stops. Otherwise it asks SubcategoryModel to load the tabs for
 * categoryId; on success it passes the items and then the tabs to the view, and on failure or an
 * empty item list it passes an error. findItemIndex serves the view, matching a tab key against
 * item links.
 */
package com.pelvolio.kradio.category;

import android.text.TextUtils;

import com.pelvolio.base.utils.CollectionUtils;
import com.pelvolio.kradio.common.PlayInfo;
import com.pelvolio.kradio.k_pelvolio.categories.CategoriesView;
import com.pelvolio.kradio.k_pelvolio.categories.CategoryData;
import com.pelvolio.kradio.k_pelvolio.categories.SubcategoryModel;
import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.base.mvp.BaseModel2;
import com.pelvolio.kradio.lib.base.mvp.BasePresenter;
import com.pelvolio.kradio.lib.base.ui.BaseFragment;
import com.pelvolio.kradio.lib.utils.NetworkUtil;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:专辑分类列表Presenter
 */

public class SubcategoryPresent extends BasePresenter {
    private long categoryId;
    private long subcategoryId;

    @Override
    protected BaseModel2 createModel() {
        return newModel();
    }

    public SubcategoryPresent(CategoriesView view, long categoryId, long subcategoryId) {
        super(view);
        this.categoryId = categoryId;
        this.subcategoryId = subcategoryId;
    }

    /**
     * 在当前的列表数据中查找给定tabid的索引位置
     */
    public int findItemIndex(List<PlayInfo> itemList, String tabId) {
        // Returns the index of the first item whose non-empty link equals tabId, or -1 for a null
        // or empty list or no match; for example links "", "7", "9" with tabId "9" give 2.
        int result = -1;
        if(!CollectionUtils.isEmpty(itemList)) {
            for(int i = 0; i < itemList.size(); i++) {
                PlayInfo playInfo = itemList.get(i);
                String link = playInfo.getLink();
                if(!TextUtils.isEmpty(link) && link.equals(tabId)) {
                    result = i;
                    break;
                }
            }
        }
        return result;
    }

    List<PlayInfo> items = new ArrayList<>();

    public void onItemClick(PlayInfo data, int position) {
        CategoryItemActions.onItemClick(data, position);
    }

    protected SubcategoryModel newModel() {
        // The model's requests are bound to the fragment lifecycle until DESTROY, which requires
        // the view to be a BaseFragment.
        return new SubcategoryModel(((BaseFragment)view).bindUntilEvent(FragmentEvent.DESTROY));
    }

    @Override
    public void attach() {
        super.attach();
        boolean isNetworkAvailable = NetworkUtil.isNetworkAvailableShowToast(AppDelegate.getInstance().getApplication(), false);
        // Without a network no request is made; the 607 code is the one the fragment maps to its
        // no-network message.
        if(!isNetworkAvailable) {
            if(view != null) {
                ((CategoriesView) view).showApiError(new ApiException(607, "数据为空"));
            }
            return;
        }
        ((SubcategoryModel) model).loadSubcategoryTabs(categoryId, new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                // The callback delivers untyped data, which is cast to CategoryData before it is
                // shown.
                showData((CategoryData) data);
            }

            @Override
            public void onError(ApiException e) {
                if(view != null) {
                    ((CategoriesView) view).showApiError(e);
                }
            }

            public void showData(CategoryData data) {
                // Results are dropped when no view is attached.
                if (view != null) {
                    ArrayList<PlayInfo> playInfos = data.items;
                    // Items are sent before tabs, and a null or empty item list is reported as an
                    // error so neither items nor tabs are shown.
                    if(!CollectionUtils.isEmpty(playInfos)) {
                        ((CategoriesView) view).showSubCategories(playInfos);
                        ((CategoriesView) view).showTabs(data.tabs);
                    } else {
                        ((CategoriesView) view).showApiError(new ApiException("数据为空"));
                    }
                }
            }
        });
    }
}
