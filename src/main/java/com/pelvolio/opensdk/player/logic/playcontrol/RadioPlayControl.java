package com.pelvolio.opensdk.player.logic.playcontrol;

/**
 * 电台业务播放控制
 */
public class RadioPlayControl extends BasePlayControl{
}
