/*
 * Hook that takes a list of recommendations and returns the list to use in its place.
 */
package com.pelvolio.auto.flavor;

import com.pelvolio.sdk.core.model.RecommendData;

import java.util.List;

public interface NewsSmartRecommendDataDealInter {

    /**
     * @Description 新闻智能推荐过滤数据
     * @return 处理后的数据
     */
    List<RecommendData> doRecommendData(List<RecommendData> list);

}
