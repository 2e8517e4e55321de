/*
 * Home grid adapter that marks which cell matches what is currently playing. updatePlayingState
 * reads the player's current item and updateCurrentBroadcast reads the helper's current broadcast.
 * Both walk every cell in mDataList, clear any earlier selected flag and set it on the match,
 * notifying each changed position so that cell rebinds. Stable ids are turned on in the
 * constructor.
 */
package com.pelvolio.kradio.k_pelvolio.home.adapter;

import android.text.TextUtils;
import android.view.View;

import com.pelvolio.kradio.k_pelvolio.home.item.HomeCell;
import com.pelvolio.kradio.player.bean.BroadcastRadioSimpleData;
import com.pelvolio.kradio.player.playback.PlayerManagerHelper;
import com.pelvolio.opensdk.player.logic.PlayerManager;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

public class HomeAdapter extends HomeAdapterBase<View, HomeCell> {

    public HomeAdapter() {
        super();
        setHasStableIds(true);
    }

    public void updatePlayingState() {
        int radioType;
        String curPlayRadioId = "";
        // With nothing playing, radioType is -1, and the loop still clears every selected cell.
        PlayItem curPlayItem = PlayerManager.getInstance().getCurPlayItem();
        if (curPlayItem != null) {
            curPlayRadioId = curPlayItem.getRadioId();
            int type = PlayerManager.getInstance().getCurPlayItem().getType();
            // map the play item type onto the type stored in the home cells
            if (type == 4){
                type = 0;
            }
            // Example: a play item of type 61 with radio id "1234" gives radioType 3, which
            // selects a cell whose broadcastId is 1234 and whose broadcastType is 3.
            if (type == 61){
                type = 3;
            }
            radioType = type;
        } else {
            radioType = -1;
        }

        int itemCount = getItemCount();
        for (int i = 0; i < itemCount; i++) {
            HomeCell cell = (HomeCell) mDataList.get(i);
            if (cell.selected) {
                cell.selected = false;
                notifyItemChanged(i);
            }
            // broadcastId is a long, so it is turned into text to compare with the play item's
            // string radio id; a match also needs the same type.
            if (TextUtils.equals(String.valueOf(cell.broadcastId), curPlayRadioId)) {
                if (radioType == cell.broadcastType) {
                    cell.selected = true;
                    notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * Selects by broadcast id alone and ignores broadcastType. When the helper has no broadcast at
     * its current index, the method returns early and leaves the existing selection as it was.
     */
    public void updateCurrentBroadcast() {
        int broadcastIndex = PlayerManagerHelper.getInstance().getBroadcastIndex();
        BroadcastRadioSimpleData broadcast = PlayerManagerHelper.getInstance().getBroadcast(broadcastIndex);
        if (broadcast == null) {
            return;
        }
        int itemCount = getItemCount();
        for (int i = 0; i < itemCount; i++) {
            HomeCell cell = (HomeCell) mDataList.get(i);
            if (cell.selected) {
                cell.selected = false;
                notifyItemChanged(i);
            }
            if (broadcast.getBroadcastId() == cell.broadcastId) {
                cell.selected = true;
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so with stable ids on, an id names a slot in the list rather
        // than a particular cell.
        return position;
    }
}
