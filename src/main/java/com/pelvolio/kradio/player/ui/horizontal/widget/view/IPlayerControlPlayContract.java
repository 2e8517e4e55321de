/*
 * Pairs a play-control presenter, which can drop its listeners and be torn down, with a view that
 * switches between loading, playing and paused displays.
 */
package com.pelvolio.kradio.player.ui.horizontal.widget.view;

import com.pelvolio.kradio.lib.base.mvp.BaseView;

public interface IPlayerControlPlayContract {
    interface IPlayPresenter {

        void unregisterListeners();

        void onDestroy();
    }

    interface PlayControlView extends BaseView {
        void showLoading();

        void hideLoading();

        void showPlaying();

        void showPaused();
    }
}
