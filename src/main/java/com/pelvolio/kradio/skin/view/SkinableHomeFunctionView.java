/*
 * Makes the home function buttons follow skin changes. applySkin resets each child's background
 * selector and icon, then refreshes the person-center state from the user component's bound flag.
 */
package com.pelvolio.kradio.skin.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.k_pelvolio.home.widget.HomeFunctionView;
import com.pelvolio.kradio.lib.utils.DynamicComponentObservers;
import com.pelvolio.kradio.lib.utils.ResUtil;

import skin.support.widget.SkinCompatSupportable;

/**
 * 支持换肤的HomeFunctionView
 */
public class SkinableHomeFunctionView extends HomeFunctionView implements SkinCompatSupportable {

  public SkinableHomeFunctionView(Context context) {
    super(context);
  }

  public SkinableHomeFunctionView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public SkinableHomeFunctionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public void applySkin() {
    int count = getChildCount();
    for (int i = 0; i < count; i++) {
      View view = getChildAt(i);
      view.setBackground(ResUtil.getDrawable(R.drawable.color_main_button_click_selector));
      // Each child is cast to ImageView and paired with an icon by index, so the inherited icons
      // array must have at least as many entries as there are children.
      setIcon((ImageView) view, icons[i]);
    }
    boolean isLogin = false;
    try{
      isLogin = (boolean) DynamicComponentObservers.getComponentValue("UserComponent","isUserBound");
    }catch (Exception e){
      e.printStackTrace();
    }
    setPersonCenterStatus(isLogin);
  }

}
