/*
 * Declares one callback that runs a player-preparing check and returns a flag.
 */
package com.pelvolio.sdk.core.flavor.inter;

public interface KLOnPlayerPlayLogicPreparingInnerImplListener {
    /**
     * 检查播放器准备阶段的逻辑，内部实现，外部无需处理
     */
    boolean doQiruiCheckPlayerPreparingLogic();


}
