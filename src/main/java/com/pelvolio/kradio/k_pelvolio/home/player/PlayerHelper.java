/*
 * Static glue between home-screen data and the playback helpers, with no state kept between calls.
 * Home cells, history entries and PlaybackInfo values become calls on PlayerManagerHelper. For a
 * broadcast cell, the card's cells are first converted into a broadcast list and handed over
 * before the chosen cell starts. The read-only methods look at PlayerManager's current item:
 * getCurrentAlbumId gives -1 when no id can be found, and getFlagType packs an item's type and
 * live state into bit flags.
 */
package com.pelvolio.kradio.k_pelvolio.home.player;

import android.util.Log;

import com.pelvolio.base.utils.CollectionUtils;
import com.pelvolio.kradio.common.history.HistoryItem2;
import com.pelvolio.kradio.k_pelvolio.home.item.BroadcastCell;
import com.pelvolio.kradio.k_pelvolio.home.item.HomeCell;
import com.pelvolio.kradio.k_pelvolio.home.list.data.card.BaseCard;
import com.pelvolio.kradio.player.bean.BroadcastRadioSimpleData;
import com.pelvolio.kradio.player.playback.PlayerManagerHelper;
import com.pelvolio.opensdk.player.logic.PlayerManager;
import com.pelvolio.opensdk.player.logic.model.item.OneKeyPlayItem;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

import java.util.ArrayList;
import java.util.List;

public class PlayerHelper {

    /**
     * Holder passed to playById, which reads only albumId and index; toString prints all four
     * fields, e.g. "[1:42:3:title]".
     */
    public static class PlaybackInfo {
        public int type;
        public String title;
        public long albumId;
        public int index;

        @Override
        public String toString() {
            return "[" + type + ":" + albumId + ":" + index + ":" + title + "]";
        }
    }

    /**
     * Marker annotation with no members, used only to label getFlagType's return value.
     */
    public @interface FlagType {
    }

    @FlagType
    public static int getFlagType(PlayItem playItem) {

        // Bit 1 and bit 2 come from separate branches and are never set together; any type not
        // listed returns 0. Example: type 11, not living, status 2 gives 2; the same item with
        // another status gives 0.
        int flag = 0;

        switch (playItem.getType()) {
            case 5:
                flag |= 1;
                break;
            case 11:
                if (playItem.isLiving()) {
                    flag |= 1;
                } else if (2 == playItem.getStatus()) {
                    flag |= 2;
                }
                break;
            // Unlike type 11, type 61 sets bit 2 for every non-living item whatever its status.
            case 61:
                if (playItem.isLiving()) {
                    flag |= 1;
                } else {
                    flag |= 2;
                }
                break;
        }

        return flag;
    }

    public static void playHistory(HistoryItem2 item) {
        PlayerManagerHelper.getInstance().startPlayHistory(item);
    }

    public static void playById(PlaybackInfo info) {

        // A null info is ignored; otherwise the album id goes to startPlay as a decimal string
        // together with the index.
        if (info == null) {
            return;
        }

        PlayerManagerHelper.getInstance()
                           .startPlay(String.valueOf(info.albumId), info.index);
    }

    public static boolean isPlayerActive() {

        return PlayerManagerHelper.getInstance().isTypeFivePlaying();
    }

    public static void logPlayItem(String tag, PlayItem item) {

        Log.d(tag, "playitem name=" + item.getTitle() + " type=" + item.getType() + " radioId=" + item.getRadioId()
                + " audioId=" + item.getAudioId());
    }

    public static long getCurrentAlbumId() {

        // A null current item also ends at -1: the instanceof test fails, the call on it inside
        // the try throws, and the catch swallows that. A radio id that does not parse as a long
        // also leaves -1.
        PlayItem curPlayItem = PlayerManager.getInstance().getCurPlayItem();
        long albumId = -1;
        if (curPlayItem instanceof OneKeyPlayItem) {
            OneKeyPlayItem oneKeyPlayItem = (OneKeyPlayItem) curPlayItem;
            albumId = oneKeyPlayItem.getInfoData().getAlbumId();
        } else {
            try {
                albumId = Long.parseLong(curPlayItem.getRadioId());
            } catch (Exception e) {
                //ignore
            }
        }
        return albumId;
    }

    /**
     * 根据首页的 HomeCell 数据播放
     *
     * @param homeCell HomeCell
     */
    public static void clickToPlay(HomeCell homeCell) {
        Log.i("player.helper", "clickToPlay homeCell = " + homeCell);
        if (homeCell == null) {
            return;
        }

        // A broadcast cell first replaces the helper's broadcast list with its card's cells. It
        // then reaches the same startPlay call that every other cell gets.
        if (homeCell instanceof BroadcastCell) {
            playBroadcastList((BroadcastCell) homeCell);
        }

        Log.i("player.helper", "homeCell id = " + homeCell.id + "   " + homeCell.type);
        PlayerManagerHelper.getInstance().startPlay(String.valueOf(homeCell.id), homeCell.type);
    }

    private static void playBroadcastList(BroadcastCell broadcastCell) {
        BaseCard card = broadcastCell.card;
        if (card == null) {
            return;
        }

        List<HomeCell> cells = card.cells;
        if (CollectionUtils.isEmpty(cells)) {
            return;
        }

        // Cells that are not BroadcastCell come back null from toSimpleData and are skipped, so
        // the list can be shorter than the card. An empty result is still passed on.
        ArrayList<BroadcastRadioSimpleData> radios = new ArrayList<>();
        BroadcastRadioSimpleData radio;
        int size = cells.size();
        for (int i = 0; i < size; i++) {
            radio = toSimpleData(cells.get(i));
            if (radio != null) {
                radios.add(radio);
            }
        }

        PlayerManagerHelper.getInstance().setBroadcastList(radios);
    }

    private static BroadcastRadioSimpleData toSimpleData(HomeCell homeCell) {
        BroadcastRadioSimpleData result = null;
        if (homeCell instanceof BroadcastCell) {
            result = new BroadcastRadioSimpleData();
            result.setBroadcastId(homeCell.id);
            result.setImg(homeCell.picUrl);

            BroadcastCell broadcastCell = (BroadcastCell) homeCell;
            // A null subtitle becomes empty, so title "A" without a subtitle gives the name "A"
            // followed by two spaces.
            String text = broadcastCell.subtitle == null ? "" : broadcastCell.subtitle;

            result.setName(homeCell.title + "  " + text);
        }

        return result;
    }

}
