// Stand-in for SmartRefreshLayout's RefreshLayout (not served here): the layout the listeners are called with.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
