/*
 * Connects a SearchFragment's list field and loading-view field to the views with matching ids in
 * the source layout, and unbind clears both.
 */
package com.pelvolio.auto.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;

import com.edog.car.R;
import com.pelvolio.auto.view.LoadingView;

public class SearchFragment_ViewBinding<T extends SearchFragment> implements Unbinder {
  protected T target;

  public SearchFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mListView = butterknife.internal.Utils.a(source, R.id.search_listView, "field 'mListView'", ListView.class);
    target.mLoadingView = butterknife.internal.Utils.a(source, R.id.layout_search_loading_view, "field 'mLoadingView'", LoadingView.class);
  }

  @Override
  public void unbind() {
    // Call this at most once: the first call sets target to null, and a second call would
    // dereference that null.
    T target = this.target;
    target.mListView = null;
    target.mLoadingView = null;
    this.target = null;
  }

}
