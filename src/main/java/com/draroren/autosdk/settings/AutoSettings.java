/*
 * Gives app code one process-wide handle on a settings system service found by name through
 * ServiceManager. Each command first calls getStub, which fetches the binder again when it is
 * missing or dead, then forwards to the remote interface; getters fall back to a fixed default
 * when no stub is available. Display, audio and driving-safety observers sit in three lists. The
 * first observer added to any of them registers the callback with the service, removing the last
 * observer across all three unregisters it, and incoming events are fanned out to a copy of the
 * matching list.
 */
package com.draroren.autosdk.settings;

import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

import com.draroren.autosdk.display.DisplayTypes;
import com.draroren.autosdk.log.AutoSdkLog;

import java.util.ArrayList;

/**
 * Client-side wrapper around the settings service registered as "com.draroren.auto.IBINDER_SETTINGS".
 * One callback binder is shared by all three observer kinds.
 */
public class AutoSettings {
    private static final String TAG = AutoSettings.class.getSimpleName();
    /**
     * Created on the first getInstance call and never cleared by this class.
     */
    private static AutoSettings mInstance = null;

    /**
     * Each list is locked on itself while it is written or copied; an observer appears at most
     * once per list because registration checks contains first.
     */
    private ArrayList<DisplayObserver> mDisplayObservers = new ArrayList<>();
    private ArrayList<DrivingSafetyObserver> mDrivingSafetyObservers = new ArrayList<>();
    private ArrayList<AudioObserver> mAudioObservers = new ArrayList<>();

    private AutoSettingsService mAutoSettingsStub;
    /**
     * Set only after registerCallback returns and cleared only after unregisterCallback returns,
     * so it is non-null while the service holds the shared callback; a failed registration leaves
     * it null so that a later add tries again.
     */
    private AutoSettingsCallback mAutoSetttingsCallBack;

    /**
     * The lookup happens eagerly; if it leaves the stub null, getStub repeats the lookup on first
     * use.
     */
    private AutoSettings(){
        mAutoSettingsStub = AutoSettingsService.Stub.asInterface(ServiceManager.getService("com.draroren.auto.IBINDER_SETTINGS"));
    }

    public static AutoSettings getInstance(){
        if(mInstance == null) mInstance = new AutoSettings();

        return mInstance;
    }

    /**
     * Returns the cached stub after two checks: a null stub triggers one refetch, and a stub still
     * null after that raises IllegalArgumentException; a stub whose binder is dead or fails a ping
     * is replaced by a fresh lookup before it is returned.
     */
    private AutoSettingsService getStub() {
        if (mAutoSettingsStub == null) {
            getNewStub();
        }

        if (mAutoSettingsStub == null) {
            throw new IllegalArgumentException("Settings service doesn't start");
        }

        // reconnect when the service binder has died
        if (!mAutoSettingsStub.asBinder().isBinderAlive() ||
                !mAutoSettingsStub.asBinder().pingBinder()) {
            getNewStub();
        }

        return mAutoSettingsStub;
    }

    /**
     * Replaces the cached stub unconditionally with whatever the lookup yields, and logs every
     * call so that reconnects show in the log.
     */
    private AutoSettingsService getNewStub() {
        AutoSdkLog.log(TAG, "getNewStub() invoked");

        mAutoSettingsStub = AutoSettingsService.Stub.asInterface(ServiceManager.getService("com.draroren.auto.IBINDER_SETTINGS"));
        return mAutoSettingsStub;
    }

    /**
     * Copies the list while holding its lock so that callback loops iterate a private copy;
     * observers added or removed during dispatch take effect from the next event, and the loop
     * cannot hit a ConcurrentModificationException.
     */
    private static <T> ArrayList<T> snapshot(ArrayList<T> list) {
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }

    /**
     * 控制屏幕开关
     */

    public void setScreenState(boolean state) throws RemoteException {
        // Each method calls getStub twice, so the liveness check and any refetch run before the
        // guard and again before the remote call; the logging branch runs only if getStub returns
        // null instead of throwing, and a RemoteException from the service reaches the caller.
        if (null == getStub()) {
            Log.e(TAG, "stub is null");
        } else {
            getStub().setScreenState(state);
        }
    }

    /**
     * 设置车机静音
     *
     * @throws RemoteException
     */
    public void setAudioMute(boolean enable) throws RemoteException {
        if (null == getStub()) {
            Log.e(TAG, "stub is null");
        } else {
            getStub().setAudioMute(enable);
        }
    }

    /**
     * 降低或恢复主音频音量
     *
     * @param isReduce 是否降低
     * @param level    降低的程度
     */
    public void mainAudioDuck(boolean isReduce, int level) throws RemoteException {
        if (null == getStub()) {
            Log.e(TAG, "stub is null");
        } else {
            getStub().mainAudioDuck(isReduce, level);
        }
    }

    /**
     * 设置平坦模式
     *
     * @throws RemoteException
     */
    public void flatModeChanged(int flat) throws RemoteException {
        if (null == getStub()) {
            Log.e(TAG, "stub is null");
        } else {
            getStub().setFlatMode(flat);
        }

    }

    /**
     * 获取当前平坦模式
     *
     * @return 当前平坦模式 -1：未成功获取
     * @throws RemoteException
     */
    public int getFlatMode() throws RemoteException {
        int flat = -1;
        if (null == getStub()) {
            Log.e(TAG, "stub is null");
        } else {
            flat = getStub().getFlatMode();
        }
        return flat;

    }

    /**
     * 根据类型设置对应的版本号
     *
     * @param type    版本类型
     * @param version 对应的版本号
     * @throws RemoteException
     */
    public void setVersion(int type, String version) throws RemoteException {
        if (null == getStub()) {
            Log.e(TAG, "stub is null");
        } else {
            getStub().setVersion(type, version);
        }
    }

    /**
     * 控制电源开关
     */
    public void setPowerState(boolean state) throws RemoteException {
        if (null == getStub()) {
            Log.e(TAG, "stub is null");
        } else {
            getStub().setPowerState(state);
        }
    }

    /**
     * 获取电源状态
     */
    public boolean getPowerState() throws RemoteException {
        // Without a stub, power state, both safety-lock getters and diagnose mode all report
        // false, which a caller cannot tell apart from a real false answer.
        boolean state = false;
        if (null == getStub()) {
            Log.e(TAG, "stub is null");
        } else {
            state = getStub().getPowerState();
        }
        return state;
    }

    /**
     * 设置系统时间
     *
     * @throws RemoteException
     */
    public void setSystemTime(long time) throws RemoteException {
        if (null == getStub()) {
            Log.e(TAG, "stub is null");
        } else {
            getStub().setSystemTime(time);
        }

    }

    /**
     * 恢复出厂设置
     *
     * @throws RemoteException
     */
    public void resetToDefaults() throws RemoteException {
        if (null == getStub()) {
            Log.e(TAG, "stub is null");
        } else {
            getStub().resetToDefaults();
        }

    }

    public void setDrivingSafetyState(boolean enable) throws RemoteException {
        if (null == getStub()) {
            Log.e(TAG, "stub is null");
        } else {
            getStub().setDrivingSafetyState(enable);
        }
    }

    /**
     * getSafeyLockValue and isSafetyLockEnabled call two separate remote methods and share the
     * same false fallback.
     */
    public boolean getSafeyLockValue() throws RemoteException {
        boolean state = false;
        if (null == getStub()) {
            Log.e(TAG, "stub is null");
        } else {
            state = getStub().getSafeyLockValue();
        }
        return state;
    }

    public boolean isSafetyLockEnabled() throws RemoteException {
        boolean state = false;
        if (null == getStub()) {
            Log.e(TAG, "stub is null");
        } else {
            state = getStub().isSafetyLockEnabled();
        }
        return state;
    }

    /**
     * 获取设备ID
     *
     * @return 设备ID
     */
    public String getDeviceIdEx() throws RemoteException {
        // Without a stub the id comes back as an empty string, and getDeviceID below returns a
        // zero-length array, so an empty result can also mean that no service was reached.
        String deviceIdEx = "";
        if (null == getStub()) {
            Log.e(TAG, "stub is null");
        } else {
            deviceIdEx = getStub().getDeviceIdEx();
        }
        return deviceIdEx;
    }

    /**
     * 获取设备ID
     *
     * @return 设备ID值 数组
     */
    public int[] getDeviceID() throws RemoteException {
        int[] deviceid = {};
        if (null == getStub()) {
            Log.e(TAG, "stub is null");
        } else {
            deviceid = getStub().getDeviceID();
        }
        return deviceid;
    }

    /**
     * 设置车机麦克风
     *
     * @param isMic true 静音 false 非静音
     * @throws RemoteException
     */
    public void muteMic(boolean isMic) throws RemoteException {
        if (null == getStub()) {
            Log.e(TAG, "stub is null");
        } else {
            getStub().muteMic(isMic);
        }
    }

    /**
     * 获取是否为诊断模式
     *
     * @return true 为诊断模式 false为非诊断模式
     * @throws RemoteException
     */
    public boolean isDiagnoseMode() throws RemoteException {
        boolean state = false;
        if (null == getStub()) {
            Log.e(TAG, "stub is null");
        } else {
            state = getStub().isDiagnoseMode();
        }
        return state;
    }

    /**
     * 注册显示相关事件回调
     *
     * @param dol 回调事件
     */
    public void registerDisplayCallback(DisplayObserver dol) throws RemoteException {

        if (null == getStub()) {
            Log.e(TAG, "stub is null");
        } else {

            // The observer is added only when it is absent, and add's true result marks a
            // first-time add; a duplicate leaves added false and skips the callback step.
            boolean added;
            synchronized (mDisplayObservers) {
                added = !mDisplayObservers.contains(dol) && mDisplayObservers.add(dol);
            }
            if (added) {
                // The shared callback is registered once, and later observers of any kind reuse
                // it. If registerCallback throws, the RemoteException propagates while the
                // observer stays listed and the field stays null, so the next newly added observer
                // registers it.
                if (mAutoSetttingsCallBack == null) {
                    AutoSdkLog.log(TAG, "registerDisplayCallback  new AutoSetttingsCallbackStub");
                    SettingsCallback callback = new SettingsCallback();
                    getStub().registerCallback(callback);
                    mAutoSetttingsCallBack = callback;

                }
            }

            // Logs the observer's class name, or null, even when the add was a duplicate.
            AutoSdkLog.log(TAG, "registerListener asl : " + (dol != null ? dol.getClass().getName() : null));

        }

    }

    /**
     * unregister callback
     *
     * @throws RemoteException
     */
    public void unregisterDisplayCallback(DisplayObserver dol) throws RemoteException {
        if (null == getStub()) {
            Log.e(TAG, "stub is null");
        } else {
            // Removing an observer that was never added changes nothing, but the three-list
            // emptiness check below still runs.
            synchronized (mDisplayObservers) {
                if (mDisplayObservers.contains(dol)) {
                    mDisplayObservers.remove(dol);
                }
            }

            // The callback is dropped only when all three lists are empty; e.g. with one display
            // and one audio observer, removing the display observer keeps the callback, and
            // removing the audio observer afterwards unregisters it.
            if (mAutoSetttingsCallBack != null && mAudioObservers.size() == 0 &&
                    mDisplayObservers.size() == 0 && mDrivingSafetyObservers.size() == 0) {
                getStub().unregisterCallback(mAutoSetttingsCallBack);
                mAutoSetttingsCallBack = null;
            }

            AutoSdkLog.log(TAG, "unregisterDisplayCallback asl : " + (dol != null ? dol.getClass().getName() : null));
        }

    }

    /**
     * Same add-once and shared-registration steps as registerDisplayCallback, applied to the audio
     * list.
     */
    public void registerAudioCallback(AudioObserver aol) throws RemoteException {
        if (null == getStub()) {
            Log.e(TAG, "stub is null");
        } else {
            boolean added;
            synchronized (mAudioObservers) {
                added = !mAudioObservers.contains(aol) && mAudioObservers.add(aol);
            }
            if (added) {
                if (mAutoSetttingsCallBack == null) {
                    AutoSdkLog.log(TAG, "registerAudioCallback  new AutoSetttingsCallbackStub");
                    SettingsCallback callback = new SettingsCallback();
                    getStub().registerCallback(callback);
                    mAutoSetttingsCallBack = callback;
                }
            }
            AutoSdkLog.log(TAG, "registerListener asl : " + (aol != null ? aol.getClass().getName() : null));
        }
    }

    /**
     * Mirrors unregisterDisplayCallback for the audio list, including the three-list emptiness
     * check.
     */
    public void unregisterAudioCallback(AudioObserver aol) throws RemoteException {
        if (null == getStub()) {
            Log.e(TAG, "stub is null");
        } else {
            synchronized (mAudioObservers) {
                if (mAudioObservers.contains(aol)) mAudioObservers.remove(aol);
            }
            if (mAutoSetttingsCallBack != null && mAudioObservers.size() == 0 && mDisplayObservers.size() == 0
                    && mDrivingSafetyObservers.size() == 0) {
                getStub().unregisterCallback(mAutoSetttingsCallBack);
                mAutoSetttingsCallBack = null;
            }
            AutoSdkLog.log(TAG, "unregisterAudioCallback al : " + (aol != null ? aol.getClass().getName() : null));
        }

    }

    /**
     * Same add-once and shared-registration steps as the display and audio variants, applied to
     * the driving-safety list.
     */
    public void registerDrivingSafetyCallback(DrivingSafetyObserver dol) throws RemoteException {
        if (null == getStub()) {
            Log.e(TAG, "stub is null");
        } else {
            boolean added;
            synchronized (mDrivingSafetyObservers) {
                added = !mDrivingSafetyObservers.contains(dol) && mDrivingSafetyObservers.add(dol);
            }
            if (added) {
                if (mAutoSetttingsCallBack == null) {
                    AutoSdkLog.log(TAG, "registerDrivingSafetyCallback  new AutoSetttingsCallbackStub");
                    SettingsCallback callback = new SettingsCallback();
                    getStub().registerCallback(callback);
                    mAutoSetttingsCallBack = callback;
                }
            }

            AutoSdkLog.log(TAG, "registerDrivingSafetyCallback asl : " + (dol != null ? dol.getClass().getName() : null));
        }
    }

    /**
     * Mirrors the other unregister methods; the callback survives while any display or audio
     * observer remains.
     */
    public void unregisterDrivingSafetyCallback(DrivingSafetyObserver dol) throws RemoteException {
        if (null == getStub()) {
            Log.e(TAG, "stub is null");
        } else {
            synchronized (mDrivingSafetyObservers) {
                if (mDrivingSafetyObservers.contains(dol)) {
                    mDrivingSafetyObservers.remove(dol);
                }
            }
            if (mAutoSetttingsCallBack != null && mAudioObservers.size() == 0 && mDisplayObservers.size() == 0
                    && mDrivingSafetyObservers.size() == 0) {
                getStub().unregisterCallback(mAutoSetttingsCallBack);
                mAutoSetttingsCallBack = null;
            }
            AutoSdkLog.log(TAG, "unregisterDrivingSafetyCallback asl : " + (dol != null ? dol.getClass().getName() : null));
        }
    }

    /**
     * Receives events from the service and gives each one to a snapshot of the matching list, in
     * registration order; a runtime exception from one observer ends the loop, so later observers
     * miss that event.
     */
    private class SettingsCallback extends AutoSettingsCallback.CallbackStub {

        @Override
        public void onScreenStateResponse(boolean screenState) throws RemoteException {
            for (DisplayObserver observer : snapshot(mDisplayObservers)) {
                // The log line sits inside the loop, so it prints once per observer and not at all
                // when the list is empty.
                AutoSdkLog.log(TAG, "onScreenStateResponse  on :" + screenState);
                observer.onScreenStateChanged(screenState);
            }
        }

        @Override
        public void onBrightnessResponse(int brightness) throws RemoteException {
            for (DisplayObserver observer : snapshot(mDisplayObservers)) {
                AutoSdkLog.log(TAG, "onBrightnessResponse  value :" + brightness);
                observer.onBrightnessChanged(brightness);
            }
        }

        @Override
        public void onContrastResponse(int contrast) throws RemoteException {
            for (DisplayObserver observer : snapshot(mDisplayObservers)) {
                AutoSdkLog.log(TAG, "onContrastResponse  value :" + contrast);
                observer.onContrastChanged(contrast);
            }
        }

        @Override
        public void onDayNightAutoStateResponse(int state) throws RemoteException {
            for (DisplayObserver observer : snapshot(mDisplayObservers)) {
                AutoSdkLog.log(TAG, "onDayNightAutoStateResponse  state :" + state);
                try {
                    // The service sends the day/night state as an ordinal into
                    // DayNightState.values(); e.g. 0 maps to the first constant, while a negative
                    // value or one at or above the number of constants throws and falls back to
                    // DayNightConstants.DEFAULT.
                    observer.onDayNightAutoStateChanged(DisplayTypes.DisplayModes.DayNightState.values()[state]);
                } catch (ArrayIndexOutOfBoundsException e) {
                    observer.onDayNightAutoStateChanged(DisplayTypes.DisplayModes.DayNightConstants.DEFAULT);
                }
            }
        }

        @Override
        public void onDrivingSafetyStateResponse(boolean safetyState) throws RemoteException {
            // Driving-safety events go only to the driving-safety list; display and audio
            // observers never see them.
            for (DrivingSafetyObserver observer : snapshot(mDrivingSafetyObservers)) {
                AutoSdkLog.log(TAG, "onDrivingSafetyStateResponse  on :" + safetyState);
                observer.onDrivingSafetyStateChanged(safetyState);
            }
        }

        @Override
        public void onSystemVolumeResponse(int stream, int value) throws RemoteException {
            // The stream and the value are passed on unchanged as the observer's stream and level
            // arguments.
            for (AudioObserver observer : snapshot(mAudioObservers)) {
                AutoSdkLog.log(TAG, "onSystemVolumeResponse  type :" + stream + " volume : " + value);
                observer.onSystemVolumeChanged(stream, value);
            }
        }

        @Override
        public void onBTPhoneVolumeResponse(int value) throws RemoteException {
            for (AudioObserver observer : snapshot(mAudioObservers)) {
                AutoSdkLog.log(TAG, "onBTPhoneVolumeResponse volume : " + value);
                observer.onBTPhoneVolumeChanged(value);
            }
        }
    }

    /**
     * From here on, the test hooks and the voice, duck and loudness commands catch RemoteException
     * and only log it, so callers get no sign that the remote call failed; an
     * IllegalArgumentException from getStub still escapes.
     */
    public void changeVehicleSpeedLevelForTest(int level) {
        if (null == getStub()) {
            Log.e(TAG, "stub is null");
        } else {
            try {
                getStub().changeVehicleSpeedLevelForTest(level);
            } catch (RemoteException e) {
                AutoSdkLog.log(TAG, "changeVehicleSpeedLevelForTest error : " + e.toString());
            }
        }
    }

    public void changeVehicleSpeedValueForTest(int speed) {
        if (null == getStub()) {
            Log.e(TAG, "stub is null");
        } else {
            try {
                getStub().changeVehicleSpeedValueForTest(speed);
            } catch (RemoteException e) {
                AutoSdkLog.log(TAG, "changeVehicleSpeedValueForTest error : " + e.toString());
            }
        }
    }

    public void changeRadioVolumeForTest(int type, int volume) {
        if (null == getStub()) {
            Log.e(TAG, "stub is null");
        } else {
            try {
                getStub().changeRadioVolumeForTest(type, volume);
            } catch (RemoteException e) {
                AutoSdkLog.log(TAG, "changeRadioVolumeForTest error : " + e.toString());
            }
        }
    }

    public void changeBossForTest(int offset) {
        if (null == getStub()) {
            Log.e(TAG, "stub is null");
        } else {
            try {
                getStub().changeBossForTest(offset);
            } catch (RemoteException e) {
                AutoSdkLog.log(TAG, "changeBossForTest error : " + e.toString());
            }
        }
    }

    public void changeHighForTest(int offset) {
        if (null == getStub()) {
            Log.e(TAG, "stub is null");
        } else {
            try {
                getStub().changeHighForTest(offset);
            } catch (RemoteException e) {
                AutoSdkLog.log(TAG, "changeHighForTest error : " + e.toString());
            }
        }
    }

    public void changeLeftRightBalanceForTest(int left, int right) {
        if (null == getStub()) {
            Log.e(TAG, "stub is null");
        } else {
            try {
                getStub().changeLeftRightBalanceForTest(left, right);
            } catch (RemoteException e) {
                AutoSdkLog.log(TAG, "changeLeftRightBalanceForTest error : " + e.toString());
            }
        }
    }

    public void changeFrontRearBalanceForTest(int front, int rear) {
        if (null == getStub()) {
            Log.e(TAG, "stub is null");
        } else {
            try {
                getStub().changeFrontRearBalanceForTest(front, rear);
            } catch (RemoteException e) {
                AutoSdkLog.log(TAG, "changeFrontRearBalanceForTest error : " + e.toString());
            }
        }
    }


    /**
     * The voice-recognition volume commands forward value, index and action unchanged to the
     * service.
     */
    public void setVolumeFromVoiceRecognition(int value) {
        if (null == getStub()) {
            Log.e(TAG, "stub is null");
        } else {
            try {
                getStub().setVolumeFromVoiceRecognition(value);
            } catch (RemoteException e) {
                AutoSdkLog.log(TAG, "setVolumeFromVoiceRecognition error : " + e.toString());
            }
        }
    }

    public void changeVolumeFromVoiceRecognition(int index, int action) {
        if (null == getStub()) {
            Log.e(TAG, "stub is null");
        } else {
            try {
                getStub().changeVolumeFromVoiceRecognition(index, action);
            } catch (RemoteException e) {
                AutoSdkLog.log(TAG, "changeVolumeFromVoiceRecognition error : " + e.toString());
            }
        }
    }

    /**
     * mainAudioDuckIn and mainAudioDuckOut take no level argument, unlike mainAudioDuck above.
     */
    public void mainAudioDuckIn() {
        if (null == getStub()) {
            Log.e(TAG, "stub is null");
        } else {
            try {
                getStub().mainAudioDuckIn();
            } catch (RemoteException e) {
                AutoSdkLog.log(TAG, "mainAudioFadeIn error : " + e.toString());
            }
        }
    }

    public void mainAudioDuckOut() {
        if (null == getStub()) {
            Log.e(TAG, "stub is null");
        } else {
            try {
                getStub().mainAudioDuckOut();
            } catch (RemoteException e) {
                AutoSdkLog.log(TAG, "mainAudioFadeOut error : " + e.toString());
            }
        }
    }

    public void setLoudness(boolean loudness) {
        if (null == getStub()) {
            Log.e(TAG, "stub is null");
        } else {
            try {
                getStub().setLoudness(loudness);
            } catch (RemoteException e) {
                AutoSdkLog.log(TAG, "setLoudness error : " + e.toString());
            }
        }
    }

    /**
     * Audio listener; armLevel receives the value the service sent as the volume.
     */
    public interface AudioObserver {

        void onSystemVolumeChanged(int stream, int armLevel);

        void onBTPhoneVolumeChanged(int armLevel);
    }

    /**
     * Gets the driving-safety flag each time the service reports it.
     */
    public interface DrivingSafetyObserver {
        void onDrivingSafetyStateChanged(boolean enable);
    }

    /**
     * Display listener for screen on/off, brightness, contrast and day/night changes; the
     * day/night argument is never an out-of-range ordinal, because SettingsCallback maps those to
     * the default.
     */
    public interface DisplayObserver {
        void onScreenStateChanged(boolean on);

        void onBrightnessChanged(int brightness);

        void onContrastChanged(int contrast);

        void onDayNightAutoStateChanged(DisplayTypes.DisplayModes.DayNightState state);
    }
}
