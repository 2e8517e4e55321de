package com.pelvolio.sdk.core.flavor.inter;

/**
 * Callbacks implemented by whoever creates the instance. Per the method docs, returning true lets
 * the remaining focus logic run. Returning false on a failed request stops it.
 */
public interface KLOnAudioFocusChangeListener {

    /**
     * 请求对着声音焦点失败的逻辑处理，外部接口，需要在实例化的地方实现该接口
     *
     * @return true 其他逻辑处理 ； false 其他逻辑禁止
     */
    boolean onRequestAudioFocusFailed();

    /**
     * 获取到焦点音频软件自身对焦点的处理
     * @param focusChange 对焦点操作的返回信息
     * @return true其他逻辑处理
     */
    boolean onAudioFocusGain(int focusChange);

    /**
     * 获取到焦点前的处理
     * @param focusChange 对焦点操作的返回信息
     * @return true其他逻辑处理
     */
    boolean beforeOnAudioFocusGain(int focusChange);

    /**
     * 私有 实现,音频软件焦点丢失对应的自身逻辑处理
     * @param focusChange
     * @return  true其他逻辑处理
     */
    boolean onAudioFocusLoss(int focusChange);

    /**
     * 私有 实现,焦点丢失过程，对于音频的处理
     * @param focusChange
     * @return true其他逻辑处理
     */
    boolean onAudioFocusDuck(int focusChange);
}
