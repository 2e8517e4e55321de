/*
 * A network-backed SubscribeDataSource: each call builds a new SubscribeRequest and turns its
 * untyped HttpCallback into the app's callbacks. getAllSubscribes walks the pages and hands back
 * one combined list, while fetchSubscribeList forwards a single page unchanged. subscribe and
 * unsubscribe report the action through ReportManager and a "ReportComponent" session before they
 * answer. isSubscribed checks the id and the network before it asks the server.
 */
package com.pelvolio.kradio.subscribe;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.pelvolio.kradio.common.ContentInfo;
import com.pelvolio.kradio.common.SubscribeCallback;
import com.pelvolio.kradio.common.SubscribeError;
import com.pelvolio.kradio.common.events.ReportManager;
import com.pelvolio.kradio.component.ComponentSession;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.utils.NetworkUtil;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.subscribe.SubscribeInfo;
import com.pelvolio.opensdk.api.subscribe.SubscribeRequest;
import com.pelvolio.opensdk.api.subscribe.SubscribeStatus;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionApi implements SubscribeDataSource {
   @Override
   public void getAllSubscribes(final @Nullable SubscriptionLoadCallback callback) {
      // One request object and one infos list carry through every page request, so the list keeps
      // growing across pages.
      SubscribeRequest request = new SubscribeRequest();
      List<ContentInfo> infos = new ArrayList<>();
      // Pages of at most 50 are fetched one after another until the server reports no next page.
      request.getSubscribeList(1, 50, new HttpCallback() {
         @Override
         public void onSuccess(Object o) {
            handleResult((BasePageResult<List<SubscribeInfo>>) o);
         }

         public void handleResult(BasePageResult<List<SubscribeInfo>> t) {
            // With no callback the first response ends the walk, and no further pages are
            // requested.
            if (callback == null) return;
            if (t != null) {
               List<SubscribeInfo> list = t.getDataList();
               if (list != null) {
                  for (int i = 0; i < list.size(); i++) {
                     // toItem returns null only for a null element, and such elements are skipped.
                     ContentInfo info = SubscribeInfoMapper.toItem(list.get(i));
                     if (info != null) {
                        infos.add(info);
                     }
                  }
               }
               if (t.getHaveNext() == 1) {
                  // Passes this same callback, so the next page comes back into handleResult with
                  // the items gathered so far. For example, page 1 with haveNext 1 and nextPage 2,
                  // then page 2 with haveNext 0, ends in one onLoaded holding both pages.
                  request.getSubscribeList(t.getNextPage(), 50, this);
                  return;
               }
               // A missing data list adds nothing, while a missing result is an error with code -1.
               callback.onLoaded(infos);

            } else {
               callback.onError(new SubscribeError(-1));
            }
         }

         @Override
         public void onError(ApiException e) {
            if (callback == null) return;
            // Keeps the server's code and message. A failure on a later page throws away the items
            // already gathered.
            SubscribeError error = new SubscribeError(e.getCode());
            error.message = e.getMessage();
            error.exception = e;
            callback.onError(error);
         }
      });
   }

   @Override
   public void fetchSubscribeList(int dataType, int currentPage, int pageSize, HttpCallback<BasePageResult<List<SubscribeInfo>>> callback) {
      SubscribeRequest request = new SubscribeRequest();
      request.getSubscribeList(dataType, currentPage, pageSize, new HttpCallback() {
         @Override
         public void onSuccess(Object o) {
            handleResult((BasePageResult<List<SubscribeInfo>>) o);
         }

         public void handleResult(BasePageResult<List<SubscribeInfo>> result) {
            if (callback == null) return;
            // The page result, null included, is passed on without any mapping.
            callback.onSuccess(result);
         }

         @Override
         public void onError(ApiException e) {
            if (callback == null) return;
            callback.onError(e);
         }
      });
   }

   @Override
   public void subscribe(final @NonNull ContentInfo item, final @Nullable SubscribeCallback callback) {
      SubscribeRequest request = new SubscribeRequest();
      // createdAt carries the subscription id, as SubscribeInfoMapper.toItem stores it.
      request.subscribe(item.getCreatedAt(), new HttpCallback() {

         @Override
         public void onSuccess(Object o) {
            handleStatus((SubscribeStatus) o);
         }

         public void handleStatus(SubscribeStatus status) {
            int statusInt = status.getStatus();
            // Event "1" marks a subscribe; the report and the session carry the same type,
            // location (from summary) and id.
            ReportManager.reportExpose("1", String.valueOf(item.getSortOrder()),
                    item.getSummary(), String.valueOf(item.getCreatedAt()));
            ComponentSession session = ComponentSession.builder("ReportComponent")
                    .setTag("addSubscribeEvent")
                    .putParam("event", "1")
                    .putParam("type", String.valueOf(item.getSortOrder()))
                    .putParam("location", item.getSummary())
                    .putParam("id", String.valueOf(item.getCreatedAt()))
                    .build();
            session.getState();

            if (callback != null) {
               // Any non-zero status counts as subscribed, and the raw status goes along as well;
               // 1 gives (true, 1) and 0 gives (false, 0).
               callback.onResult(statusInt != 0, statusInt);
            }
         }

         @Override
         public void onError(ApiException e) {
            if (callback != null) {
               // Failures always carry code -1 with the ApiException attached; no message is set.
               SubscribeError error = new SubscribeError(-1);
               error.exception = e;
               callback.onFailure(error);
            }
         }
      });
   }

   @Override
   public void unsubscribe(final @NonNull ContentInfo item, final @Nullable SubscribeCallback callback) {
      SubscribeRequest request = new SubscribeRequest();
      request.unsubscribe(item.getCreatedAt(), new HttpCallback() {
         @Override
         public void onSuccess(Object o) {
            handleResult((Boolean) o);
         }

         public void handleResult(Boolean status) {
            // Event "0" marks an unsubscribe, under the same addSubscribeEvent tag that subscribe
            // uses.
            ReportManager.reportExpose("0", String.valueOf(item.getSortOrder()),
                    item.getSummary(), String.valueOf(item.getCreatedAt()));
            ComponentSession session = ComponentSession.builder("ReportComponent")
                    .setTag("addSubscribeEvent")
                    .putParam("event", "0")
                    .putParam("type", String.valueOf(item.getSortOrder()))
                    .putParam("location", item.getSummary())
                    .putParam("id", String.valueOf(item.getCreatedAt()))
                    .build();
            session.getState();
            if (callback != null) {
               // true gives (true, 1) and false gives (false, 0); SubscriptionPresenter reads true
               // as a successful unsubscribe.
               callback.onResult(status, status ? 1 : 0);
            }
         }

         @Override
         public void onError(ApiException e) {
            if (callback != null) {
               SubscribeError error = new SubscribeError(-1);
               error.exception = e;
               callback.onFailure(error);
            }
         }
      });
   }

   @Override
   public void isSubscribed(String radioId, final SubscribeCallback callback) {
      // A radio id that is not a number fails with code -1.
      long radioIdInt ;
      try {
         radioIdInt = Long.valueOf(radioId);
      } catch (Exception e) {
         Log.i("subscribe", "isSubscribed, invalid radio id", e);
         if (callback != null) {
            callback.onFailure(new SubscribeError(-1));
         }
         return;
      }

      // When offline, fails at once with code -1 and an ApiException holding the no-network
      // string, and sends no request.
      if(!NetworkUtil.isNetworkAvailableShowToast(AppDelegate.getInstance().getApplication(), false)) {
         if (callback != null) {
            SubscribeError error = new SubscribeError(-1);
            ApiException e = new ApiException(ResUtil.getString(R.string.no_net_work_str));
            error.exception = e;
            callback.onFailure(error);
         }
         return;
      }

      SubscribeRequest request = new SubscribeRequest();
      request.isSubscribed(radioIdInt, new HttpCallback() {
         @Override
         public void onSuccess(Object o) {
            handleResult((Boolean) o);
         }

         public void handleResult(Boolean status) {
            if (callback != null) {
               // The server's answer maps to (true, 1) or (false, 0).
               callback.onResult(status, status ? 1 : 0);
            }
         }

         @Override
         public void onError(ApiException e) {
            if (callback != null) {
               SubscribeError error = new SubscribeError(-1);
               error.exception = e;
               callback.onFailure(error);
            }
         }
      });
   }

   @Override
   public void clear() {

   }
}
