/*
 * Callback contract for a tab becoming selected or being tapped again while already selected.
 */
package com.pelvolio.kradio.lib.widget.tab;

public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
