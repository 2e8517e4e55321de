/*
 * One mutable public boolean carries the state; it starts as false.
 */
package com.pelvolio.kradio.common.state;

/**
 * 成功登陆时，是否开通VIP<br/>
 */
public class BoolStateH {
    public boolean enabled;
}
