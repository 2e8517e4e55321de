/*
 * Adds to ViewContract a callback receiving a PlayItem list and one receiving an error code and
 * message.
 */
package com.pelvolio.kradio.player.ui.mvp;

import com.pelvolio.kradio.lib.base.mvp.ViewContract;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

import java.util.List;

public interface BroadcastProgramView extends ViewContract {

    void showPrograms(List<PlayItem> list);

    void showError(int errCode, String msg);

}
