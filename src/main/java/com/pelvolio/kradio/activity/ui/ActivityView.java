/*
 * Contract ActivityPresenter drives: loading on and off, the list, an empty state and an error
 * with an optional retry.
 */
package com.pelvolio.kradio.activity.ui;

import com.pelvolio.kradio.lib.base.mvp.BaseView;
import com.pelvolio.opensdk.api.activity.model.Activity;

import java.util.List;

public interface ActivityView extends BaseView {
    /**
     * 显示活动列表
     *
     * @param data 活动列表
     */
    void showActivities(List<Activity> data);

    void showError(final String msg, final boolean retry);

    void showLoading();

    void hideLoading();

    void showNoActivity();

    void resetView();
}
