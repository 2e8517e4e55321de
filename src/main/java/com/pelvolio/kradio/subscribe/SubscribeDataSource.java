/*
 * Contract shared by the subscription repositories and the sources they delegate to: load the full
 * list or one page, subscribe, unsubscribe, check one item, and clear. Every operation reports its
 * outcome through a callback instead of returning a value.
 */
package com.pelvolio.kradio.subscribe;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelvolio.kradio.common.ContentInfo;
import com.pelvolio.kradio.common.SubscribeCallback;
import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.subscribe.SubscribeInfo;
import com.pelvolio.opensdk.http.core.HttpCallback;

import java.util.List;

public interface SubscribeDataSource {

    void getAllSubscribes(@NonNull SubscriptionLoadCallback callback);

    /**
     * Paged fetch. The repository treats pageNum 1 as the first page and replaces its cache when
     * that page arrives.
     */
    void fetchSubscribeList(int pageNum,
                            int pageSize,
                            int sortOrder,
                            HttpCallback<BasePageResult<List<SubscribeInfo>>> callback);

    /**
     * The callback may be null when the caller does not need the outcome, as when the repository
     * mirrors a change into its local source.
     */
    void subscribe(@NonNull ContentInfo item,
                           @Nullable SubscribeCallback callback);

    void unsubscribe(@NonNull ContentInfo item,
                             @Nullable SubscribeCallback callback);

    void isSubscribed(String item,
                              @NonNull SubscribeCallback callback);

    void clear();
}
