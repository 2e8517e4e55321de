/*
 * Connects a SearchActivity to its layout. The constructor looks up each required view under
 * source by id, casts it to the declared type and stores it in the activity's fields, and unbind
 * later sets all of them back to null. Four views (word delete, search, clear history and back)
 * also get a debouncing click listener that sends the click to target.onViewClick. Those four are
 * also kept in this binding's fields so that unbind can detach their listeners. The constructor is
 * marked for the UI thread, and unbind succeeds only once per binding.
 */
package com.pelvolio.kradio.k_pelvolio.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvolio.kradio.k_pelvolio.R;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value here is what marks the bindings as already cleared.
   */
  private SearchActivity target;

  /**
   * This field and the three below are kept only so that unbind can remove the click listeners set
   * in the constructor.
   */
  private View searchWordDeleteView;
  private View searchView;
  private View clearHistoryView;
  private View backView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has the wrong type, and
    // uses the quoted text to name the field in the error, so a layout lacking any of these ids
    // fails when the activity is bound.
    target.mEtSearchWord = Utils.findRequiredViewAsType(source,
        R.id.et_search_word, "field 'mEtSearchWord'", EditText.class);
    View view;
    // Views that also take clicks are first found untyped, so the same reference can be cast for
    // the field, kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_search_word_delete,
        "field 'mIvSearchWordDelete' and method 'onViewClick'");
    target.mIvSearchWordDelete = Utils.castView(view,
        R.id.iv_search_word_delete, "field 'mIvSearchWordDelete'", ImageView.class);
    searchWordDeleteView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled and
    // re-enabled on the next main-thread pass, so a rapid double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onViewClick'");
    target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear_search_history,
        "field 'mTvClearSearchHistory' and method 'onViewClick'");
    target.mTvClearSearchHistory = Utils.castView(view,
        R.id.tv_clear_search_history, "field 'mTvClearSearchHistory'", ImageView.class);
    clearHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mRvAssociateList = Utils.findRequiredViewAsType(source,
        R.id.rv_associate_list, "field 'mRvAssociateList'", RecyclerView.class);
    target.mRvSearchHistoryTags = Utils.findRequiredViewAsType(source,
        R.id.rv_search_history_tags, "field 'mRvSearchHistoryTags'", RecyclerView.class);
    target.mRvSearchResults = Utils.findRequiredViewAsType(source,
        R.id.rv_search_results, "field 'mRvSearchResults'", RecyclerView.class);
    target.mVsSearchException = Utils.findRequiredViewAsType(source,
        R.id.vs_search_exception, "field 'mVsSearchException'", ViewStub.class);
    target.mVsSearchNetworkError = Utils.findRequiredViewAsType(source,
        R.id.vs_search_network_error, "field 'mVsSearchNetworkError'", ViewStub.class);
    // Stored as a plain View because no cast type is requested for the loading view.
    target.mSearchLoadingView = Utils.findRequiredView(source,
        R.id.search_loading, "field 'mSearchLoadingView'");
    target.mTopGuideLine = Utils.findRequiredViewAsType(source,
        R.id.search_top_guideline, "field 'mTopGuideLine'", Guideline.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source,
        R.id.search_main_layout, "field 'mRootLayout'", ConstraintLayout.class);
    target.mClSearchView = Utils.findRequiredViewAsType(source,
        R.id.cl_search_view, "field 'mClSearchView'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_search_back, "field 'mIvSearchBack' and method 'onViewClick'");
    target.mIvSearchBack = Utils.castView(view, R.id.iv_search_back, "field 'mIvSearchBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mTvSearchHistory = Utils.findRequiredViewAsType(source,
        R.id.tv_search_history, "field 'mTvSearchHistory'", TextView.class);
    target.mTvHotSearchWords = Utils.findRequiredViewAsType(source,
        R.id.tv_hot_search_words, "field 'mTvHotSearchWords'", TextView.class);
    target.mRvHotSearchWords = Utils.findRequiredViewAsType(source,
        R.id.rv_hot_search_words, "field 'mRvHotSearchWords'", RecyclerView.class);
    target.mTsSearchType = Utils.findRequiredViewAsType(source,
        R.id.ts_search_type, "field 'mTsSearchType'", TypeSpinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local before the field is cleared, so the rest of the method can
    // still reach the activity.
    SearchActivity target = this.target;
    // A second unbind throws here; without this check it would call setOnClickListener on view
    // fields that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearchWord = null;
    target.mIvSearchWordDelete = null;
    target.mTvSearch = null;
    target.mTvClearSearchHistory = null;
    target.mRvAssociateList = null;
    target.mRvSearchHistoryTags = null;
    target.mRvSearchResults = null;
    target.mVsSearchException = null;
    target.mVsSearchNetworkError = null;
    target.mSearchLoadingView = null;
    target.mTopGuideLine = null;
    target.mRootLayout = null;
    target.mClSearchView = null;
    target.mIvSearchBack = null;
    target.mTvSearchHistory = null;
    target.mTvHotSearchWords = null;
    target.mRvHotSearchWords = null;
    target.mTsSearchType = null;

    // Listeners are removed before the references are dropped; each listener captures the
    // activity, so a view kept alive elsewhere would otherwise keep the activity reachable.
    searchWordDeleteView.setOnClickListener(null);
    searchWordDeleteView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    clearHistoryView.setOnClickListener(null);
    clearHistoryView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
