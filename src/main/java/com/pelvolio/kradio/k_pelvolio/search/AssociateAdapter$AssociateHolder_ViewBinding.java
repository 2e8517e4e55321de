/*
 * Binds the associate-word holder's KeywordTextView field to the view with id tv_associate_word
 * inside the given source view, and nulls that field again on unbind.
 */
package com.pelvolio.kradio.k_pelvolio.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvolio.kradio.pelvolio.R;

public class AssociateAdapter$AssociateHolder_ViewBinding implements Unbinder {
  private AssociateAdapter.AssociateHolder target;

  @UiThread
  public AssociateAdapter$AssociateHolder_ViewBinding(AssociateAdapter.AssociateHolder target,
      View source) {
    this.target = target;

    // Throws if the source has no view with this id or that view is not a KeywordTextView, naming
    // the field in the message.
    target.mTvAssociateWord = Utils.findRequiredViewAsType(source, R.id.tv_associate_word, "field 'mTvAssociateWord'", KeywordTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssociateAdapter.AssociateHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field means a second unbind call hits the null check above and
    // throws.
    this.target = null;

    target.mTvAssociateWord = null;
  }
}
