package com.pelvolio.kradio.player.listener;

import com.pelvolio.kradio.player.bean.BroadcastRadioSimpleData;
import com.pelvolio.kradio.player.playback.PlayerManagerHelper;

import java.util.ArrayList;

/**
 * 广播电台列表及当前电台位置变化的监听
 */
public interface IBroadcastListListener extends PlayerManagerHelper.PlayerCallback {

    void onListChanged(ArrayList<BroadcastRadioSimpleData> list);

    void onPositionChanged(int position);

    @Override
    default void onRadiosLoaded(ArrayList<BroadcastRadioSimpleData> broadcastRadioData) {
        onListChanged(broadcastRadioData);
    }

    @Override
    default void onStatusChanged(int status) {
        onPositionChanged(status);
    }
}
