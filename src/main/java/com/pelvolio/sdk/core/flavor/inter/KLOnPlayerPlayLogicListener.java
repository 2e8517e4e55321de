package com.pelvolio.sdk.core.flavor.inter;

/**
 * 与音频播放相关的业务处理
 */

public interface KLOnPlayerPlayLogicListener {

    /**
     * 播放器播放结束后是否可以从第一首开始重新播放
     */
    boolean canCycleToFirstAudio();

    /**
     * 是否可以忽略检查，
     * 前者未true，只需要能播放audio就可以播放，不用检查audio是否有下一首
     */
    boolean canIgnoreCheckHasNextAudio();

    /**
     * 检查播放器准备阶段的逻辑
     */
    boolean doCheckPlayerPreparingLogic();
}
