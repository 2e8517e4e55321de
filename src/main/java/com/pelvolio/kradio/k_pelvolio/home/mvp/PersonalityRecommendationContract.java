/*
 * Defines the view callbacks a presenter uses to hand interest tags, save outcomes and errors to
 * the personalised-recommendation screen.
 */
package com.pelvolio.kradio.k_pelvolio.home.mvp;

import com.pelvolio.kradio.lib.base.mvp.ViewContract;
import com.pelvolio.opensdk.api.personalise.model.InterestTag;
import com.pelvolio.opensdk.http.error.ApiException;

import java.util.List;

/**
 * 个性化推荐模块契约类
 */

public class PersonalityRecommendationContract {

    public interface View2 extends ViewContract {

        void showErrorCode(String comment);

        void showInterestTags(List<InterestTag> interestTagList);

        void showSaveSuccess(String save);

        /**
         * Receives the ApiException object itself, unlike showErrorCode, which takes only a
         * string.
         */
        void showFetchError(ApiException comment);
    }

}
