/*
 * Carries one int type, which stays 0 until setType is called.
 */
package com.pelvolio.kradio.common.state;

/**
 * 首页切换显示内容的事件
 */
public class TabSwitchEvent {

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
