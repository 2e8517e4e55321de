package com.pelvolio.kradio.k_pelvolio.home.list;

import android.text.TextUtils;
import android.view.View;

import com.pelvolio.kradio.k_pelvolio.home.item.HomeCell;
import com.pelvolio.kradio.player.bean.BroadcastRadioSimpleData;
import com.pelvolio.kradio.player.playback.PlayerManagerHelper;
import com.pelvolio.opensdk.player.logic.PlayerManager;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

/**
 * 首页加载数据的主要Adapter
 *
 */
public class HomeAdapter extends BaseRecyclerAdapter<View, HomeCell> {

    /**
     * Stable ids come from getItemId, which returns the position.
     */
    public HomeAdapter() {
        setHasStableIds(true);
    }

    /**
     * 更新正在播放的状态
     */
    public void refreshPlayingState() {
        // With nothing playing, playId stays empty and no cell id can match it, so every playing
        // flag is cleared.
        PlayItem item = PlayerManager.getInstance().getCurPlayItem();
        String playId = "";
        int playType = -1;

        if (item != null) {
            playId = item.getRadioId();
            //类型映射
            playType = PlayerManager.getInstance().getCurPlayItem().getType();
            // Type 4 is matched by album id as type 0, and type 61 as type 3. Other types keep
            // their radio id and type.
            if (playType == 4) {
                playId = item.getAlbumId();
                playType = 0;
            }
            if (playType == 61) {
                playType = 3;
            }
        }

        int count = getItemCount();

        // Every playing cell is cleared before matching, so a cell that stays playing gets two
        // change notifications.
        for (int i = 0; i < count; i++) {
            HomeCell cell = mDataList.get(i);
            if (cell.playing) {
                cell.playing = false;
                notifyItemChanged(i);
            }

            if (TextUtils.equals(String.valueOf(cell.id), playId) && playType == cell.type) {
                cell.playing = true;
                notifyItemChanged(i);
            }
        }
    }

    /**
     * 更新正在播放的广播
     */
    public void refreshBroadcastState() {
        int broadcastIndex = PlayerManagerHelper.getInstance().getBroadcastIndex();
        BroadcastRadioSimpleData broadcast = PlayerManagerHelper.getInstance().getBroadcastAt(broadcastIndex);
        // A missing broadcast leaves all playing flags unchanged.
        if (broadcast == null) {
            return;
        }
        int count = getItemCount();

        for (int i = 0; i < count; i++) {
            HomeCell cell = mDataList.get(i);
            if (cell.playing) {
                cell.playing = false;
                notifyItemChanged(i);
            }

            // Only ids are compared here, not type.
            if (broadcast.getBroadcastId() == cell.id) {
                cell.playing = true;
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
