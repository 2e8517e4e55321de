package com.pelvolio.opensdk.player.logic.playlist.innerinterface;

/**
 * 播放列表信息的标记接口
 */
public interface IPlayListInfo {
}
