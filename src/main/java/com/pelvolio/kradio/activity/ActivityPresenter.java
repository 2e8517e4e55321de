/*
 * Drives an ActivityView from an ActivityModel: refresh() puts the view into its loading state and
 * asks the model for the activity list, and the HTTP callback turns the result into view calls.
 * Loading is hidden on both success and error, so once a callback arrives with a view attached the
 * spinner is gone whatever the outcome.
 */
package com.pelvolio.kradio.activity;

import com.pelvolio.kradio.activity.ui.ActivityView;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.mvp.BaseModel2;
import com.pelvolio.kradio.lib.base.mvp.BasePresenter;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.activity.model.Activity;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;

import java.util.List;

public class ActivityPresenter extends BasePresenter {


    /**
     * Model creation goes through createActivityModel so a subclass can supply another ActivityModel.
     */
    @Override
    protected BaseModel2 createModel() {
        return createActivityModel();
    }

    public ActivityPresenter(ActivityView view) {
        super(view);
    }

    protected ActivityModel createActivityModel() {
        return new ActivityModel();
    }

    public void refresh() {
        // The view calls are skipped when no view is attached, but the fetch still runs.
        if (view != null) {
            ((ActivityView) view).showLoading();
            ((ActivityView) view).resetView();
        }
        fetchActivities();
    }

    private void fetchActivities() {
        ((ActivityModel) model).loadActivities(new HttpCallback<BasePageResult<List<Activity>>>() {
            @Override
            public void onSuccess(BasePageResult<List<Activity>> result) {
                // With no view attached the result is dropped and no view method is called.
                if (view == null) {
                    return;
                }
                // A null page result shows the empty state; a non-null one passes its data list on
                // as is, with no check on its size.
                if (result != null) {
                    ((ActivityView) view).showActivities(result.getDataList());
                } else {
                    ((ActivityView) view).showNoActivity();
                }
                ((ActivityView) view).hideLoading();
            }

            @Override
            public void onError(ApiException ex) {
                if (view == null) {
                    return;
                }
                ((ActivityView) view).hideLoading();
                ((ActivityView) view).showError(
                        ResUtil.getString3(R.string.network_error_and_retry), true);
            }
        });
    }
}
