/*
 * Presenter for the radio player page. It decides what the view shows for the current play item,
 * loads live program info and album pay details, and keeps the subscribe state in sync.
 * refreshPlayInfo branches on the item type: 61 reads cached live info, 3 queries LiveStateManager
 * asynchronously, and any other type shows the empty state. initView registers a subscribe-change
 * listener under key 1 and installs the start and stop observers; detach removes that listener
 * with the same key and instance, so the two calls pair up. Each view call checks mView first,
 * including those made from asynchronous callbacks.
 */
package com.pelvolio.kradio.player.ui.horizontal.player.presenter;

import android.util.Log;

import com.pelvolio.base.utils.CollectionUtils;
import com.pelvolio.kradio.common.ContentInfo;
import com.pelvolio.kradio.common.SubscribeError;
import com.pelvolio.kradio.common.helper.SubscribeChangeListenerComponent;
import com.pelvolio.kradio.common.helper.SubscribeHelper;
import com.pelvolio.kradio.player.playback.PlayerManagerHelper;
import com.pelvolio.kradio.player.radiolive.LiveQueryCallback;
import com.pelvolio.kradio.player.radiolive.LiveStateManager;
import com.pelvolio.kradio.player.radiolive.RadioLiveInfo;
import com.pelvolio.kradio.player.ui.mvp.PlayerBasePresenter;
import com.pelvolio.kradio.player.ui.mvp.PlayerBaseListener;
import com.pelvolio.kradio.player.utils.RadioLiveInfoCache;
import com.pelvolio.opensdk.api.media.AlbumRequest;
import com.pelvolio.opensdk.api.media.model.AlbumDetails;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.opensdk.player.logic.PlayerManager;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

import java.util.List;

/**
 * 电台播放页表示器
 */
public class RadioPlayerPresenter extends PlayerBasePresenter<RadioPlayerView> {

    /**
     * Created lazily by initPayInfo with the tag "RadioPlayerPresenter" and reused by every later
     * call.
     */
    AlbumRequest albumRequest;

    public RadioPlayerPresenter(RadioPlayerView view) {
        super(view);
    }

    public void refreshPlayInfo() {
        PlayItem item = PlayerManager.getInstance().getCurPlayItem();
        int type = item.getType();
        // Only types 61 and 3 get content. For example, type 11 shows the empty state and returns
        // at once.
        if (type != 61 && type != 3) {
            if (mView != null) {
                mView.showEmptyState();
            }
            return;
        }

        if (type == 61) {
            // Live info for type 61 comes from RadioLiveInfoCache by radio id without any query
            // and is passed to the view as the cache returns it.
            RadioLiveInfo info = RadioLiveInfoCache.getInstance().getInfo(item.getRadioId());
            if (mView != null) {
                mView.showLiveInfo(info);
                mView.showPlayerInfo();
            }
        } else {
            // The type 3 path shows live info asynchronously and does not call showPlayerInfo.
            loadLiveInfo();
        }

    }

    /**
     * Built once in initView and removed in detach. It must stay the same instance so the removal
     * matches the registration.
     */
    private SubscribeChangeListenerComponent subscribeListener;
    public void loadLiveInfo() {
        // The radio id is a string parsed with Long.parseLong, so a non-numeric id throws
        // NumberFormatException before any query is made.
        LiveStateManager.getInstance().queryLives(Long.parseLong(PlayerManager.getInstance().getCurPlayItem().getRadioId()), new LiveQueryCallback() {
            @Override
            public void onQueryResult(List<RadioLiveInfo> infoList) {
                if (mView == null){
                    return;
                }
                if(!CollectionUtils.isEmpty(infoList)){
                    // Only the first entry is shown. With three lives returned, infoList.get(0) is
                    // displayed; an empty list as judged by CollectionUtils.isEmpty shows the
                    // empty state instead.
                    RadioLiveInfo info = infoList.get(0);
                    mView.showLiveInfo(info);
                }else {
                    mView.showEmptyState();
                }
            }
        });
    }

    @Override
    protected void initView() {


        // The null check keeps one listener across repeated initView calls, so the object
        // registered below is the one detach removes.
        if (null == subscribeListener) {
            subscribeListener = new SubscribeChangeListenerComponent() {
                @Override
                protected void onSubscribesChanged(List<ContentInfo> subscribes) {
                    Log.i("subscribe", "[\u52A8\u6001\u7EC4\u4EF6]\u6536\u5230\u8BA2\u9605\u53D8\u5316:");
                    handleSubscribesChanged(subscribes);
                }
            };
        }

        Log.i("RadioPlayerPresenter","[RPP]初始化动态监听");
        // Key 1 must match the key used in removeSubscribeChangeListener in detach.
        SubscribeHelper.addSubscribeChangeListener(1, subscribeListener);

        // The status is forwarded only on success; a false flag and onFailure both call
        // showSubscribeError.
        startObserver = new PlayerBaseListener(this) {
            @Override
            public void onResult(boolean success, int status) {
                Log.i("subscribe", "RadioPlayerPresent::onResult: status=" + status);
                PlayerBasePresenter basePresenter = presenterRef.get();
                if (basePresenter == null) {
                    return;
                }
                RadioPlayerPresenter presenter = (RadioPlayerPresenter) basePresenter;
                if (success) {
                    presenter.showSubscribed(status);
                } else {
                    presenter.showSubscribeError();
                }
            }

            @Override
            public void onFailure(SubscribeError errorInfo) {
                Log.i("subscribe", "RadioPlayerPresent::onFailure: errorInfo=" + errorInfo);

                PlayerBasePresenter presenter = presenterRef.get();
                if (presenter == null) {
                    return;
                }
                ((RadioPlayerPresenter) presenter).showSubscribeError();
            }
        };

        // Unsubscribe counterpart of startObserver with the same presenter lookup and fallbacks.
        stopObserver = new PlayerBaseListener(this) {
            @Override
            public void onResult(boolean success, int status) {
                PlayerBasePresenter basePresenter = presenterRef.get();
                if (basePresenter == null) {
                    return;
                }
                RadioPlayerPresenter presenter = (RadioPlayerPresenter) basePresenter;
                if (success) {
                    presenter.showUnsubscribed(status);
                } else {
                    presenter.showUnsubscribeError();
                }
            }

            @Override
            public void onFailure(SubscribeError errorInfo) {
                PlayerBasePresenter presenter = presenterRef.get();
                if (presenter == null) {
                    return;
                }
                ((RadioPlayerPresenter) presenter).showUnsubscribeError();
            }
        };
    }

    /**
     * Same as initPayInfo with needShowFree false.
     */
    public void loadPayInfo(long albumId) {
        initPayInfo(albumId, false);
    }

    public void initPayInfo(long albumId, boolean needShowFree) {
        if (albumRequest == null) {
            albumRequest = (AlbumRequest) new AlbumRequest().setTag("RadioPlayerPresenter");
        }
        Log.d("RadioPlayerPresenter", "initPayInfo albumId: " + albumId);
        // The callback captures albumId and needShowFree. onSuccess casts the result to
        // AlbumDetails, and needShowFree is passed through to showPayInfo unchanged.
        albumRequest.getAlbumDetails(albumId, new HttpCallback() {
            @Override
            public void onSuccess(Object obj) {
                onAlbumDetails((AlbumDetails) obj);
            }

            public void onAlbumDetails(AlbumDetails albumDetails) {
                // Logs the requested album id next to the current item's album id. The details are
                // shown whether or not the two match.
                Log.d("RadioPlayerPresenter", "initPayInfo result albumId: " + albumId + " , player album id " + PlayerManager.getInstance().getCurPlayItem().getAlbumId());

                if (mView != null) {
                    mView.showPayInfo(albumDetails, needShowFree);
                }
            }

            // API errors leave the view unchanged.
            @Override
            public void onError(ApiException exception) {

            }
        });
    }

    private void showSubscribed(int status) {
        if (mView == null) {
            return;
        }
        mView.onSubscribeSuccess(status);
    }

    private void showSubscribeError() {
        // Logs mView before the null guard so a dropped error is still recorded.
        Log.i("RadioPlayerPresenter", "onSubscribeError mView: " + mView);
        if (mView == null) {
            return;
        }
        mView.onSubscribeFailed();
    }

    private void showUnsubscribed(int status) {
        if (mView == null) {
            return;
        }
        mView.onUnsubscribeSuccess(status);
    }

    private void showUnsubscribeError() {
        // Uses the same log text as the subscribe error path.
        Log.i("RadioPlayerPresenter", "onSubscribeError mView: " + mView);
        if (mView == null) {
            return;
        }
        mView.onUnsubscribeFailed();
    }

    @Override
    public void detach() {
        // The base detach runs first, then the listener is removed under the same key 1 used at
        // registration.
        super.detach();
        SubscribeHelper.removeSubscribeChangeListener(1, subscribeListener);
    }

    public void handleSubscribesChanged(List<ContentInfo> subscribes) {
        // Stays false for an empty list or when no entry matches, and false is still sent to the
        // view.
        boolean subcribed = false;
        Log.i("RadioPlayerPresenter", "RadioPlayerPresenter收到订阅变化:");
        if (!CollectionUtils.isEmpty(subscribes)) {
            for (ContentInfo subscribe : subscribes) {
                // Compares each entry's getCreatedAt() with the current album id and stops at the
                // first match. For album id 1001, an entry returning 1001 sets subscribed to true.
                if (subscribe.getCreatedAt() == PlayerManagerHelper.getInstance().getCurrentAlbumId()) {
                    subcribed = true;
                    break;
                }
            }
        }
        if (mView != null) {
            mView.updateSubscribeState(subcribed);
        }
    }
}
