/*
 * Looks up the bottom and top text views of a FunctionPairCell in a source view by resource id and
 * stores them in the cell's fields; unbind then clears those fields so the cell no longer holds
 * the views.
 */
package com.pelvolio.kradio.k_pelvolio.home.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvolio.kradio.pelvolio.R;

public class FunctionPairCell_ViewBinding implements Unbinder {
  private FunctionPairCell target;

  @UiThread
  public FunctionPairCell_ViewBinding(FunctionPairCell target, View source) {
    this.target = target;

    target.mTvItemHomeFunctionBottom = Utils.findRequiredViewAsType(source, R.id.tv_item_home_function_bottom, "field 'mTvItemHomeFunctionBottom'", TextView.class);
    target.mTvItemHomeFunctionTop = Utils.findRequiredViewAsType(source, R.id.tv_item_home_function_top, "field 'mTvItemHomeFunctionTop'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FunctionPairCell target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvItemHomeFunctionBottom = null;
    target.mTvItemHomeFunctionTop = null;
  }
}
