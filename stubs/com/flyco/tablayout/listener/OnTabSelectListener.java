// Stand-in for FlycoTabLayout's OnTabSelectListener (not served here): told when the user selects a tab or taps the selected one again.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
