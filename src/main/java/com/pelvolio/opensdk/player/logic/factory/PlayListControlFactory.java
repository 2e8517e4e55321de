/*
 * Maps integer playlist-type codes to playlist controllers. A static initializer fills a
 * SparseArray once, when the class loads, with one instance of each of six controller classes.
 * Every caller that asks for the same registered code therefore gets the same shared object and
 * its state. For any code that is not registered, getPlayListControl builds a new album controller
 * instead.
 */
package com.pelvolio.opensdk.player.logic.factory;

import android.util.SparseArray;

import com.pelvolio.opensdk.player.logic.listener.IPlayListControl;
import com.pelvolio.opensdk.player.logic.playlist.AlbumPlayListControl;
import com.pelvolio.opensdk.player.logic.playlist.BroadcastPlayListControl;
import com.pelvolio.opensdk.player.logic.playlist.LivePlayListControl;
import com.pelvolio.opensdk.player.logic.playlist.OneKeyListenPlayListControl;
import com.pelvolio.opensdk.player.logic.playlist.PurchaseOneKeyListenPlayListControl;
import com.pelvolio.opensdk.player.logic.playlist.RadioPlayListControl;

/**
 * 获取 PlayListControl 的工厂类
 */
public class PlayListControlFactory {

    /**
     * Filled only by the static block below. The int keys are sparse, and SparseArray stores them
     * without boxing them into Integer objects.
     */
    private static SparseArray<IPlayListControl> PLAY_LIST_CONTROL_ARRAY = new SparseArray<IPlayListControl>();

    private static IPlayListControl mCurrentPlaylist;

    static {
        PLAY_LIST_CONTROL_ARRAY.put(0, new AlbumPlayListControl());
        PLAY_LIST_CONTROL_ARRAY.put(11, new BroadcastPlayListControl());
        PLAY_LIST_CONTROL_ARRAY.put(3, new RadioPlayListControl());
        PLAY_LIST_CONTROL_ARRAY.put(5, new LivePlayListControl());
        PLAY_LIST_CONTROL_ARRAY.put(4, new OneKeyListenPlayListControl());
        PLAY_LIST_CONTROL_ARRAY.put(6, new PurchaseOneKeyListenPlayListControl());
    }

    private PlayListControlFactory() {
    }

    /**
     * 根据 type 获取 PlayListControl，未知类型时返回新的专辑播单控制
     *
     * @param type 播单类型
     */
    public static IPlayListControl getPlayListControl(int type) {
        IPlayListControl playListControl = PLAY_LIST_CONTROL_ARRAY.get(type);

        // SparseArray.get returns null for an absent key. For example, type 7 is not registered,
        // so each call with 7 gets a fresh, unshared AlbumPlayListControl, while type 0 gets the
        // single stored album instance.
        return playListControl == null ? new AlbumPlayListControl() : playListControl;
    }


}
