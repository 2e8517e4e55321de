package com.pelvolio.kradio.player.ui.mvp;

import com.pelvolio.kradio.lib.base.mvp.BaseView;

/**
 * Player screen view; updateSubscribeState follows the subscription state.
 */
public interface PlayerView extends BaseView {
    void updateSubscribeState(boolean subscribed);

    void onSubscribeSuccess(int count);

    void onSubscribeFailed();

    void onUnsubscribeSuccess(int count);

    void onUnsubscribeFailed();
}
