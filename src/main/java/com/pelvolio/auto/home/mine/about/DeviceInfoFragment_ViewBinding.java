/*
 * Binds a DeviceInfoFragment's close ImageView and RecyclerView by id from a source view, and
 * routes clicks on the close image to the fragment's onViewClicked. A missing view, or one of the
 * wrong type, makes the constructor throw; unbind later reverses everything once.
 */
package com.pelvolio.auto.home.mine.about;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edog.car.R;

public class DeviceInfoFragment_ViewBinding implements Unbinder {
  private DeviceInfoFragment target;

  /**
   * Kept only so unbind can detach the click listener set in the constructor.
   */
  private View closeView;

  public DeviceInfoFragment_ViewBinding(final DeviceInfoFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_device_info_close, "field 'mIvDeviceInfoClose' and method 'onViewClicked'");
    target.mIvDeviceInfoClose = Utils.castView(view, R.id.iv_device_info_close, "field 'mIvDeviceInfoClose'", ImageView.class);
    closeView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so quick double taps call onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mRvDeviceInfo = Utils.findRequiredViewAsType(source, R.id.rv_device_info, "field 'mRvDeviceInfo'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DeviceInfoFragment target = this.target;
    // Because target is nulled next, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvDeviceInfoClose = null;
    target.mRvDeviceInfo = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
