/*
 * Wraps the iFlytek speech synthesizer as a lazily created singleton. initUtility registers the
 * app id with the SDK, and initSynthesizer creates the synthesizer and reports the init code
 * through TtsInitCallback. Until the synthesizer exists, speak, stop and setVolume do nothing.
 * speak passes the text to the SDK and wraps the caller's TtsCallback in a listener that forwards
 * each playback event. TtsCallbackAdapter supplies logging defaults, so callers override only the
 * events they need.
 */
package com.pelvolio.kradio.lib.tts;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;

public class TtsManager {

    private static TtsManager instance;
    private SpeechSynthesizer synthesizer;

    private String voiceType = "cloud";

    private TtsManager(){

    }

    public static TtsManager getInstance(){
        if (instance == null) {
            synchronized (TtsManager.class){
                if (instance == null) {
                    instance = new TtsManager();
                }
            }
        }
        return instance;
    }

    public void initUtility(Context context,String appId) {
        // The SDK takes its settings as a parameter string, here "appid=" followed by the given
        // id.
        SpeechUtility.createUtility(context, "appid="
                + appId);
    }

    public void initSynthesizer(Context context,TtsInitCallback callback) {
        // The field is assigned at once, while the outcome of initialisation is reported
        // separately through the code passed to the init callback.
        synthesizer = SpeechSynthesizer.createSynthesizer(context, new TtsInitListener(callback));
    }

    public void speak(String text,TtsCallback callback) {
        Log.i("kradio.tts","调用tts播放: "+text);
        // Without a synthesizer the call returns quietly, and the callback hears nothing, neither
        // success nor error.
        if (synthesizer == null) {
            return;
        }
        // A new listener wraps the callback on each call, so the events of this utterance reach
        // this caller's callback.
        int resultCode = synthesizer.startSpeaking(text, new TtsSynthesizerListener(callback));
        Log.i("kradio.tts","调用tts播放: 结果: "+resultCode);
        // SUCCESS only means the request was accepted; the end of playback arrives through
        // onCompleted.
        if (resultCode == ErrorCode.SUCCESS) {
            // callback must not be null here, because it is called directly, unlike in the
            // listener, which checks for null.
            callback.onSuccess();
        } else {
            callback.onError(resultCode);
        }
    }

    public void stop() {
        if (synthesizer != null) {
            // With no synthesizer this is a no-op, so stop may be called before initialisation.
            synthesizer.stopSpeaking();
        }
    }

    public void setVolume(int volume){
        if (synthesizer != null) {
            // The volume goes to the SDK as a decimal string; for example, 60 becomes "60". The
            // value is not range-checked here.
            synthesizer.setParameter(SpeechConstant.VOLUME, String.valueOf(volume));
        }
    }

    /**
     * Forwards each SDK playback event to the TtsCallback unchanged and skips it when the callback
     * is null.
     */
    class TtsSynthesizerListener implements SynthesizerListener {
        private final TtsCallback callback;

        public TtsSynthesizerListener(TtsCallback callback) {
            this.callback = callback;
        }

        public void onSpeakBegin() {
            if (callback!=null){
                callback.onSpeakBegin();
            }
        }

        public void onBufferProgress( int percent, int beginPos, int endPos, String info) {
            if (callback!=null){
                callback.onBufferProgress(percent, beginPos, endPos, info);
            }
        }

        public void onSpeakPaused() {
            if (callback!=null){
                callback.onSpeakPaused();
            }
        }

        public void onSpeakResumed() {
            if (callback!=null){
                callback.onSpeakResumed();
            }
        }

        public void onSpeakProgress( int percent, int beginPos, int endPos) {
            if (callback!=null){
                callback.onSpeakProgress(percent, beginPos, endPos);
            }
        }

        public void onCompleted( SpeechError error) {
            if (callback!=null){
                // SpeechError is passed as the Exception that TtsCallback.onCompleted declares, so
                // callers receive the SDK error through that type.
                callback.onCompleted(error);
            }
        }

        public void onEvent(int eventType, int firstArg, int secondArg, Bundle extras) {
            if (callback!=null){
                callback.onEvent(eventType, firstArg, secondArg, extras);
            }
        }
    }

    public interface TtsCallback {
        void onSuccess();
        void onError(int code);
        void onSpeakProgress(int percent, int beginPos, int endPos);
        void onEvent(int eventType, int firstArg, int secondArg, Bundle extras);
        void onBufferProgress( int percent, int beginPos, int endPos, String info);
        void onCompleted(Exception error);
        void onSpeakBegin();
        void onSpeakPaused();
        void onSpeakResumed();
    }

    /**
     * Every method only logs under the "kradio.tts" tag, so a subclass overrides just the events
     * it cares about.
     */
    public static class TtsCallbackAdapter implements TtsCallback{

        @Override
        public void onSuccess() {
            Log.i("kradio.tts", "onSuccess: ");
        }

        @Override
        public void onError(int code) {
            Log.i("kradio.tts", "onError: "+code);
        }

        @Override
        public void onSpeakBegin() {
            Log.i("kradio.tts","onSpeakBegin: ");
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
            Log.i("kradio.tts","onBufferProgress: ");
        }//缓冲进度


        @Override
        public void onSpeakPaused() {
            Log.i("kradio.tts","onSpeakPaused: ");
        }

        @Override
        public void onSpeakResumed() {
            Log.i("kradio.tts","onSpeakResumed: ");
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
            Log.i("kradio.tts","onSpeakProgress: ");
        }//当前的播放位置

        @Override
        public void onCompleted(Exception exception) {
            Log.i("kradio.tts","onCompleted: "+exception);
        }

        @Override
        public void onEvent(int eventType, int firstArg, int secondArg, Bundle extras) {
            Log.i("kradio.tts","onEvent: var1="+eventType+",var2="+firstArg+",var3="+secondArg+",var4="+extras);
        }
    }


    /**
     * Forwards the SDK's init result code to the caller's TtsInitCallback and does nothing when
     * none was given.
     */
    class TtsInitListener implements InitListener {
        private final TtsInitCallback callback;

        public TtsInitListener(TtsInitCallback callback) {
            this.callback = callback;
        }

        public void onInit( int code) {
            if (callback!=null){
                callback.onInit(code);
            }
        }
    }

    public interface TtsInitCallback{
        void onInit(int code);
    }
}
