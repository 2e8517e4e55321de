/*
 * Handles the upload_history action by choosing a HistoryManager call from the key_item_type
 * string. A quit save stores the given item, while the two play-save types add it and differ only
 * in the boolean they pass.
 */
package com.pelvolio.kradio.history.processor;

import android.util.Log;

import com.pelvolio.kradio.component.ActionProcessor;
import com.pelvolio.kradio.component.RealComponentCall;
import com.pelvolio.kradio.component.SharedConst;
import com.pelvolio.kradio.history.HistoryManager;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

@SharedConst
public class SaveHistoryProcessor implements ActionProcessor {
    @Override
    public boolean onAction(RealComponentCall call) {
        PlayItem playItem = (PlayItem) call.getParam("key_play_item_history");
        // Callers must always supply key_do_not_update_ui, because unboxing a missing value throws
        // before the switch runs, even for types that never read it.
        boolean isClosePlayer = (boolean) call.getParam("key_do_not_update_ui");

        HistoryManager historyManager = HistoryManager.getInstance();
        // A null item type throws here; an unrecognized one falls to default and does nothing.
        switch ((String) call.getParam("key_item_type")) {
            case "type_quit_save":
                if (playItem == null) {
                    Log.i("SaveHistoryProcessor", "onAction TYPE_QUIT_SAVE saveHistory " +
                            "playItem is null");
                } else {
                    Log.i("SaveHistoryProcessor", "onAction TYPE_QUIT_SAVE saveHistory " +
                            "playItem position = " + playItem.getPosition());
                }
                historyManager.saveHistory(playItem);
                break;
            case "type_play_save_pre":
                // The pre-save variant always passes true and ignores isClosePlayer, whereas
                // TYPE_PLAY_SAVE forwards it.
                historyManager.addHistory(playItem, true);
                break;
            case "TYPE_PLAY_SAVE":
                historyManager.addHistory(playItem, isClosePlayer);
                break;
            default:break;
        }
        return false;
    }

    @Override
    public String actionName() {
        return "upload_history";
    }
}
