/*
 * Holds, in one process-wide instance, the customization hooks that the player core consults:
 * stream type choices, audio focus handlers, play-logic and start/end intercepts, a content check,
 * and a gate run before focus is requested. Each hook is a plain field that a caller sets and the
 * core reads later. When a hook is absent the methods fall back to a fixed default, such as
 * STREAM_MUSIC for stream types or true for the focus gate. It also keeps a list of listeners that
 * are told, on the UI thread, when focus loss or gain pauses or resumes playback.
 */
package com.pelvolio.opensdk.player.core.utils;

import android.media.AudioManager;

import com.pelvolio.opensdk.player.core.listener.ICheckCanPlayInter;
import com.pelvolio.opensdk.player.core.listener.KLAudioFocusOperationListener;
import com.pelvolio.opensdk.player.core.listener.KLAudioStateChangedByAudioFocusListener;
import com.pelvolio.opensdk.player.core.listener.OnAudioFocusRequestStreamTypeListener;
import com.pelvolio.opensdk.player.core.listener.OnHandleAudioFocusListener;
import com.pelvolio.opensdk.player.core.listener.OnPlayEnd;
import com.pelvolio.opensdk.player.core.listener.OnPlayLogicListener;
import com.pelvolio.opensdk.player.core.listener.OnPlayStart;
import com.pelvolio.opensdk.player.core.listener.OnPlayStreamTypeListener;
import com.pelvolio.opensdk.player.logic.util.PlayerLogUtil;
import com.pelvolio.opensdk.player.logic.util.UIThreadUtil;

import java.util.concurrent.CopyOnWriteArrayList;

public class PlayerCustomizeManager {

    private OnPlayStreamTypeListener mPlayStreamTypeListener; // 音频流类型定制回调

    private OnHandleAudioFocusListener mHandleAudioFocusListener; // 焦点定制回调

    private OnPlayLogicListener mPlayLogicListener; // 播放器逻辑定制回调

    private OnAudioFocusRequestStreamTypeListener mAudioFocusRequestStreamTypeListener; // 请求音频焦点时候定的streamType

    private ICheckCanPlayInter mCheckCanPlayInter; // 检查当前播放内容接口

    private OnPlayStart mOnPlayStart; //播放开始前逻辑回调

    private OnPlayEnd mOnPlayEnd; //播放结束前逻辑回调

    /**
     * volatile makes the instance written inside the synchronized block visible to threads that
     * read it in the unlocked first check of getInstance.
     */
    private static volatile PlayerCustomizeManager playerCustomizeManager;

    /**
     * Starts true; only setNeedRequestAudioFocus changes it, and nothing in this class reads it
     * besides its getter.
     */
    private boolean isNeedRequestAudioFocus = true; // 是否需要请求音频焦点

    /**
     * Created lazily on the first registration, so it stays null until then, which is why the
     * notify and unregister paths check for null. A copy-on-write list lets the notify loop
     * iterate a snapshot while listeners are added or removed on other threads.
     */
    private CopyOnWriteArrayList<KLAudioStateChangedByAudioFocusListener> mKLAudioStateChangedByAudioFocusListeners; // 因音频焦点引起的播放器状态的注册监听器

    private PlayerCustomizeManager() {
    }

    /**
     * Double-checked locking: the lock is taken only while the instance is still null. The second
     * check inside the lock stops two threads that both passed the first check from each creating
     * an instance.
     */
    public static PlayerCustomizeManager getInstance() {
        if (playerCustomizeManager == null) {
            synchronized (PlayerCustomizeManager.class) {
                if (playerCustomizeManager == null) {
                    playerCustomizeManager = new PlayerCustomizeManager();
                }
            }
        }
        return playerCustomizeManager;
    }

    public OnPlayStreamTypeListener getPlayStreamTypeListener() {
        return mPlayStreamTypeListener;
    }

    public void setPlayStreamTypeListener(OnPlayStreamTypeListener shareStreamType) {
        mPlayStreamTypeListener = shareStreamType;
    }

    public OnHandleAudioFocusListener getHandleAudioFocusListener() {
        return mHandleAudioFocusListener;
    }

    public void setOnHandleAudioFocusListener(OnHandleAudioFocusListener handleAudioFocusListener) {
        mHandleAudioFocusListener = handleAudioFocusListener;
    }

    public OnPlayLogicListener getPlayLogicListener() {
        return mPlayLogicListener;
    }

    public void setPlayLogicListener(OnPlayLogicListener mPlayLogicListener) {
        this.mPlayLogicListener = mPlayLogicListener;
    }

    public OnAudioFocusRequestStreamTypeListener getAudioFocusRequestStreamTypeListener() {
        return mAudioFocusRequestStreamTypeListener;
    }

    public void setAudioFocusRequestStreamTypeListener(OnAudioFocusRequestStreamTypeListener mAudioFocusRequestStreamTypeListener) {
        this.mAudioFocusRequestStreamTypeListener = mAudioFocusRequestStreamTypeListener;
    }

    public ICheckCanPlayInter getCheckCanPlayInter() {
        return mCheckCanPlayInter;
    }

    public OnPlayStart getOnPlayStart() {
        return mOnPlayStart;
    }

    public void setOnPlayStart(OnPlayStart onPlayStart) {
        this.mOnPlayStart = onPlayStart;
    }

    public OnPlayEnd getOnPlayEnd() {
        return mOnPlayEnd;
    }

    public void setOnPlayEnd(OnPlayEnd onPlayEnd) {
        this.mOnPlayEnd = onPlayEnd;
    }



    /**
     * 注入检查内容是否能播放的检查类
     *
     * @param checkCanPlayClass 类的全类名
     */
    public void injectKLCheckCanPlayListener(String checkCanPlayClass) {
        // The first successful injection wins, and later calls return at once even with a
        // different class name. A failed creation leaves the field null, so a later call can try
        // again.
        if (mCheckCanPlayInter != null) {
            return;
        }

        Object object = initClazz(checkCanPlayClass);
        if (object == null) {
            return;
        }
        // The cast sits outside initClazz's try block, so a class that does not implement
        // ICheckCanPlayInter throws ClassCastException to the caller.
        mCheckCanPlayInter = (ICheckCanPlayInter) object;
    }


    /**
     * 播放逻辑定制处理
     *
     * @return 是否有定制处理
     */
    public boolean disposePlay() {
        boolean disposePlay = false;
        if (mPlayLogicListener != null) {
            // The result is true only when a listener is set and it returns true. With no
            // listener, or with a false answer, the result is false.
            boolean playState = mPlayLogicListener.onPlayLogicDispose();
            if (playState) {
                disposePlay = true;
            }
        }
        PlayerLogUtil.log(this.getClass().getSimpleName(), "disposePlay", "isDispose = " + disposePlay);
        return disposePlay;
    }

    /**
     * 获取音频流channel
     *
     * @return 音频流channel
     */
    public int getStreamChannel() {
        int streamTypeChannel = AudioManager.STREAM_MUSIC;
        if (mPlayStreamTypeListener != null) {
            // A set listener fully replaces the default. For example, a listener returning
            // AudioManager.STREAM_ALARM makes this method return that value instead of
            // STREAM_MUSIC.
            streamTypeChannel = mPlayStreamTypeListener.getMusicStreamType();
        }
        PlayerLogUtil.log(this.getClass().getSimpleName(), "getStreamChannel","streamTypeChannel:" + streamTypeChannel);
        return streamTypeChannel;
    }

    /**
     * 获取请求音频焦点的音频流channel
     *
     * @return 音频流channel
     */
    public int getRequestAudioFocusStreamType() {
        int streamTypeChannel = AudioManager.STREAM_MUSIC;
        if (mAudioFocusRequestStreamTypeListener != null) {
            // This is kept apart from getStreamChannel because it is the stream type
            // AudioFocusManager passes to requestAudioFocus. The playback stream and the focus
            // stream can therefore be set independently.
            streamTypeChannel = mAudioFocusRequestStreamTypeListener.getAudioFocusStreamType();
        }
        PlayerLogUtil.log(this.getClass().getSimpleName(), "getRequestAudioFocusStreamType", "streamTypeChannel =" + streamTypeChannel);
        return streamTypeChannel;
    }

    /**
     * 短暂失去焦点时交给定制回调处理
     *
     * @return 是否有定制处理
     */
    public boolean disposeAudioFocusChangeDuck() {
        boolean isDuck = false;
        if (mHandleAudioFocusListener != null) {
            // The handler is called with no arguments and its boolean answer is not read, so the
            // result depends only on whether a handler is registered.
            mHandleAudioFocusListener.onAudioFocusDuck();
            isDuck = true;
        }
        PlayerLogUtil.log(PlayerCustomizeManager.class.getSimpleName(), "disposeAudioFocusChangeDuck", "isDispose = " + isDuck);
        return isDuck;
    }

    /**
     * 初始化各类实例化
     *
     * @param abstractClazz 各类全类名
     */
    private Object initClazz(String abstractClazz) {
        Object object = null;
        try {
            // Class.forName loads the class by its fully qualified name, and newInstance needs an
            // accessible no-argument constructor.
            Class clazz = Class.forName(abstractClazz);
            if (clazz == null) {
                return null;
            }
            object = clazz.newInstance();
        } catch (Exception e) {
            // Any failure here, such as an unknown class name or a class that cannot be built, is
            // printed and becomes a null return instead of an exception.
            e.printStackTrace();
        }
        return object;
    }

    /**
     * 是否需要请求音频焦点
     */
    public boolean isNeedRequestAudioFocus() {
        return isNeedRequestAudioFocus;
    }

    /**
     * 设置是否需要请求音频焦点
     *
     * @param needRequestAudioFocus true 时需要音频焦点
     */
    public void setNeedRequestAudioFocus(boolean needRequestAudioFocus) {
        isNeedRequestAudioFocus = needRequestAudioFocus;
    }


    /**
     * 音频焦点相关的监听器
     */
    KLAudioFocusOperationListener mKLAudioFocusOperationListener;

    /**
     * @param klAudioFocusOperationListener
     */
    public void setKLAudioFocusOperationListener(KLAudioFocusOperationListener klAudioFocusOperationListener) {
        // Passing null clears the gate, after which beforeRequestAudioFocus goes back to returning
        // true.
        mKLAudioFocusOperationListener = klAudioFocusOperationListener;
    }

    /**
     * 音频焦点申请之前操作
     *
     * @param objects 参数
     * @return 是否请求音频焦点
     */
    public boolean beforeRequestAudioFocus(Object... objects) {
        // Without a listener this returns true, so focus is requested.
        if (mKLAudioFocusOperationListener != null) {
            // The varargs are forwarded as one array. AudioFocusManager passes its AudioManager,
            // so on that path objects[0] holds it.
            boolean isRequest = mKLAudioFocusOperationListener.beforeRequestAudioFocus(objects);
            PlayerLogUtil.log(PlayerCustomizeManager.class.getSimpleName(),
                    "beforeRequestAudioFocus", "isRequest = " + isRequest);
            return isRequest;
        }
        return true;
    }

    /**
     * 音频焦点状态改变后通知,在主线程中执行
     *
     * @param isResumePlaying true :因音频焦点导致播放状态改变成播放， false 因音频焦点导致播放状态改变成暂停
     */
    public void notifyPlayerStateChangedByAudioFocus(boolean isResumePlaying) {
        // The listener list is read when the posted task runs. A listener registered or removed
        // before the task runs is therefore seen in its new state.
        UIThreadUtil.runUIThread(() -> notifyPlayerStateChangedByAudioFocusInner(isResumePlaying));
    }

    /**
     * 音频焦点状态改变后通知各注册的监听器
     *
     * @param isResumePlaying true :因音频焦点导致播放状态改变成播放， false 因音频焦点导致播放状态改变成暂停
     */
    private void notifyPlayerStateChangedByAudioFocusInner(boolean isResumePlaying) {
        if (mKLAudioStateChangedByAudioFocusListeners == null) {
            return;
        }
        // Each registered listener gets one call per notification, in registration order: the
        // gain-side callback when isResumePlaying is true, otherwise the loss-side one.
        for (KLAudioStateChangedByAudioFocusListener klAudioStateChangedByAudioFocusListener : mKLAudioStateChangedByAudioFocusListeners) {
            if (isResumePlaying) {
                klAudioStateChangedByAudioFocusListener.onAudioStatePlayingByGainAudioFocus();
            } else {
                klAudioStateChangedByAudioFocusListener.onAudioStatePausedByLossAudioFocus();
            }
        }
    }

    /**
     * 注册音频焦点导致的音频状态改变的回调
     *
     * @param klAudioStateChangedByAudioFocusListener {@link KLAudioStateChangedByAudioFocusListener}
     */
    public void registerAudioStateChangedByAudioFocusListener(KLAudioStateChangedByAudioFocusListener klAudioStateChangedByAudioFocusListener) {
        if (klAudioStateChangedByAudioFocusListener == null) {
            return;
        }
        if (mKLAudioStateChangedByAudioFocusListeners == null) {
            mKLAudioStateChangedByAudioFocusListeners = new CopyOnWriteArrayList<>();
        }
        // The contains check keeps each listener in the list at most once, so registering the same
        // object twice still yields one callback per notification.
        if (mKLAudioStateChangedByAudioFocusListeners.contains(klAudioStateChangedByAudioFocusListener)) {
            return;
        }
        mKLAudioStateChangedByAudioFocusListeners.add(klAudioStateChangedByAudioFocusListener);
    }

    /**
     * 注销音频焦点导致的音频状态改变的回调
     *
     * @param klAudioStateChangedByAudioFocusListener {@link KLAudioStateChangedByAudioFocusListener}
     */
    public void unregisterAudioStateChangedByAudioFocusListener(KLAudioStateChangedByAudioFocusListener klAudioStateChangedByAudioFocusListener) {
        if (mKLAudioStateChangedByAudioFocusListeners == null || klAudioStateChangedByAudioFocusListener == null) {
            return;
        }
        // Removing a listener that was never registered changes nothing, and a null argument or a
        // list not yet created returns early.
        if (mKLAudioStateChangedByAudioFocusListeners.contains(klAudioStateChangedByAudioFocusListener)) {
            mKLAudioStateChangedByAudioFocusListeners.remove(klAudioStateChangedByAudioFocusListener);
        }
    }
}
