package com.pelvolio.kradio.k_pelvolio.home.mvp;

import android.util.Pair;

import com.pelvolio.kradio.k_pelvolio.home.item.HomeCell;
import com.pelvolio.kradio.lib.widget.tab.Tab;
import com.pelvolio.opensdk.http.core.HttpCallback;

import java.util.List;

/**
 * 主页主体内容的提供方
 */
public interface HomeModel {

    /**
     * 获取首页数据接口
     *
     * @param callback 回调接口
     */
    void getDatas(HttpCallback<Pair<List<Tab>, List<HomeCell>>> callback);

}
