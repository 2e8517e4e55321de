/*
 * Copies four views from a BaseDownloadListViewFragment layout into the fragment's fields, and
 * later clears them again under ButterKnife's Unbinder contract. The constructor finds each view
 * under the given root by its id. unbind sets the fields back to null so the fragment no longer
 * refers to views it has dropped. Only one unbind call is allowed per binding.
 */
package com.pelvolio.auto.home.download.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edog.car.R;
import com.pelvolio.auto.view.LoadingView;

public class BaseDownloadListViewFragment_ViewBinding implements Unbinder {
  private BaseDownloadListViewFragment target;

  public BaseDownloadListViewFragment_ViewBinding(BaseDownloadListViewFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name appears in that error message.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.base_recycler_root_view, "field 'mRootView'", RelativeLayout.class);
    target.mHeaderViewContainerAboveListView = Utils.findRequiredViewAsType(source, R.id.header_view_container_above_list_view, "field 'mHeaderViewContainerAboveListView'", LinearLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.base_list_view, "field 'mListView'", ListView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.base_list_loading_view, "field 'mLoadingView'", LoadingView.class);
  }

  @Override
  public void unbind() {
    BaseDownloadListViewFragment target = this.target;
    // After the first unbind, target is null, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mHeaderViewContainerAboveListView = null;
    target.mListView = null;
    target.mLoadingView = null;
  }
}
