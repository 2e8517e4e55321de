/*
 * Carries a target page number and a Bundle of data as one event object, with public fields set by
 * the constructor and both shown by toString.
 */
package com.pelvolio.kradio.lib.event;

import android.os.Bundle;

/**
 * 用于跳页以及传递相关信息的事件类型
 */

public class PagerJumpEvent {

    /**
     * target页号
     */
    //目标页面
    public int page;

    /**
     * 当前被传递的数据
     */
    public Bundle bundle;

    /**
     * 构造方法
     *
     * @param page   目标页
     * @param bundle 被传递数据
     */
    public PagerJumpEvent(@Page int page, Bundle bundle) {
        this.page = page;
        this.bundle = bundle;
    }

    @Override
    public String toString() {
        // The bundle is printed through its own toString, and a null bundle prints as null.
        return "PagerJumpEvent{" +
                "page=" + page +
                ", bundle=" + bundle +
                '}';
    }

    /**
     * 页面的类型
     */
    public @interface Page {

    }
}
