/*
 * Submits feedback on the album of the current radio item and keeps a player listener registered
 * while a view is attached. attachView stores the view and position, registers a
 * MinusPlayStateListener with the PlayerManager singleton, runs refreshState once and then creates
 * the FeedbackRequest. requestMinusFeedback uses that request, so it must run only after
 * attachView. The listener holds the presenter weakly and calls refreshState each time the player
 * starts preparing an item. unregisterListeners is the counterpart that removes the listener.
 */
package com.pelvolio.kradio.player.ui.horizontal.widget.presenter;

import android.content.Context;

import com.pelvolio.kradio.common.http.api.feedback.FeedbackRequest;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.toast.ToastUtil;
import com.pelvolio.kradio.lib.utils.NetworkUtil;
import com.pelvolio.kradio.player.ui.horizontal.widget.view.IAIRadioMinusFeedbackContract;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.opensdk.player.logic.PlayerManager;
import com.pelvolio.opensdk.player.logic.listener.BasePlayStateListener;
import com.pelvolio.opensdk.player.logic.model.item.RadioPlayItem;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

import java.lang.ref.WeakReference;

public class AIRadioMinusFeedbackPresenter implements IAIRadioMinusFeedbackContract.IMinusPresenter {

    private IAIRadioMinusFeedbackContract.MinusView view;

    private FeedbackRequest albumApi;

    private int position;

    private MinusPlayStateListener playStateListener;

    /**
     * The listener is registered before albumApi exists, and refreshState runs once right away so
     * the state is set without waiting for the first preparing event. A second call replaces
     * playStateListener, so call unregisterListeners first or the earlier listener can no longer
     * be removed.
     */
    public IAIRadioMinusFeedbackContract.IMinusPresenter attachView(IAIRadioMinusFeedbackContract
                                                                            .MinusView view, int
                                                                            position) {
        this.view = view;
        this.position = position;
        playStateListener = new MinusPlayStateListener(this);
        PlayerManager.getInstance().addPlayControlStateCallback(playStateListener);
        refreshState();
        albumApi = new FeedbackRequest();
        return this;
    }

    public void requestMinusFeedback() {
        // Nothing is sent while the network check fails.
        if (!NetworkUtil.isNetworkAvailableShowToast(AppDelegate.getInstance().getApplication(),
                true)) {
            return;
        }
        PlayItem item = PlayerManager.getInstance().getCurPlayItem();
        // Only RadioPlayItem is handled; any other item type, or null because instanceof is false
        // for null, is ignored with no feedback to the user. The album id is sent as its decimal
        // string.
        if (item instanceof RadioPlayItem) {
            albumApi.submitFeedback(String.valueOf(((RadioPlayItem) item)
                    .getInfoData().getAlbumId()), new HttpCallback() {
                @Override
                public void onSuccess(Object res) {
                    // The response is cast to BaseResult, so a response of any other type throws
                    // ClassCastException here.
                    BaseResult result = (BaseResult) res;
                    onResult(result);
                }

                // The item passed on is the one captured when the request started, not whatever is
                // playing when the response arrives.
                public void onResult(BaseResult result) {
                    onItemReady(item);
                }

                @Override
                public void onError(ApiException throwable) {
                    Context context = AppDelegate.getInstance().getApplication();
                    if (context == null) {
                        return;
                    }
                    ToastUtil.showAlert(context, context.getResources().getString(R.string
                            .no_net_work_str));
                }
            });
        }
    }

    /**
     * The static class with a weak reference keeps the PlayerManager registration from holding the
     * presenter alive; once the presenter is collected, preparing events are ignored.
     */
    private static class MinusPlayStateListener extends BasePlayStateListener {

        WeakReference<AIRadioMinusFeedbackPresenter> presenterRef;

        MinusPlayStateListener(AIRadioMinusFeedbackPresenter presenter) {
            super();
            presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void onPlayerPreparing(PlayItem playItem) {
            super.onPlayerPreparing(playItem);
            if (getPresenter() != null) {
                getPresenter().refreshState();
            }
        }

        private AIRadioMinusFeedbackPresenter getPresenter() {
            return presenterRef.get();
        }
    }


    @Override
    public void unregisterListeners() {
        // Only the listener is removed; the view and albumApi stay referenced by the presenter.
        PlayerManager.getInstance().removePlayControlStateCallback(playStateListener);
    }

    @Override
    public void onDestroy() {

    }

    private void refreshState() {

    }

    private void onItemReady(PlayItem data) {

    }
}
