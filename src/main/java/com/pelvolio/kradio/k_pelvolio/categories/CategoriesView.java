/*
 * View contract for a category screen: a presenter pushes tab entries, the PlayInfo items of a
 * sub-category, or an ApiException for the view to show.
 */
package com.pelvolio.kradio.k_pelvolio.categories;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.pelvolio.kradio.common.PlayInfo;
import com.pelvolio.kradio.lib.base.mvp.BaseView;
import com.pelvolio.opensdk.http.error.ApiException;

import java.util.ArrayList;
import java.util.List;

public interface CategoriesView extends BaseView {
    /**
     * 显示tab.
     * @param tabs tabs
     */
    void showTabs(ArrayList<CustomTabEntity> tabs);

    /**
     * 子分类item.
     */
    void showSubCategories(List<PlayInfo> subCategories);

    /**
     * 显示api错误.
     */
    void showApiError(ApiException e);
}
