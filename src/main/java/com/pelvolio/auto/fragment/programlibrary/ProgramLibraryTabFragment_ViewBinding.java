/*
 * Connects ProgramLibraryTabFragment's choose button, refresh grid, two loading views and recycler
 * view to the views with matching ids in the source layout; unbind drops them and the target.
 */
package com.pelvolio.auto.fragment.programlibrary;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.edog.car.R;
import com.pelvolio.auto.view.LoadingView;
import com.pelvolio.auto.view.RefreshHeaderGridView;

public class ProgramLibraryTabFragment_ViewBinding<T extends ProgramLibraryTabFragment> implements Unbinder {
  protected T target;

  /**
   * Each field is assigned from the source view by its layout id, with a field description and the
   * expected view class.
   */
  public ProgramLibraryTabFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mBtnChoose = butterknife.internal.Utils.a(source, R.id.btn_choose, "field 'mBtnChoose'", TextView.class);
    target.mRefreshHeaderGridView = butterknife.internal.Utils.a(source, R.id.program_main_gridView, "field 'mRefreshHeaderGridView'", RefreshHeaderGridView.class);
    target.mLoadingReView = butterknife.internal.Utils.a(source, R.id.layout_program_library_re_loading_view, "field 'mLoadingReView'", LoadingView.class);
    target.mLoadingView = butterknife.internal.Utils.a(source, R.id.layout_program_library_loading_view, "field 'mLoadingView'", LoadingView.class);
    target.mRecyclerView = butterknife.internal.Utils.a(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws IllegalStateException before it touches
    // any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBtnChoose = null;
    target.mRefreshHeaderGridView = null;
    target.mLoadingReView = null;
    target.mLoadingView = null;
    target.mRecyclerView = null;

    this.target = null;
  }

}
