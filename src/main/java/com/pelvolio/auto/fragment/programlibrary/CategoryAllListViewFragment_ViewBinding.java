/*
 * Binds one ListView and three untyped views from a root view onto fields of a
 * CategoryAllListViewFragment, and unbind clears those same four fields once.
 */
package com.pelvolio.auto.fragment.programlibrary;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edog.car.R;

public class CategoryAllListViewFragment_ViewBinding implements Unbinder {
  private CategoryAllListViewFragment target;

  public CategoryAllListViewFragment_ViewBinding(CategoryAllListViewFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    // These three are fetched as plain View objects, so no type check applies, though a missing id
    // still throws.
    target.mViewLine1 = Utils.findRequiredView(source, R.id.view1, "field 'mViewLine1'");
    target.mViewLine2 = Utils.findRequiredView(source, R.id.view2, "field 'mViewLine2'");
    target.mViewLine3 = Utils.findRequiredView(source, R.id.view3, "field 'mViewLine3'");
  }

  @Override
  public void unbind() {
    CategoryAllListViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes any later unbind call throw.
    this.target = null;

    target.mListView = null;
    target.mViewLine1 = null;
    target.mViewLine2 = null;
    target.mViewLine3 = null;
  }
}
