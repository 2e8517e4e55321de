package com.pelvolio.kradio.player.ui.mvp;

import com.pelvolio.kradio.lib.base.mvp.BaseView;

/**
 * Player screen view; setPanelVisible follows the subscription state.
 */
public interface PlayerView extends BaseView {
    void setProgress(int progress);

    void setPanelVisible(boolean visibility);

    void setPlayMode(int mode);

    void showLoading();

    void hideLoading();
}
