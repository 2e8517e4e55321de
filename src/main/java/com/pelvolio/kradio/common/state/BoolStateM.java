/*
 * One mutable public boolean holds this state, false until it is set.
 */
package com.pelvolio.kradio.common.state;

/**
 * 车联网连接状态描述。<br/>
 * 车联网是否连接了存在两种表现形式：程序启动时连接失败，登陆后开通车联网成功<br/>
 */
public final class BoolStateM {
    public boolean enabled;
}
