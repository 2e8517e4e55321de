/*
 * Holds the whole state in one mutable public boolean, false until set.
 */
package com.pelvolio.kradio.common.state;

/**
 * 表示应用是否处于登陆后的状态。<br/>
 * 登陆状态有多种表现形式（成功登陆后，登陆过期），该类只能表达互斥的状态。<br/>
 */
public final class BoolStateF {
    public boolean enabled;
}
