/*
 * The state is one mutable public boolean, starting false until assigned.
 */
package com.pelvolio.kradio.common.state;

/**
 * 从服务器获取歌单信息，并尝试获取用户播放历史的状态。<br/>
 */
public final class BoolStateK {
    public boolean enabled;
}
