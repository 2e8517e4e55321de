/*
 * Bridges the generic player callback to channel terms. Default methods forward loaded radios to
 * onChannelListUpdated and a status change to onChannelIndexChanged, so implementers supply only
 * the two channel methods.
 */
package com.pelvolio.kradio.player.callback;

import com.pelvolio.kradio.player.bean.BroadcastRadioSimpleData;
import com.pelvolio.kradio.player.playback.PlayerManagerHelper;

import java.util.ArrayList;

/**
 * 广播电台列表及当前电台位置变化的回调
 */
public interface ChannelCallback extends PlayerManagerHelper.PlayerCallback {

    void onChannelListUpdated(ArrayList<BroadcastRadioSimpleData> channelList);

    void onChannelIndexChanged(int index);

    @Override
    default void onRadiosLoaded(ArrayList<BroadcastRadioSimpleData> broadcastRadioData) {
        onChannelListUpdated(broadcastRadioData);
    }

    @Override
    default void onStatusChanged(int status) {
        // The status value is passed through unchanged as the channel index.
        onChannelIndexChanged(status);
    }
}
