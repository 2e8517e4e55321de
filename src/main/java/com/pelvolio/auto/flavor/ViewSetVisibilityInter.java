/*
 * A single callback that takes a View and an int visibility value and returns nothing.
 */
package com.pelvolio.auto.flavor;

import android.view.View;

/**
 * View visibility 相关的操作
 */
public interface ViewSetVisibilityInter {
    void onVisibility(View viewHolder, int visibility);
}
