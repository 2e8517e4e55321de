/*
 * Drives the category tabs screen. loadData checks the network, then asks the model for all
 * categories using the stored category code. On success it writes the stored subcategory id into
 * the selected tab fragment's arguments before handing titles, fragments and index to the view.
 * Being offline, a request failure, a null result and empty titles all end in view.onError.
 */
package com.pelvolio.kradio.k_pelvolio.categories;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.pelvolio.base.utils.CollectionUtils;
import com.pelvolio.kradio.category.all.AllTabData;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.base.mvp.BasePresenter;
import com.pelvolio.kradio.lib.utils.NetworkUtil;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;

import java.util.List;

public class AllCategoriesPresenter extends BasePresenter<AllCategoriesModel, AllCategoriesView> {
    /**
     * Category code that the model matches against each category to choose the initially selected
     * tab.
     */
    private long categoryCode;
    /**
     * Forwarded only to the selected tab's fragment, under the argument key subcategory_id.
     */
    private long subcategoryId;

    public AllCategoriesPresenter(AllCategoriesView view, long categoryCode, long subcategoryId) {
        super(view);
        this.categoryCode = categoryCode;
        this.subcategoryId = subcategoryId;
    }

    @Override
    protected AllCategoriesModel createModel() {
        return new AllCategoriesModel();
    }

    public void loadData() {
        Log.i("AllCategoriesPresenter", "loadData start " + model);
        // Without a model no request is made and the view hears nothing back.
        if (model == null) {
            return;
        }
        // When offline, the view gets an ApiException with code 607 and the no-network string, and
        // no request is sent.
        if (!NetworkUtil.isNetworkAvailableShowToast(AppDelegate.getInstance().getApplication(), false)) {
            ApiException e = new ApiException(607, ResUtil.getString3(R.string.no_net_work_str));
            view.onError(e);
            return;
        }
        model.loadAllCategories(categoryCode, new HttpCallback<AllTabData>() {
            @Override
            public void onSuccess(AllTabData allCategoriesData) {
                onDataLoaded(allCategoriesData);
            }

            public void onDataLoaded(AllTabData all) {
                Log.i("AllCategoriesPresenter", "loadData onSuccess " + all);
                // A null result or empty titles both fall through to the empty-data error below.
                if (all != null) {
                    String[] names = all.titles;
                    if (!CollectionUtils.isEmpty(names)) {
                        List<Fragment> fragments = all.fragments;
                        // Assumes currentIndex is within fragments. The model adds exactly one
                        // name and one fragment per category, so both lists have the same size.
                        Fragment tab = fragments.get(all.currentIndex);
                        Bundle args = tab.getArguments();
                        // Reuses an existing argument bundle so any keys already on the fragment
                        // are kept alongside subcategory_id.
                        if (args == null) {
                            args = new Bundle();
                        }
                        args.putLong("subcategory_id", subcategoryId);
                        tab.setArguments(args);
                        if (view != null) {
                            view.showCategories(names, fragments, all.currentIndex);
                        }
                        // Returning here means the empty-data error below runs only on the failure
                        // paths.
                        return;
                    }
                }
                if (view != null) {
                    view.onError(new ApiException("数据为空"));
                }
            }

            @Override
            public void onError(ApiException e) {
                Log.i("AllCategoriesPresenter", "loadData onError " + e);
                if (view != null) {
                    view.onError(e);
                }
            }
        });
    }
}
