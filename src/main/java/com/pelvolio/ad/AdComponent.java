/*
 * Builds the ad component by registering its two data processors in initProcessors, the control
 * processor first and then the expose processor.
 */
package com.pelvolio.ad;

import com.pelvolio.ad.processor.AdControlProcessor;
import com.pelvolio.ad.processor.AdExposeProcess;
import com.pelvolio.kradio.component.BaseComponent;

/**
 * <p/>
 * 广告相关
 */

public class AdComponent extends BaseComponent {


    @Override
    protected void initProcessors() {
        //添加广告数据处理器
        addProcessor(new AdControlProcessor());
        //伸出广告数据处理器
        addProcessor(new AdExposeProcess());

    }
}
