/*
 * Maps an integer play type to an IPlayControl and remembers the last one returned as the current
 * control. When a call returns a different control than the current one, the previous control is
 * released first.
 */
package com.pelvolio.opensdk.player.logic.factory;

import android.util.SparseArray;

import com.pelvolio.opensdk.player.logic.playcontrol.AlbumPlayControl;
import com.pelvolio.opensdk.player.logic.playcontrol.BroadcastPlayControl;
import com.pelvolio.opensdk.player.logic.playcontrol.IPlayControl;
import com.pelvolio.opensdk.player.logic.playcontrol.RadioPlayControl;

public class PlayControlFactory {

    private static IPlayControl mCurrentPlayControl;

    /**
     * Filled once in the static block, so each lookup of keys 0, 11 or 3 returns the same shared
     * instance.
     */
    private static SparseArray<IPlayControl> PLAY_CONTROL_ARRAY =
            new SparseArray<>();

    static {
        // album
        PLAY_CONTROL_ARRAY.put(0, new AlbumPlayControl());

        // broadcast
        PLAY_CONTROL_ARRAY.put(11, new BroadcastPlayControl());

        // radio
        PLAY_CONTROL_ARRAY.put(3, new RadioPlayControl());
    }

    private PlayControlFactory() {
    }

    public static IPlayControl getPlayControl(int type) {
        IPlayControl playControl = PLAY_CONTROL_ARRAY.get(type);
        // An unknown type, such as 5, gets a new AlbumPlayControl on every call, so asking for
        // type 5 twice returns two instances and releases the first.
        if (playControl == null) {
            playControl = new AlbumPlayControl();
        }

        if (mCurrentPlayControl != null) {
            // This is an identity check, so asking for the same registered type twice (0 then 0)
            // does not release the control about to be returned.
            if (mCurrentPlayControl != playControl) {
                mCurrentPlayControl.release();
            }
        }
        mCurrentPlayControl = playControl;
        return playControl;
    }

}
