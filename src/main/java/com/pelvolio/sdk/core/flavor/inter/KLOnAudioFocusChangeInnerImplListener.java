package com.pelvolio.sdk.core.flavor.inter;

/**
 * Inner counterpart of KLOnAudioFocusChangeListener. Each boolean result tells the caller whether
 * its other focus logic should still run.
 */
public interface KLOnAudioFocusChangeInnerImplListener {

    /**
     * 请求对着声音焦点失败的逻辑处理，内部接口，需要在实现外层接口的地方实现该接口（KlSdkVehicle实现）
     *
     * @return true 其他逻辑处理 ； false 其他逻辑禁止
     */
    boolean doQiruiRequestAudioFocusFailed();

    /**
     * 获取到焦点音频软件自身对焦点的处理
     * @param focusChange 对焦点操作的信息
     * 当false时候自身处理，如果为true内部处理
     * @return true其他逻辑处理
     */
    boolean doWenwenmojingAudioFocusGain(int focusChange);

    /**
     * 请求对音频焦点失败的逻辑处理
     * @return true 其他逻辑处理
     */
    boolean doWenwenmojingRequestAudioFocusFailed();
}
