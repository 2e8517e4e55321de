/*
 * Caches the user's subscriptions in an insertion-ordered map keyed by each item's creation time
 * as a string. The cache is filled from a remote source and can be mirrored to an optional local
 * source. A full load or a page-1 fetch replaces the cache, and later pages add to it. A
 * successful subscribe or unsubscribe updates the cache, mirrors the change locally, answers the
 * caller and then pushes the whole cached list to the registered SubscriptionsCallback observers,
 * except for items whose sort order is 5. Remote errors and false results reach the caller as
 * onError or onFailure and leave the cache unchanged.
 */
package com.pelvolio.kradio.subscribe;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.bumptech.glide.util.Preconditions;
import com.pelvolio.kradio.common.ContentInfo;
import com.pelvolio.kradio.common.SubscribeCallback;
import com.pelvolio.kradio.common.SubscribeError;
import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.subscribe.SubscribeInfo;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SubscribeRepositoryImpl extends SubscribeRepository {

    /**
     * Keys come from String.valueOf(getCreatedAt()), so two items with the same creation time
     * overwrite each other. The LinkedHashMap keeps put order, which is the order that load
     * callbacks and observers receive.
     */
    private Map<String, ContentInfo> subscribes;

    private SubscribeDataSource remoteSource;
    private SubscribeDataSource localSource;
    private boolean firstLoad = true;

    /**
     * Returns the process-wide instance. It is built with a SubscriptionApi as the remote source
     * and no local source, so every localSource branch below is skipped for an instance created
     * here.
     */
    public static SubscribeRepositoryImpl getInstance(Context context) {
        return createInstance(new SubscriptionApi(), null);
    }

    private static volatile SubscribeRepositoryImpl instance = null;

    /**
     * Double-checked locking. The volatile field makes the fully built instance visible to other
     * threads. The second null test inside the lock stops two threads that both saw null from each
     * building one. Arguments passed after the first creation are ignored.
     */
    private static SubscribeRepositoryImpl createInstance(SubscribeDataSource remoteSource, SubscribeDataSource localSource) {
        if (instance == null) {
            synchronized (SubscribeDataSource.class) {
                if (instance == null) {
                    instance = new SubscribeRepositoryImpl(remoteSource, localSource);
                }
            }
        }
        return instance;
    }

    private SubscribeRepositoryImpl(@NonNull SubscribeDataSource remoteSource,
                                    @Nullable SubscribeDataSource localSource) {
        // The remote source is required: a null one fails here, at construction time.
        Preconditions.checkNotNull(remoteSource);
        this.remoteSource = remoteSource;
        this.localSource = localSource;
        if (subscribes == null) {
            subscribes = new LinkedHashMap<>();
        }
    }

    @Override
    public void getAllSubscribes(@NonNull SubscriptionLoadCallback callback) {
        // Always goes to the network. The cache is not consulted first; it is only rebuilt from
        // the result.
        Log.i("subscribe.repo", "getAllSubscribes: 数据失效,从网络获取订阅清单.");
        loadAllSubscribes(callback);
    }

    @Override
    public void fetchSubscribeList(int pageNum,
                                       int pageSize,
                                       int sortOrder, HttpCallback<BasePageResult<List<SubscribeInfo>>> callback) {
        // The raw HttpCallback is unchecked, so onSuccess casts the payload back to the
        // page-result type. A payload of any other type fails here with ClassCastException.
        remoteSource.fetchSubscribeList(pageNum, pageSize, sortOrder, new HttpCallback() {
            public void onSuccess(Object o) {
                handleResult((BasePageResult<List<SubscribeInfo>>) o);
            }

            public void handleResult(BasePageResult<List<SubscribeInfo>> listBasePageResult) {
                Log.i("subscribe.repo", "onSuccess: 从网络获取订阅清单,成功:" + listBasePageResult);
                List<ContentInfo> list = SubscribeInfoMapper.toItems(listBasePageResult.getDataList());
                // pageNum == 1 clears the cache and the local source before adding. So fetching
                // page 1 and then page 2 leaves both pages cached, while fetching page 2 alone
                // appends to whatever was already there.
                updateSubscribes(list, pageNum == 1);
                syncLocalSource(list, pageNum == 1);
                // The caller receives the original page result, not the mapped ContentInfo list.
                // Unlike subscribe, a page fetch does not notify observers.
                if (callback != null) {
                    callback.onSuccess(listBasePageResult);
                }
            }

            @Override
            public void onError(ApiException error) {
                Log.i("subscribe.repo", "onFailure: 从网络获取订阅清单,失败:" + error.toString());
                if (callback != null) {
                    callback.onError(error);
                }
            }
        });
    }

    @Override
    public void subscribe(@NonNull ContentInfo item,
                                  @Nullable SubscribeCallback callback) {
        Preconditions.checkNotNull(item);
        remoteSource.subscribe(item, new SubscribeCallback() {
            @Override
            public void onResult(boolean result, int status) {
                Log.i("subscribe.repo", "subscribe---------->onResult = " + result + "---->status = " + status);
                if (result) {
                    // The cache, the local mirror and the caller's callback are all updated before
                    // observers are notified, so an observer that reads state sees the new item.
                    subscribes.put(String.valueOf(item.getCreatedAt()), item);
                    if (localSource != null) {
                        localSource.subscribe(item, null);
                    }
                    if (callback != null) {
                        callback.onResult(result, status);
                    }
                    // An item with sort order 5 still changes the cache but is not broadcast. It
                    // appears in the next broadcast caused by some other change.
                    if (item.getSortOrder() != 5) {
                        notifyObservers(toList(subscribes.values()));
                    }
                } else {
                    Log.i("subscribe.repo", "onResult: 订阅失败.");
                    if (callback != null) {
                        // A false result that comes without an error is reported to the caller as
                        // a SubscribeError with code -1, and the cache stays as it was.
                        callback.onFailure(new SubscribeError(-1));
                    }
                }
            }

            @Override
            public void onFailure(SubscribeError error) {
                Log.i("subscribe.repo", "subscribe---------->onFailure = " + error);
                if (callback != null) {
                    callback.onFailure(error);
                }
            }
        });
    }

    @Override
    public void unsubscribe(@NonNull ContentInfo item,
                                    @Nullable SubscribeCallback callback) {
        // checkNotNull returns its argument, so the null check and the remote call happen in one
        // expression.
        remoteSource.unsubscribe(Preconditions.checkNotNull(item), new SubscribeCallback() {
            @Override
            public void onResult(boolean result, int status) {
                Log.i("subscribe.repo", "onResult: 取消订阅:" + result);
                if (result) {
                    // The entry is removed and observers notified only when the item's key is
                    // cached. An uncached item still reaches the local mirror and the caller's
                    // callback.
                    if (subscribes != null
                            && subscribes.containsKey(String.valueOf(item.getCreatedAt()))) {
                        subscribes.remove(String.valueOf(item.getCreatedAt()));
                        if (item.getSortOrder() != 5) {
                            notifyObservers(toList(subscribes.values()));
                        }
                    }
                    if (localSource != null) {
                        localSource.unsubscribe(item, null);
                    }
                    if (callback != null) {
                        callback.onResult(result, status);
                    }

                    if (subscribes != null && item.getSortOrder() != 5) {
                        notifyObservers(toList(subscribes.values()));
                    }
                } else {
                    Log.i("subscribe.repo", "onResult: 取消订阅失败.");
                    if (callback != null) {
                        callback.onFailure(new SubscribeError(-1));
                    }
                }

            }

            @Override
            public void onFailure(SubscribeError error) {
                Log.i("subscribe.repo", "onResult: 取消订阅:错误:" + error.code);
                if (callback != null) {
                    callback.onFailure(error);
                }
            }
        });
    }

    @Override
    public void isSubscribed(String item,
                                     @NonNull SubscribeCallback callback) {
        // The callback is required. The check goes straight to the remote source and neither reads
        // nor changes the cache.
        Preconditions.checkNotNull(callback);
        Log.i("subscribe.repo", "isSubscribed: 判断订阅状态:" + item);
        remoteSource.isSubscribed(item, callback);
    }

    @Override
    public void clear() {
        // Clears both sources and the cache, then notifies observers with an empty list so their
        // views can drop all items.
        remoteSource.clear();

        if (localSource != null) {
            localSource.clear();
        }
        if (subscribes == null) {
            subscribes = new LinkedHashMap<>();
        }
        subscribes.clear();
        notifyObservers(toList(subscribes.values()));
    }

    /**
     * With clear=true the cache is replaced by items; with clear=false the items are merged in,
     * overwriting entries that share a creation-time key. An empty list with clear=true leaves the
     * cache empty.
     */
    private void updateSubscribes(List<ContentInfo> items, boolean clear) {

        if (subscribes == null) {
            subscribes = new LinkedHashMap<>();
        }
        if (clear) {
            subscribes.clear();
        }
        for (ContentInfo item : items) {
            subscribes.put(String.valueOf(item.getCreatedAt()), item);
        }

        firstLoad = false;
    }

    private void loadAllSubscribes(@NonNull SubscriptionLoadCallback callback) {
        remoteSource.getAllSubscribes(new SubscriptionLoadCallback() {
            @Override
            public void onLoaded(List<ContentInfo> items) {
                Log.i("subscribe.repo", "onSuccess: 从网络获取订阅清单,成功:" + items);
                updateSubscribes(items, true);
                syncLocalSource(items, true);

                if (callback != null) {
                    // The caller gets a new ArrayList copied from the cache, so later cache
                    // changes do not alter the list it holds.
                    callback.onLoaded(new ArrayList<>(subscribes.values()));
                }
            }

            @Override
            public void onError(SubscribeError error) {
                Log.i("subscribe.repo", "onFailure: 从网络获取订阅清单,失败:" + error.code);
                if (callback != null) {
                    callback.onError(error);
                }
            }
        });
    }

    /**
     * Mirrors a batch into the local source by calling subscribe for each item with no callback.
     * When clear is true, the local copy is wiped first. Does nothing when there is no local
     * source.
     */
    private void syncLocalSource(List<ContentInfo> items, boolean clear) {
        if (localSource != null) {
            if (clear) {
                localSource.clear();
            }
            for (ContentInfo item : items) {
                localSource.subscribe(item, null);
            }
        }
    }

    /**
     * A List is returned as it is, without a copy. Any other collection is copied into a new
     * ArrayList. A LinkedHashMap values view is not a List, so observers get a snapshot.
     */
    public static <T> List<T> toList(@NonNull Collection<T> values) {
        return values instanceof List ? (List<T>) values : new ArrayList<>(values);
    }

    /**
     * Public and unsynchronized. addObserver and removeObserver keep it free of duplicates, judged
     * by equals.
     */
    public List<SubscriptionsCallback> observers = new ArrayList<>();

    /**
     * Calls each observer in registration order on the calling thread. For subscribe and
     * unsubscribe, that is the thread on which the remote source delivers its callback.
     */
    private void notifyObservers(List<ContentInfo> items) {
        Log.i("subscribe.repo", "notifyChange: ");
        for (SubscriptionsCallback callback : observers) {
            callback.onLoaded(items);
        }
    }

    public void addObserver(SubscriptionsCallback callback) {
        if (!observers.contains(callback)) {
            observers.add(callback);
        }
    }

    public void removeObserver(SubscriptionsCallback callback) {
        if (observers.contains(callback)) {
            observers.remove(callback);
        }
    }
}
