/*
 * Fetches the brand radio list through a lazily created singleton and hands the caller only the
 * list's first entry.
 */
package com.pelvolio.kradio.network;

import com.pelvolio.base.utils.CollectionUtils;
import com.pelvolio.kradio.network.model.DefaultPlayData;
import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.http.core.HttpCallback;

import java.util.List;

public class DefaultPlayRequest extends BaseRequest {

    private final BrandRadioService brandRadioService;

    public static DefaultPlayRequest getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private DefaultPlayRequest() {
        // The Retrofit service is created once with the singleton and reused by every fetch.
        brandRadioService = obtainRetrofitService(BrandRadioService.class);

    }

    public void fetchDefaultPlay(HttpCallback<DefaultPlayData> httpCallback) {
        doHttpDeal(brandRadioService.getBrandRadio(),
            result -> {
                List<DefaultPlayData> resultData = result.getResult();
                // A null or empty list maps to null; otherwise the first element is passed on, so
                // a list of three entries yields the first and drops the other two.
                return CollectionUtils.isEmpty(resultData) ? null : resultData.get(0);
            }, httpCallback);
    }

    private static final class InstanceHolder {
        /**
         * Created when getInstance first touches this holder class.
         */
        private static final DefaultPlayRequest INSTANCE = new DefaultPlayRequest();
    }
}
