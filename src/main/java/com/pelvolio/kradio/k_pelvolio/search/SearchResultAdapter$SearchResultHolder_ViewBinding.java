/*
 * Connects a SearchResultHolder to the views inside its row layout. The constructor finds each
 * view by id in the source view and stores it in a holder field, and unbind sets those fields back
 * to null. Every lookup is required, so a layout that lacks one of these ids, or holds a view of
 * another type under one, makes the constructor throw. The binding can be released once; a second
 * unbind throws IllegalStateException.
 */
package com.pelvolio.kradio.k_pelvolio.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvolio.kradio.k_pelvolio.R;

public class SearchResultAdapter$SearchResultHolder_ViewBinding implements Unbinder {
  private SearchResultAdapter.SearchResultHolder target;

  @UiThread
  public SearchResultAdapter$SearchResultHolder_ViewBinding(SearchResultAdapter.SearchResultHolder target,
      View source) {
    this.target = target;

    target.mIvSearchCover = Utils.findRequiredViewAsType(source, R.id.iv_search_cover, "field 'mIvSearchCover'", ImageView.class);
    // The title must be a KeywordTextView in the layout, because the holder calls its
    // highlightKeyword method.
    target.mTvSearchTitle = Utils.findRequiredViewAsType(source, R.id.tv_search_title, "field 'mTvSearchTitle'", KeywordTextView.class);
    target.mTvSearchSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_search_sub_title, "field 'mTvSearchSubTitle'", TextView.class);
    target.mTvSearchSeconSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_search_second_sub_title, "field 'mTvSearchSeconSubTitle'", TextView.class);
    target.mVerticalLine = Utils.findRequiredViewAsType(source, R.id.search_result_vertical_line, "field 'mVerticalLine'", ImageView.class);
    target.mSearchBgView = Utils.findRequiredView(source, R.id.search_bg_view, "field 'mSearchBgView'");
    target.mClSearchResult = Utils.findRequiredViewAsType(source, R.id.cl_search_result, "field 'mClSearchResult'", ConstraintLayout.class);
    target.mVipIcon = Utils.findRequiredViewAsType(source, R.id.vip_icon, "field 'mVipIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultAdapter.SearchResultHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes any later unbind call fail the check above.
    this.target = null;

    target.mIvSearchCover = null;
    target.mTvSearchTitle = null;
    target.mTvSearchSubTitle = null;
    target.mTvSearchSeconSubTitle = null;
    target.mVerticalLine = null;
    target.mSearchBgView = null;
    target.mClSearchResult = null;
    target.mVipIcon = null;
  }
}
