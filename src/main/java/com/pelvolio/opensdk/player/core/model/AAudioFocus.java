package com.pelvolio.opensdk.player.core.model;

import com.pelvolio.opensdk.player.core.listener.OnAudioFocusChangeInner;
import com.pelvolio.opensdk.player.logic.util.PlayerLogUtil;

/**
 * 对音频焦点的基类
 * <p>用于统一对{@link AudioManager}的{@link AudioManager#requestAudioFocus(AudioManager.OnAudioFocusChangeListener, int, int)}
 * 与{@link AudioManager#abandonAudioFocus(AudioManager.OnAudioFocusChangeListener)}进行封装
 * 这个类的作用在于对音频焦点已经失去焦点或获取焦点，只有持有这个类就能自由控制音频焦点
 *
 */

public abstract class AAudioFocus {


    /**
     * Holds whatever notifyAudioFocusChange last received. That can be a system focus change or a
     * request/abandon result code, and it is 0 until the first call.
     */
    private int mFocusState;


    private OnAudioFocusChangeInner mIAudioFocusListener;

    public AAudioFocus() {
    }

    /**
     * 请求音频焦点
     *
     * @return 是否请求成功
     */
    public abstract boolean requestAudioFocus();

    /**
     * 放弃音频焦点
     *
     * @return 是否放弃成功
     */
    public abstract boolean abandonAudioFocus();

    /**
     * 返回焦点状态
     *
     * @return 焦点状态，
     * {@link AudioManager#AUDIOFOCUS_GAIN}
     * {@link AudioManager#AUDIOFOCUS_LOSS}
     * {@link AudioManager#AUDIOFOCUS_GAIN_TRANSIENT}
     * {@link AudioManager#AUDIOFOCUS_LOSS_TRANSIENT}
     * {@link AudioManager#AUDIOFOCUS_REQUEST_FAILED}
     */
    public final int getAudioFocusState() {
        return mFocusState;
    }

    /**
     * 设置焦点改回改变监听
     *
     * @param listener 系统焦点改变监听回调
     */
    public final void setAudioFocusListener(OnAudioFocusChangeInner listener) {
        mIAudioFocusListener = listener;
    }

    /**
     * 音频焦点状态改变回调接口
     *
     * @param isUseBySystem 是否被系统占用，
     * @param change        状态改变值，参照{@link #getAudioFocusState()}
     */
    protected final void notifyAudioFocusChange(boolean isUseBySystem, int change) {
        PlayerLogUtil.log(this.getClass().getSimpleName(), "notifyAudioFocusChange", "isUseBySystem = "
                + isUseBySystem + ", change = " + change);
        // The state is stored before the listener runs, so getAudioFocusState() called inside the
        // callback already returns the new value.
        mFocusState = change;
        // With no listener set, changes are still recorded but reported to nobody.
        if (mIAudioFocusListener != null) {
            mIAudioFocusListener.onAudioFocusChange(isUseBySystem, change);
        }
    }

}
