// Stand-in for TwinklingRefreshLayout's RefreshListenerAdapter (not served here): told when the layout starts refreshing or loading more.
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {

    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
