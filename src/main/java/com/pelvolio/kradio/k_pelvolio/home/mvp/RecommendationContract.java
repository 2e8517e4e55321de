/*
 * Defines what the interest-tag presenter calls on its view: showing tags, an error code, an API
 * error and a save success.
 */
package com.pelvolio.kradio.k_pelvolio.home.mvp;

import com.pelvolio.kradio.lib.base.mvp.BaseView;
import com.pelvolio.opensdk.api.personalise.model.InterestTag;
import com.pelvolio.opensdk.http.error.ApiException;

import java.util.List;

/**
 * 兴趣标签推荐页面契约类
 */

public class RecommendationContract {

    public interface RecommendationView extends BaseView {
        /**
         * 显示兴趣标签
         *
         * @param list 兴趣标签列表
         */
        void showInterestTags(List<InterestTag> list);

        /**
         * Receives the error code as text, such as "-1", not a message.
         */
        void showErrorCode(String msg);

        void showApiError(ApiException exception);

        void showSaveSuccess(String msg);

    }
}
