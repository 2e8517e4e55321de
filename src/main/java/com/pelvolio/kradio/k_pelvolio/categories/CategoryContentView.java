/*
 * View contract for the category content screen: it receives the loaded program list, the tab
 * entries for its tab layout, or an API error to show.
 */
package com.pelvolio.kradio.k_pelvolio.categories;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.pelvolio.kradio.common.ProgramInfo;
import com.pelvolio.kradio.lib.base.mvp.ViewContract;
import com.pelvolio.opensdk.http.error.ApiException;

import java.util.ArrayList;
import java.util.List;

public interface CategoryContentView extends ViewContract {

    void showCategories(List<ProgramInfo> infoList);

    void showTabEntities(ArrayList<CustomTabEntity> entities);

    void showApiError(ApiException e);
}
