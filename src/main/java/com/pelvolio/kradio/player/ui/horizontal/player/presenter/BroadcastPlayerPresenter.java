/*
 * Turns the results of subscribe and unsubscribe requests into calls on a BroadcastPlayerView.
 * initView installs the inherited startObserver and stopObserver listeners. Each listener finds
 * this presenter again through presenterRef and sends the outcome to one of four private show
 * methods. A true success flag forwards the status. A false flag and onFailure both lead to the
 * same error method. Every view call is skipped when mView is null.
 */
package com.pelvolio.kradio.player.ui.horizontal.player.presenter;

import com.pelvolio.kradio.common.SubscribeError;
import com.pelvolio.kradio.player.ui.mvp.PlayerBasePresenter;
import com.pelvolio.kradio.player.ui.mvp.PlayerBaseListener;

public class BroadcastPlayerPresenter extends PlayerBasePresenter<BroadcastPlayerView> {

    public BroadcastPlayerPresenter(BroadcastPlayerView view) {
        super(view);
    }

    @Override
    protected void initView() {
        // Handles the subscribe outcome. onResult with success false and onFailure both end in
        // showSubscribeError, so the view sees a single failure path.
        startObserver = new PlayerBaseListener(this) {
            @Override
            public void onResult(boolean success, int status) {
                // presenterRef yields the presenter handed to the listener's constructor; a null
                // result means it is no longer available, and the callback is dropped.
                PlayerBasePresenter basePresenter = presenterRef.get();
                if (basePresenter == null) {
                    return;
                }
                // The cast holds because this listener is built with this from inside
                // BroadcastPlayerPresenter.
                BroadcastPlayerPresenter presenter = (BroadcastPlayerPresenter) basePresenter;

                if (success) {
                    presenter.showSubscribed(status);
                } else {
                    presenter.showSubscribeError();
                }
            }

            @Override
            public void onFailure(SubscribeError errorInfo) {
                PlayerBasePresenter presenter = presenterRef.get();
                if (presenter == null) {
                    return;
                }
                ((BroadcastPlayerPresenter) presenter).showSubscribeError();
            }
        };
        // Mirror of startObserver for unsubscribe results, routed to the unsubscribe show methods.
        stopObserver = new PlayerBaseListener(this) {
            @Override
            public void onResult(boolean success, int status) {
                PlayerBasePresenter basePresenter = presenterRef.get();
                if (basePresenter == null) {
                    return;
                }
                BroadcastPlayerPresenter presenter = (BroadcastPlayerPresenter) basePresenter;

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
                ((BroadcastPlayerPresenter) presenter).showUnsubscribeError();
            }
        };
    }

    /**
     * The status from the listener reaches the view unchanged.
     */
    private void showSubscribed(int status) {
        if (mView == null) {
            return;
        }
        mView.onSubscribeSuccess(status);
    }

    private void showSubscribeError() {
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
        if (mView == null) {
            return;
        }
        mView.onUnsubscribeFailed();
    }

    /**
     * Delegates to the base class only; this presenter adds no cleanup of its own.
     */
    @Override
    public void detach() {
        super.detach();
    }
}
