package com.pelvolio.sdk.core.flavor.inter;

/**
 * 播放器底层业务处理
 */

public interface KLOnPlayLogicListener {

    /**
     * 获知播放器在 dispose 的时候的业务
     */
    boolean onPlayLogicDispose();
}
