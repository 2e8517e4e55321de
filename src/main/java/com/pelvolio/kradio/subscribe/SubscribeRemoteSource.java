/*
 * Serves subscription data from the remote API: each method sends one SubscribeRequest call and
 * turns its HttpCallback answer into the caller's SubscriptionCallback or ResultCallback. The
 * class holds no fields, so calls share no state and release has nothing to free. Callbacks are
 * checked for null, and results are dropped when none is given. ErrorInfo codes are -1, except
 * when fetchSubscriptions relays the ApiException's own code. A successful subscribe or
 * unsubscribe response sends tracking events before the callback runs.
 */
package com.pelvolio.kradio.subscribe;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.pelvolio.kradio.common.ErrorInfo;
import com.pelvolio.kradio.common.ItemInfo;
import com.pelvolio.kradio.common.ResultCallback;
import com.pelvolio.kradio.common.tracking.TrackingFacade;
import com.pelvolio.kradio.component.ComponentContext;
import com.pelvolio.kradio.pelvolio.R;
import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.utils.NetworkUtils;
import com.pelvolio.kradio.lib.utils.ResourceUtils;
import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.subscribe.SubscribeInfo;
import com.pelvolio.opensdk.api.subscribe.SubscribeRequest;
import com.pelvolio.opensdk.api.subscribe.SubscribeStatus;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络数据源的订阅管理
 */

public class SubscribeRemoteSource implements SubscriptionDataSource {

    @Override
    public void fetchSubscriptions(@Nullable final SubscriptionCallback callback) {
        // A single request is issued with the arguments 1 and 1000, and no later request follows,
        // so the callback sees only what that one response holds.
        new SubscribeRequest().getSubscribeList(1, 1000, new HttpCallback<BasePageResult<List<SubscribeInfo>>>() {

            @Override
            public void onSuccess(BasePageResult<List<SubscribeInfo>> bytesBasePageResult) {
                handleResult(bytesBasePageResult);
            }

            @Override
            public void onError(ApiException e) {
                if (callback == null) {
                    return;
                }
                // Unlike the other methods, which use -1, this failure keeps the ApiException's
                // code, message and the exception itself.
                ErrorInfo error = new ErrorInfo(e.getCode());
                error.description = e.getMessage();
                error.exception = e;
                callback.onFailure(error);
            }

            // A null response fails with code -1, and a null data list succeeds with an empty
            // list. Null entries are dropped by toSubscriptionItem, so the list can be shorter
            // than the server's: three entries with one null give a two-item list.
            public void handleResult(BasePageResult<List<SubscribeInfo>> result) {
                if (callback == null) {
                    return;
                }

                if (result != null) {

                    List<ItemInfo> list = new ArrayList<>();
                    List<SubscribeInfo> subscribeInfos = result.getDataList();
                    if (subscribeInfos != null) {
                        for (int i = 0; i < subscribeInfos.size(); i++) {
                            ItemInfo info = toSubscriptionItem(subscribeInfos.get(i));
                            if (info != null) {
                                list.add(info);
                            }
                        }
                    }
                    if (subscribeInfos != null) {
                        callback.onSuccess(list);
                    } else {
                        callback.onSuccess(new ArrayList<ItemInfo>());
                    }
                } else {
                    callback.onFailure(new ErrorInfo(-1));
                }
            }
        });
    }

    @Override
    public void isSubscribed(String id, final ResultCallback callback) {

        long moduleId;

        // A non-numeric id is logged, the callback gets code -1 and no request is sent.
        try {
            moduleId = Long.valueOf(id);
        } catch (Exception e) {
            Log.i("subscribe", "isSubscribed, invalid radio id", e);
            if (callback != null) {
                ErrorInfo error = new ErrorInfo(-1);
                error.description = e.getMessage();
                callback.onError(error);
            }
            return;
        }

        // The network check runs only after the id parses. When offline, the callback gets code -1
        // and an ApiException carrying the no-network string, and the server is not asked.
        if (!NetworkUtils.isNetworkAvailable(AppDelegate.getInstance().getApplication(), false)) {
            if (callback != null) {
                ErrorInfo error = new ErrorInfo(-1);
                error.exception = new ApiException(ResourceUtils.getString(R.string.no_net_work_str));
                callback.onError(error);
            }
            return;
        }


        new SubscribeRequest().isSubscribed(moduleId, new HttpCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean bool) {
                handleResult(bool);
            }

            @Override
            public void onError(ApiException e) {
                if (callback != null) {
                    ErrorInfo error = new ErrorInfo(-1);
                    error.exception = e;
                    callback.onError(error);
                }
            }

            public void handleResult(Boolean result) {
                if (callback != null) {
                    // The flag is sent both ways: true gives onResult(true, 1) and false gives
                    // onResult(false, 0).
                    callback.onResult(result, result ? 1 : 0);
                }
            }
        });
    }


    @Override
    public void subscribe(@NonNull final ItemInfo item, @Nullable final ResultCallback callback) {
        // The item must not be null, since its id is sent now and its total and label are read
        // again for tracking.
        new SubscribeRequest().subscribe(item.getId(), new HttpCallback<SubscribeStatus>() {
            @Override
            public void onSuccess(SubscribeStatus status) {
                handleStatus(status);
            }

            @Override
            public void onError(ApiException e) {
                if (callback != null) {
                    ErrorInfo error = new ErrorInfo(-1);
                    error.exception = e;
                    callback.onError(error);
                }
            }

            public void handleStatus(SubscribeStatus status) {

                // The item's total is sent as the tracking type; toSubscriptionItem stores the
                // server's type in total, so items built there report their type.
                int code = status.getStatus();

                // Both trackers get the same fields, with "1" as the event for subscribe.
                TrackingFacade.reportDetailed(
                        "1",//SUBSCRIBE_OPERATION代表当前操作
                        String.valueOf(item.getTotal()),//SUBSCRIBE_TYPE代表当前类型
                        item.getLabel(),//当前被订阅模块id
                        String.valueOf(item.getId())//当前被订阅的id

                );
                // The ReportComponent call carries the same four fields as extras, and its result
                // is not used.
                ComponentContext.obtainBuilder("ReportComponent")
                        .setAction("addSubscribeEvent")
                        .putExtra("event","1")
                        .putExtra("type",String.valueOf(item.getTotal()))
                        .putExtra("location",item.getLabel())
                        .putExtra("id",String.valueOf(item.getId()))
                        .build()
                        .getResult();

                // Any non-zero status counts as subscribed: status 1 gives onResult(true, 1),
                // status 0 gives onResult(false, 0). Tracking above has already run either way.
                if (callback != null) {
                    callback.onResult(code != 0, code);
                }
            }
        });
    }

    @Override
    public void unsubscribe(@NonNull final ItemInfo item, @Nullable final ResultCallback callback) {

        new SubscribeRequest().unsubscribe(item.getId(), new HttpCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean bool) {
                handleResult(bool);
            }

            @Override
            public void onError(ApiException e) {
                if (callback != null) {
                    ErrorInfo error = new ErrorInfo(-1);
                    error.exception = e;
                    callback.onError(error);
                }
            }

            // Both reports go out whether or not the server confirmed the unsubscribe; "0" is the
            // event here.
            public void handleResult(Boolean result) {
                TrackingFacade.reportDetailed(
                        "0" ,//SUBSCRIBE_OPERATION代表当前操作
                        String.valueOf(item.getTotal()) ,//SUBSCRIBE_TYPE代表当前类型
                        item.getLabel(),//当前被订阅模块id
                        String.valueOf(item.getId())
                );

                ComponentContext.obtainBuilder("ReportComponent")
                        .setAction("addSubscribeEvent")
                        .putExtra("event","0")
                        .putExtra("type",String.valueOf(item.getTotal()))
                        .putExtra("location",item.getLabel())
                        .putExtra("id",String.valueOf(item.getId()))
                        .build()
                        .getResult();
                // The same mapping as in isSubscribed applies: true is code 1, false is code 0.
                if (callback != null) {
                    callback.onResult(result, result ? 1 : 0);
                }
            }
        });
    }

    @Override
    public void release() {

    }

    public static ItemInfo toSubscriptionItem(SubscribeInfo info) {

        if (info == null) {
            return null;
        }

        ItemInfo item = new ItemInfo();
        item.setId(info.getId());
        item.setTitle(info.getName());
        item.setTotal(info.getType());
        item.setDescription(info.getDesc());
        item.setCover(info.getImg());
        item.setAuthor(String.valueOf(info.getUpdateTime()));
        item.setPageSize(info.getUpdateNum());
        item.setLevel(info.getCountNum());
        item.setCount(info.getHasCopyright());
        item.setRank(info.getIsOnline());

        return item;
    }

}
