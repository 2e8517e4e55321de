package com.pelvolio.auto.flavor;

import skin.support.b_2;

/**
 * 皮肤初始化接口
 */
public interface SkinInitInter {

    /**
     * 加载皮肤
     */
    boolean loadSkin(b_2 skinManager);
}
