/*
 * Tells DiffUtil how two play list snapshots differ. Items are matched by the audio id of their
 * play item, and a matched item counts as changed only when its selection flag differs.
 */
package com.pelvolio.kradio.player.ui.widget;

import com.pelvolio.kradio.player.bean.PlayerListItemData;

import java.util.ArrayList;

public class PlayerListDiffCallback extends android.support.v7.util.DiffUtil.Callback {
    private ArrayList<PlayerListItemData> oldItems;

    private ArrayList<PlayerListItemData> newItems;

    public PlayerListDiffCallback(ArrayList<PlayerListItemData> o, ArrayList<PlayerListItemData> n) {
        super();
        oldItems = o;
        newItems = n;
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return oldItems.get(oldItemPosition).playItem.getAudioId() == newItems.get(newItemPosition).playItem.getAudioId();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Only isSelected is compared, so changes to other fields of a matched item produce no
        // change notification.
        return oldItems.get(oldItemPosition).isSelected == newItems.get(newItemPosition).isSelected;
    }
}
