/*
 * Butter Knife binding for BaseTabFragment: the constructor looks up seven views under the given
 * source view and writes them into the fragment's fields, and unbind sets those fields back to
 * null. The fields must be assigned before the fragment touches them.
 */
package com.pelvolio.kradio.category.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.pelvolio.kradio.pelvolio.R;

public class BaseTabFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; it is null once unbind has run.
   */
  private BaseTabFragment target;

  @UiThread
  public BaseTabFragment_ViewBinding(BaseTabFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the requested
    // class; the quoted text names the field in that error message.
    target.mLlSubcategoryRoot = Utils.findRequiredViewAsType(source, R.id.ll_subcategory_root, "field 'mLlSubcategoryRoot'", LinearLayout.class);
    target.mStbSubcategoryTabTitle = Utils.findRequiredViewAsType(source, R.id.stb_subcategory_tab_title, "field 'mStbSubcategoryTabTitle'", SlidingTabLayout.class);
    target.mTabLayoutContent = Utils.findRequiredViewAsType(source, R.id.tabLayoutContent, "field 'mTabLayoutContent'", LinearLayout.class);
    target.mTvRefreshBtn = Utils.findRequiredViewAsType(source, R.id.tv_refresh_btn, "field 'mTvRefreshBtn'", ImageView.class);
    // Bound as a plain View, so only its presence is checked, not its class.
    target.mViewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
    target.mVpSubcategoryContent = Utils.findRequiredViewAsType(source, R.id.vp_subcategory_content, "field 'mVpSubcategoryContent'", ViewPager.class);
    target.mVsLayoutErrorPage = Utils.findRequiredViewAsType(source, R.id.vs_layout_error_page, "field 'mVsLayoutErrorPage'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseTabFragment target = this.target;
    // A second unbind call fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields so that the check above catches any repeat call; nulling
    // the fields lets the fragment drop its view references.
    this.target = null;

    target.mLlSubcategoryRoot = null;
    target.mStbSubcategoryTabTitle = null;
    target.mTabLayoutContent = null;
    target.mTvRefreshBtn = null;
    target.mViewDivider = null;
    target.mVpSubcategoryContent = null;
    target.mVsLayoutErrorPage = null;
  }
}
