package com.pelvolio.auto.flavor;

import com.pelvolio.sdk.core.model.CategoryData;

import java.util.ArrayList;

/**
 * 新闻资讯页头部标题配置接口
 */

public interface NewsMainTitleContentInter {

    /**
     * 初始化新闻资讯页的头部数据
     * @param list 要展示的对象
     */
    void initNewsMainTitle(ArrayList<CategoryData> list);
}
