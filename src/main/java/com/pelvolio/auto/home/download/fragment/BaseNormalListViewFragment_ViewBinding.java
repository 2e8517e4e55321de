/*
 * Does the same work as the download-list binding for a BaseNormalListViewFragment, but for three
 * views. The root and the list view are looked up under their own ids, and the loading view uses
 * the same id as the download-list layout. unbind nulls the three fields, and it may run only
 * once.
 */
package com.pelvolio.auto.home.download.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edog.car.R;
import com.pelvolio.auto.view.LoadingView;

public class BaseNormalListViewFragment_ViewBinding implements Unbinder {
  private BaseNormalListViewFragment target;

  public BaseNormalListViewFragment_ViewBinding(BaseNormalListViewFragment target,
      View source) {
    this.target = target;

    target.mRootView = Utils.findRequiredViewAsType(source, R.id.base_list_root_view, "field 'mRootView'", RelativeLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.base_search_result_listView, "field 'mListView'", ListView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.base_list_loading_view, "field 'mLoadingView'", LoadingView.class);
  }

  @Override
  public void unbind() {
    BaseNormalListViewFragment target = this.target;
    // Clearing target right after this check is what makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mListView = null;
    target.mLoadingView = null;
  }
}
