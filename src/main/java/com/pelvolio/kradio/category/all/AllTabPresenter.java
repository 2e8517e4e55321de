/*
 * Requests the tab list from the model and turns the response into parallel lists of titles and
 * radio fragments, which go to the view with the first tab selected. Request errors go to the view
 * unchanged. The two fragment fields live across loadTabs calls, so the presenter's state persists
 * between reloads. loadAIData has an empty body here.
 */
package com.pelvolio.kradio.category.all;

import android.support.v4.app.Fragment;

import com.pelvolio.kradio.category.CategoryFragmentFactory;
import com.pelvolio.kradio.category.base.TabContract;
import com.pelvolio.kradio.lib.base.mvp.BasePresenter;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the all-category tabs. Entries of type 4 and type 2 each get a radio fragment.
 * Entries of any other type get no tab.
 */
class AllTabPresenter
    extends BasePresenter<AllTabModel, TabContract.ViewContract>
    implements TabContract.IPresenter {

    /**
     * Held across loadTabs calls, so every reload reuses the same type-4 fragment. It stays bound
     * to the categoryId of the load that first created it, even if a later load passes a different
     * id.
     */
    private Fragment fragment;

    /**
     * Overwritten for every type-2 entry, so after a load it holds only the last type-2 fragment.
     * Earlier ones are referenced only by the list passed to the view.
     */
    private Fragment subFragment;

    @Override
    protected AllTabModel createModel() {
        return new AllTabModel();
    }

    @Override
    public void loadTabs(long categoryId) {
        // The request carries no category id; categoryId only reaches the fragments built from the
        // response.
        model.requestTabs(new HttpCallback<List<AllTabItem>>() {
            @Override
            public void onSuccess(List<AllTabItem> data) {
                handleTabs(data);
            }

            public void handleTabs(List<AllTabItem> data) {
                List<Fragment> fragmentList = new ArrayList<>();
                List<String> titles = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    AllTabItem entry = data.get(i);
                    // Two type-4 entries would both get the same cached fragment instance, because
                    // the field is filled only once.
                    switch (entry.type) {
                        case 4:
                            // this tab's fragment is created once and reused
                            if (fragment == null) {
                                fragment = CategoryFragmentFactory.createRadioFragment(categoryId);
                            }
                            titles.add(entry.title);
                            fragmentList.add(fragment);
                            break;
                        case 2:
                            subFragment = CategoryFragmentFactory.createRadioFragment(categoryId);
                            titles.add(entry.title);
                            fragmentList.add(subFragment);
                            break;
                        default:
                            break;
                    }
                }
                // Titles and fragments are appended together, so index i of each describes the
                // same tab. An empty response still calls showTabs, with empty lists.
                view.showTabs(titles.toArray(new String[0]), fragmentList, 0);
            }

            @Override
            public void onError(ApiException e) {
                view.showError(e);
            }
        });
    }

    @Override
    public void loadAIData(long categoryId) {

    }

    protected AllTabPresenter() {
        super(null);
    }
}
