/*
 * View contract for the radio player page that adds empty-state, live info, player info and album
 * pay-info display to PlayerView.
 */
package com.pelvolio.kradio.player.ui.horizontal.player.presenter;

import com.pelvolio.kradio.player.radiolive.RadioLiveInfo;
import com.pelvolio.kradio.player.ui.mvp.PlayerView;
import com.pelvolio.opensdk.api.media.model.AlbumDetails;

public interface RadioPlayerView extends PlayerView {

    void showEmptyState();

    void showLiveInfo(RadioLiveInfo info);

    void showPlayerInfo();

    void showPayInfo(AlbumDetails albumDetails, boolean showFree);
}
