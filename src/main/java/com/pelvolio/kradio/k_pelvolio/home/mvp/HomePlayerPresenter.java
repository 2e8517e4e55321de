/*
 * Drives the home screen: once the SDK is ready it asks the model for tabs and cells, pushes the
 * non-empty lists to the view and hands the cells to ReportManager. Loading restarts when the
 * network status becomes 1 or 2. Socket errors from PollClientManager arrive through call and show
 * either a certificate message or, before the first successful load, an empty error. The view is
 * held until detach sets it to null, and every view update checks for that null. reload separately
 * drives playback: audio focus logging, loudness from the server, playback start and media session
 * activation.
 */
package com.pelvolio.kradio.k_pelvolio.home.mvp;

import android.content.Context;
import android.util.Log;
import android.util.Pair;

import com.pelvolio.base.utils.CollectionUtils;
import com.pelvolio.base.utils.NetworkStatusMonitor;
import com.pelvolio.kradio.common.KradioSdkManager;
import com.pelvolio.kradio.common.events.ReportManager;
import com.pelvolio.kradio.common.http.api.audio.LoudnessRequest;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.k_pelvolio.home.HomeDataManager;
import com.pelvolio.kradio.k_pelvolio.home.item.HomeCell;
import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.base.callback.ActionHandler;
import com.pelvolio.kradio.lib.base.callback.Toggler;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.kradio.lib.widget.tab.Tab;
import com.pelvolio.kradio.socket.EventListener;
import com.pelvolio.kradio.socket.PollClientManager;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.opensdk.player.logic.PlayerManager;
import com.pelvolio.utils.MediaSessionManager;

import io.socket.engineio.client.EngineIOException;

import java.util.List;

import javax.net.ssl.SSLHandshakeException;

/**
 * 首页数据presenter层
 */

public class HomePlayerPresenter implements NetworkStatusMonitor.NetworkStatusListener, EventListener, HomePlayerContract.Presenter {
    /**
     * Set in the constructor and cleared by detach; callbacks that arrive after detach find it
     * null and skip the UI.
     */
    private HomePlayerContract.HomePlayerView view;

    // 是否是首次加载，首次加载成功之前出错时显示空数据
    private boolean initialLoad = true;

    private HomeDataModel model;

    private Toggler playbackHelper;
    private ActionHandler audioFocusHelper;

    /**
     * Registers itself as a network status listener and as PollClientManager's event listener, so
     * call and onStatusChanged can fire before attach.
     */
    public HomePlayerPresenter(Context context, HomePlayerContract.HomePlayerView view, HomeDataModel model) {
        this.view = view;
        this.model = model;
        Log.i("HomePlayerPresenter", "HomePlayerPresenter: registerNetworkStatusChangeListener");
        NetworkStatusMonitor.getInstance(context).registerNetworkStatusChangeListener(this);
        PollClientManager.getInstance().setEventListener(this);
    }

    /**
     * Order: log the audio focus cancel result, request the loudness flag (asynchronous, so it may
     * apply after playback starts), start playback, then activate the media session.
     */
    public void reload() {
        logAudioFocus();
        loadLoudnessSetting();
        startPlayback();
        MediaSessionManager.getInstance().activate();
    }

    /**
     * 根据接口返回的结果设置是否开启音量均衡功能
     */
    private void loadLoudnessSetting() {
        LoudnessRequest loudnessRequest = new LoudnessRequest();
        loudnessRequest.getLoudnessNormalization(new HttpCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                applyLoudnessSetting(aBoolean);
            }

            void applyLoudnessSetting(Boolean aBoolean) {
                // Maps the server flag to the player's integer switch: true gives 1, false gives
                // 0.
                PlayerManager.getInstance().setLoudnessNormalization(aBoolean ? 1 : 0);
            }

            // Errors are ignored, so setLoudnessNormalization is not called and the player keeps
            // its current setting.
            @Override
            public void onError(ApiException e) {

            }
        });
    }

    /**
     * Both helpers are optional; when they are null, start, stop and the focus log do nothing.
     */
    private void startPlayback() {
        if (playbackHelper != null) {
            playbackHelper.turnOn();
        }
    }

    private void stopPlayback() {
        if (playbackHelper != null) {
            playbackHelper.turnOff();
        }
    }

    private void logAudioFocus() {
        if (audioFocusHelper != null) {
            Log.i("HomePlayerPresenter", "requestAudioFocus-------->flag = "
                    + audioFocusHelper.handleCancel());
        }
    }

    @Override
    public void attach() {
        // If the SDK is not ready, loading waits for the activation callback; each such call adds
        // another observer.
        boolean isActivation = KradioSdkManager.getInstance().isReady();
        Log.i("k.activate", "start: isActivation = " + isActivation);
        if (isActivation) {
            loadData();
        } else {
            // 注册激活监听
            KradioSdkManager.getInstance().addObserver(() -> loadData());
        }
    }

    private void loadData() {
        if (view != null) {
            // Clears old cells and shows loading before the request, so stale content is not shown
            // while waiting.
            view.clearContent();
            view.showLoading();
        }
        model.getDatas(new HttpCallback<Pair<List<Tab>, List<HomeCell>>>() {
            @Override
            public void onSuccess(Pair<List<Tab>, List<HomeCell>> pair) {
                Log.i("HomePlayerPresenter", "trouble shoot, enter method mModel.getDatas.onSuccess");
                if (view != null) {
                    Log.i("HomePlayerPresenter", "trouble shoot, enter method mModel.getDatas.onSuccess iView not null");
                    // Cleared on the first success even when both lists are empty. After that,
                    // socket errors no longer show the empty state.
                    initialLoad = false;
                    // An empty or null list skips its view call, so a response with no tabs leaves
                    // the view's tabs untouched.
                    if (!CollectionUtils.isEmpty(pair.first)) {
                        Log.i("HomePlayerPresenter", "trouble shoot, enter method mModel.getDatas.onSuccess begin show tabs");
                        view.showTabs(pair.first);
                    }
                    if (!CollectionUtils.isEmpty(pair.second)) {
                        Log.i("HomePlayerPresenter", "trouble shoot, enter method mModel.getDatas.onSuccess begin show content");
                        view.showContent(pair.second);
                    }
                } else {
                    Log.i("HomePlayerPresenter", "getData onSuccess iView is null");
                }

                // Runs even when the view is gone, so cells are still reported after detach.
                cacheContent(pair);
            }

            @Override
            public void onError(ApiException e) {
                // Unlike socket errors, a request error shows the error UI every time, whether or
                // not an earlier load succeeded.
                showErrorMessage("");
                Log.i("HomePlayerPresenter", "getData onError e = " + e);
            }
        });

    }

    // 内容不为空时交给 ReportManager 处理
    private void cacheContent(Pair<List<Tab>, List<HomeCell>> pair) {
        if (pair == null) {
            return;
        }
        if (!CollectionUtils.isEmpty(pair.second)) {
            ReportManager.reportBatch(pair.second);
        }
    }

    @Override
    public void detach() {
        // Nulling the view first makes pending callbacks skip the UI; then the network listener is
        // removed and playback stopped.
        view = null;
        NetworkStatusMonitor.getInstance(AppDelegate.getInstance().getApplication()).unregisterListener(this);
        stopPlayback();
    }

    @Override
    public void onStatusChanged(int newStatus, int oldStatus) {
        Log.i("HomePlayerPresenter", "onStatusChanged: : " + newStatus);
        // Status values 1 and 2 rerun attach, which clears and refetches the content on each such
        // change; other values are only logged.
        if (newStatus == 2 || newStatus == 1) {
            //Load data
            attach();
        }
    }

    /**
     * Delegates to HomeDataManager.playOnStartup; no state in this presenter is cleared.
     */
    public void clearHomeCache() {
        HomeDataManager.getInstance().playOnStartup();
    }

    @Override
    public void call(Object... objects) {
        Log.e("HomePlayerPresenter", "Socket Connect Error.");
        // Only the first argument is inspected: an EngineIOException caused by an
        // SSLHandshakeException shows the certificate error text, and any other payload, including
        // none, goes to the empty state.
        if (objects.length > 0 && objects[0] instanceof EngineIOException && ((EngineIOException) objects[0]).getCause() != null && ((EngineIOException) objects[0]).getCause() instanceof SSLHandshakeException) {
            showErrorMessage(ResUtil.getString3(R.string.home_network_certificate_error));
        } else {
            showEmptyState();
        }

    }

    // 发生异常状态也会触发 call
    // 初次加载以及无网络状态正常显示空数据
    private void showEmptyState() {
        // Passes an empty message, the same view call that loadData's onError makes, so the view
        // cannot tell the two apart.
        if (initialLoad && view != null) {
            view.showError("");
        }
    }

    private void showErrorMessage(String errorMessage) {
        if (view != null) {
            view.showError(errorMessage);
        }
    }
}
