/*
 * Single-method contract for fetching home data: getDatas delivers tabs and home cells together as
 * one Pair to an HttpCallback.
 */
package com.pelvolio.kradio.k_pelvolio.home.mvp;

import android.util.Pair;

import com.pelvolio.kradio.k_pelvolio.home.item.HomeCell;
import com.pelvolio.kradio.lib.widget.tab.Tab;
import com.pelvolio.opensdk.http.core.HttpCallback;

import java.util.List;

public interface HomeDataModel {
    void getDatas(HttpCallback<Pair<List<Tab>, List<HomeCell>>> callback);
}
