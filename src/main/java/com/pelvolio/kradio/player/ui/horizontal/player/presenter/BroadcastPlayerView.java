/*
 * Declares no members of its own; it only joins ViewContract and PlayerView for the broadcast
 * player.
 */
package com.pelvolio.kradio.player.ui.horizontal.player.presenter;

import com.pelvolio.kradio.lib.base.mvp.ViewContract;
import com.pelvolio.kradio.player.ui.mvp.PlayerView;

public interface BroadcastPlayerView extends ViewContract, PlayerView {
}
