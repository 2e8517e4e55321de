package com.pelvolio.kradio.common.widget.layoutmanager;

/**
 * 滚动停止后将最近的页居中（{@link ViewPagerSnapHelper}）
 */
public class CenterSnapHelper extends ViewPagerSnapHelper {
}
