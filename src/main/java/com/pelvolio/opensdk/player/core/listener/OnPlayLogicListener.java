package com.pelvolio.opensdk.player.core.listener;

/**
 * <p>播放流程定制回调，如果自定义的接受者回调，自定义接受者会接受播放器拦截
 * <p>播放器需要处理逻辑交给接口返回,true为处理,false为不处理
 *
 */
public interface OnPlayLogicListener {

    /**
     * 播放器停止或者当外部操作导致暂停时候的逻辑处理，如外部音频焦点管理导致的暂停处理
     * @return true时内部逻辑生效，false时内部逻辑不生效
     */
    boolean onPlayLogicDispose();

}
