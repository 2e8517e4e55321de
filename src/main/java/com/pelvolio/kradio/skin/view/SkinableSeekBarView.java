/*
 * Seek bar whose progress track and thumb drawables are reloaded from resources whenever applySkin
 * runs.
 */
package com.pelvolio.kradio.skin.view;

import android.content.Context;
import android.util.AttributeSet;

import com.pelvolio.kradio.common.widget.SeekBarView;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.utils.ResUtil;

import skin.support.widget.SkinCompatSupportable;

/**
 * 换肤支持进度条控件
 */
public class SkinableSeekBarView extends SeekBarView implements SkinCompatSupportable {
  /**
   * Unlike the two constructors below, this one does not call applySkin, so the view keeps
   * whatever drawables the base class set until applySkin is invoked.
   */
  public SkinableSeekBarView(Context context) {
    super(context);
  }

  public SkinableSeekBarView(Context context, AttributeSet attrs) {
    super(context, attrs);
    applySkin();
  }

  public SkinableSeekBarView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    applySkin();
  }

  @Override
  public void applySkin() {

    // 设置进度条和滑动按钮
    setProgressDrawable(ResUtil.getDrawable(R.drawable.player_progressbar_background));
    setThumb(ResUtil.getDrawable(R.drawable.player_progressbar_thumb));
  }
}
