/*
 * Exposes subscription operations on the component bus: onCall dispatches an action name to a
 * handler that reads cp and other inputs from the caller's params, asks SubscribeRepository.create
 * for the repository of that cp, and replies later by registering an ActionParams under the
 * caller's call id. Every reply carries RESULT_IS_SUCCESS plus either a result value or
 * RESULT_ERROR. The constructor also subscribes to change notifications from the repositories
 * created for cp 1 and cp 2 and rebroadcasts them to dynamic component observers under the name
 * SubscribeComponent.
 */
package com.pelvolio.kradio.subscribe;

import android.util.Log;

import com.pelvolio.kradio.common.ContentInfo;
import com.pelvolio.kradio.common.SubscribeCallback;
import com.pelvolio.kradio.common.SubscribeError;
import com.pelvolio.kradio.component.ActionParams;
import com.pelvolio.kradio.component.ComponentEvent;
import com.pelvolio.kradio.component.ComponentSession;
import com.pelvolio.kradio.component.IComponent;
import com.pelvolio.kradio.component.SharedConst;
import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.utils.DynamicComponentObservers;
import com.pelvolio.kradio.user.UserManager;
import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.subscribe.SubscribeInfo;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SharedConst
public class SubscribeComponent implements IComponent {

    /**
     * Action names compared in onCall; only the first five have a case there.
     */
    public static final String FUN_SUBSCRIBE = "subscribe";
    public static final String FUN_UNSUBSCRIBE = "unsubscribe";
    public static final String FUN_ISSUBSCRIBE = "isSubscribe";
    public static final String FUN_GET_ALL_SUBSCRIBES = "getAllSubscribes";
    public static final String FUN_GET_PAGE_SUBSCRIBES = "getPageSubscribes";
    public static final String FUN_ADD_SUBSCRIBE_CHANGE_LISTENER = "addSubscribeChangeListener";
    public static final String FUN_REMOVE_SUBSCRIBE_CHANGE_LISTENER = "removeSubscribeChangeListener";

    /**
     * Keys for the caller's params map and for the reply ActionParams; callers and readers must
     * use these exact strings.
     */
    public static final String PARAM_CP = "cp";
    public static final String PARAM_SUBSCRIBE_DATA = "SubscribeData";
    public static final String PARAM_PAGE_TYPE = "type";
    public static final String PARAM_PAGE_INDEX = "pageIndex";
    public static final String PARAM_PAGE_COUNT = "pageCount";
    public static final String RESULT_IS_SUCCESS = "isSuccess";
    public static final String RESULT_ERROR = "errorInfo";
    public static final String RESULT_OF_SUBSCRIBE = "resultOfSubscribe";
    public static final String RESULT_OF_UNSUBSCRIBE = "resultOfUnsubscribe";
    public static final String RESULT_OF_IS_SUBSCRIBE = "resultOfIsSubscribe";
    public static final String RESULT_OF_GET_ALL_SUBSCRIBES = "resultOfGetAllSubscribes";
    public static final String RESULT_ON_SUBSCRIBES_CHANGED = "resultOfOnSubscribesChanged";
    public static final String RESULT_ON_QQ_SUBSCRIBES_CHANGED = "resultOfOnQQSubscribesChanged";
    public static final String TAG = "subscribe.component";

    /**
     * Registration happens per construction, so each new instance adds one listener pair to
     * whatever repositories create returns for cp 1 and cp 2.
     */
    public SubscribeComponent() {
        // 将订阅变化转发给动态组件的观察者
        addSubscribeChangeListener(new SubscribeChangeListener());
        // The cp 2 repository gets a different listener type because it reports through
        // QqSubscriptionRepository.CacheListener rather than SubscriptionsCallback.
        addQQSubscribeChangeListener(new QqSubscribeChangeListener());
    }

    @Override
    public boolean onCall(ComponentEvent caller) {
        // Returns true as soon as a handler has started, since the reply arrives later through
        // ComponentSession; unmatched names, including the two listener action names, return
        // false.
        switch (caller.actionName()) {
            case FUN_SUBSCRIBE:
                subscribeAsync(caller);
                return true;
            case FUN_UNSUBSCRIBE:
                unsubscribeAsync(caller);
                return true;
            case FUN_ISSUBSCRIBE:
                isSubscribeAsync(caller);
                return true;
            case FUN_GET_ALL_SUBSCRIBES:
                getAllSubscribes(caller);
                return true;
            case FUN_GET_PAGE_SUBSCRIBES:
                getPageSubscribes(caller);
                return true;
        }

        return false;
    }

    private void getAllSubscribes(ComponentEvent caller) {
        // cp must be present and an Integer: a missing value fails unboxing with
        // NullPointerException and another type fails with ClassCastException.
        final int cp = (int) caller.getParams().get(PARAM_CP);
        final SubscribeRepository repository = SubscribeRepository.create(
                AppDelegate.getInstance().getApplication(), cp);
        // Success replies carry the full list under RESULT_OF_GET_ALL_SUBSCRIBES; failures carry
        // the SubscribeError under RESULT_ERROR.
        repository.getAllSubscribes(new SubscriptionLoadCallback() {
            @Override
            public void onLoaded(List<ContentInfo> list) {
                ActionParams params = new ActionParams();
                params.addData(RESULT_IS_SUCCESS, true);
                params.addData(RESULT_OF_GET_ALL_SUBSCRIBES, list);
                ComponentSession.registerListener(caller.getCallId(), params);
            }

            @Override
            public void onError(SubscribeError error) {
                ActionParams params = new ActionParams();
                params.addData(RESULT_IS_SUCCESS, false);
                params.addData(RESULT_ERROR, error);
                ComponentSession.registerListener(caller.getCallId(), params);
            }
        });
    }

    private void getPageSubscribes(ComponentEvent caller) {
        final int cp = (int) caller.getParams().get(PARAM_CP);
        int pageIndex = (int) caller.getParams().get(PARAM_PAGE_INDEX);
        int pageCount = (int) caller.getParams().get(PARAM_PAGE_COUNT);
        // type defaults to 0: if the param is absent or not an Integer, the cast throws, the
        // exception is printed and 0 is kept, whereas pageIndex and pageCount above have no such
        // fallback.
        int type = 0;
        try {
            type = (int) caller.getParams().get(PARAM_PAGE_TYPE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final SubscribeRepository repository = SubscribeRepository.create(
                AppDelegate.getInstance().getApplication(), cp);
        repository.fetchSubscribeList(type, pageIndex, pageCount, new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                // The raw HttpCallback delivers Object, so the data is cast to BasePageResult and
                // replied under the same RESULT_OF_GET_ALL_SUBSCRIBES key that the full-list
                // action uses.
                sendPageResult((BasePageResult)data);
            }

            public void sendPageResult(BasePageResult<List<SubscribeInfo>> result) {
                ActionParams params = new ActionParams();
                params.addData(RESULT_IS_SUCCESS, true);
                params.addData(RESULT_OF_GET_ALL_SUBSCRIBES, result);
                ComponentSession.registerListener(caller.getCallId(), params);
            }

            @Override
            public void onError(ApiException e) {
                // Here RESULT_ERROR holds an ApiException, while the other handlers put a
                // SubscribeError there, so readers of that key may see either type.
                ActionParams params = new ActionParams();
                params.addData(RESULT_IS_SUCCESS, false);
                params.addData(RESULT_ERROR, e);
                ComponentSession.registerListener(caller.getCallId(), params);

            }
        });
    }

    private void isSubscribeAsync(ComponentEvent caller) {
        final int cp = (int) caller.getParams().get(PARAM_CP);
        // A missing SubscribeData param casts to null, which is dereferenced below only when the
        // user is bound.
        ContentInfo subscribeData = (ContentInfo) caller.getParams().get(PARAM_SUBSCRIBE_DATA);
        // Unbound users are not queried; they get an immediate reply of isSuccess false, result 0
        // and a SubscribeError with code 0.
        if(UserManager.getInstance().isUserBound()){
            SubscribeRepository.create(
                    AppDelegate.getInstance().getApplication(), cp).isSubscribed(subscribeData.getCreatedAt() + "", new SubscribeCallback() {
                @Override
                public void onResult(boolean success, int code) {
                    // Any result counts as success, and the answer travels as the code: 1 when
                    // subscribed, 0 otherwise.
                    handleSubResult(success ? 1 : 0, caller, new SubscribeError(0), true);
                }

                @Override
                public void onError(SubscribeError subscribeError) {
                    // Failures also answer result 0, so 0 alone does not separate not-subscribed
                    // from an error; RESULT_IS_SUCCESS tells them apart.
                    handleSubResult(0, caller, subscribeError, false);
                }
            });
        } else {
            handleSubResult(0, caller, new SubscribeError(0), false);
        }
    }

    /**
     * Every isSubscribe reply goes through here and always sets all three keys, even when the
     * error is a placeholder with code 0.
     */
    private void handleSubResult(int resultCode, ComponentEvent caller, SubscribeError subscribeError, boolean isSuccess){
        ActionParams params = new ActionParams();
        params.addData(RESULT_IS_SUCCESS, isSuccess);
        params.addData(RESULT_OF_IS_SUBSCRIBE, resultCode);
        params.addData(RESULT_ERROR, subscribeError);
        ComponentSession.registerListener(caller.getCallId(), params);
    }

    private void unsubscribeAsync(ComponentEvent caller) {
        final int cp = (int) caller.getParams().get(PARAM_CP);
        ContentInfo subscribeData = (ContentInfo) caller.getParams().get(PARAM_SUBSCRIBE_DATA);
        SubscribeRepository.create(
                AppDelegate.getInstance().getApplication(), cp).unsubscribe(subscribeData, new SubscribeCallback() {
            @Override
            public void onResult(boolean success, int code) {
                Log.i("kradio.dev","SubscribeComponent:unsubscribeAsync:result=$result,code=$code");
                ActionParams params = new ActionParams();
                params.addData(RESULT_IS_SUCCESS, true);
                params.addData(RESULT_OF_UNSUBSCRIBE, code);
                ComponentSession.registerListener(caller.getCallId(), params);
            }

            @Override
            public void onError(SubscribeError error) {
                ActionParams params = new ActionParams();
                params.addData(RESULT_IS_SUCCESS, false);
                params.addData(RESULT_ERROR, error);
                ComponentSession.registerListener(caller.getCallId(), params);
            }
        });
    }

    private void subscribeAsync(ComponentEvent caller) {
        final int cp = (int) caller.getParams().get(PARAM_CP);

        ContentInfo subscribeData = (ContentInfo) caller.getParams().get(PARAM_SUBSCRIBE_DATA);
        SubscribeRepository
                .create(AppDelegate.getInstance().getApplication(), cp)
                .subscribe(subscribeData, new SubscribeCallback() {
                    @Override
                    public void onResult(boolean success, int code) {
                        Log.i(TAG,"SubscribeComponent:subscribeAsync:result=$result,code=$code");
                        ActionParams params = new ActionParams();
                        params.addData(RESULT_IS_SUCCESS, true);
                        params.addData(RESULT_OF_SUBSCRIBE, code);
                        ComponentSession.registerListener(caller.getCallId(), params);
                    }

                    @Override
                    public void onError(SubscribeError subscribeError) {
                        ActionParams params = new ActionParams();
                        params.addData(RESULT_IS_SUCCESS, false);
                        params.addData(RESULT_ERROR, subscribeError);
                        ComponentSession.registerListener(caller.getCallId(), params);
                    }
                });
    }

    /**
     * Casts the cp 1 repository to SubscribeRepositoryImpl to reach addObserver; if create
     * returned another implementation, the cast would throw ClassCastException.
     */
    private void addSubscribeChangeListener(SubscriptionsCallback subscriptionsCallback) {
        ((SubscribeRepositoryImpl) SubscribeRepository.create(
                AppDelegate.getInstance().getApplication(), 1))
                .addObserver(subscriptionsCallback);
    }

    private void removeSubscribeChangeListener(SubscriptionsCallback subscriptionsCallback) {
        ((SubscribeRepositoryImpl) SubscribeRepository.create(
                AppDelegate.getInstance().getApplication(), 1))
                .removeObserver(subscriptionsCallback);
    }

    /**
     * Same pattern for cp 2, whose repository must be a QqSubscriptionRepository to accept a
     * CacheListener.
     */
    private void addQQSubscribeChangeListener(QqSubscriptionRepository.CacheListener subscriptionsCallback) {
        ((QqSubscriptionRepository) SubscribeRepository.create(
                AppDelegate.getInstance().getApplication(), 2))
                .addListener(subscriptionsCallback);
    }

    private void removeQQSubscribeChangeListener(QqSubscriptionRepository.CacheListener subscriptionsCallback) {
        ((QqSubscriptionRepository) SubscribeRepository.create(
                AppDelegate.getInstance().getApplication(), 2))
                .removeListener(subscriptionsCallback);
    }

    /**
     * Forwards each cp 1 list change to observers registered under SubscribeComponent as an
     * onSubscribesChanged call, with the list under RESULT_ON_SUBSCRIBES_CHANGED; being static, it
     * keeps no reference to the component.
     */
    private static class SubscribeChangeListener implements SubscriptionsCallback {

        public SubscribeChangeListener() {}

        @Override
        public void onLoaded(List<ContentInfo> list) {
            Log.i(TAG,"[CallerSubscribeChangeListener]监听到订阅变化.");
            Map<String,Object> pmap = new HashMap<>();
            pmap.put(RESULT_ON_SUBSCRIBES_CHANGED,list);
            DynamicComponentObservers.notifyObserversWithParams("SubscribeComponent",
                   "onSubscribesChanged",pmap,true);
        }
    }

    /**
     * Counterpart for cp 2 cache refreshes, sent as onQQSubscribesChanged with the data under
     * RESULT_ON_QQ_SUBSCRIBES_CHANGED.
     */
    private static class QqSubscribeChangeListener implements QqSubscriptionRepository.CacheListener {

        public QqSubscribeChangeListener() {}

        @Override
        public void onCacheRefreshed(List<ContentInfo> data) {
            Log.i(TAG,"[CallerQQSubscribeChangeListener]监听到订阅变化.");
            Map<String,Object> pmap = new HashMap<>();
            pmap.put(RESULT_ON_QQ_SUBSCRIBES_CHANGED,data);
            DynamicComponentObservers.notifyObserversWithParams("SubscribeComponent",
                    "onQQSubscribesChanged",pmap,true);
        }
    }
}
