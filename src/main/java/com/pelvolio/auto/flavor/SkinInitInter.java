package com.pelvolio.auto.flavor;

import skin.support.SkinCompatManager;

/**
 * 皮肤初始化接口
 */
public interface SkinInitInter {

    /**
     * 加载皮肤
     */
    boolean loadSkin(SkinCompatManager skinManager);
}
