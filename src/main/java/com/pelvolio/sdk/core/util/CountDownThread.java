/*
 * Counts up or down on the main looper by posting a message every 1000 ms, with no thread of its
 * own. It reports the count to the listeners as an int and as text from TimeUtil.getFormatTime.
 * startCountDown(long) sets the count and base time, reports once at once and starts the tick
 * chain. Each tick moves timeCount by one, down when lessenState is set, and reposts unless
 * stopState is set. Pause and stop only set that flag, so a tick already queued still runs and
 * reports once more.
 */
package com.pelvolio.sdk.core.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * @desc 计时线程
 */
public class CountDownThread {

    private final int MESSAGE_WHAT = 0;
    private final int COUNT_DOWN_DELAYED_TIME = 1000;

    /**
     * Current count, changed by one per tick.
     */
    private int timeCount = 0 ;  //倒计时次数
    /**
     * Base value that getSubTime measures from.
     */
    private int startTime = 0 ;  //开始时间

    private boolean stopState = false;//停止状态
    private boolean lessenState = false ;//减时状态

    private OnCountDownIntegerListener onCountDownIntegerListener;//倒计时监听,返回int类型
    private OnCountDownListener onCountDownListener;//倒计时监听,返回string类型

    public void startCountDown(long startTime){
        // Values above Integer.MAX_VALUE become 0 instead of wrapping in the int cast.
        if(startTime > Integer.MAX_VALUE){
            startTime = 0;
        }
        timeCount = (int) startTime;
        setStartTime(timeCount);
        setStopState(false);
        if(onCountDownListener != null){
            onCountDownListener.countDownTime(TimeUtil.getFormatTime(timeCount));
        }
        if (onCountDownIntegerListener != null) {
            onCountDownIntegerListener.countDownTime(timeCount);
        }
        // Drops a queued tick so a restart does not run two chains at once.
        if(handler.hasMessages(0)){
            handler.removeMessages(0);
        }
        handler.sendEmptyMessageDelayed(0,COUNT_DOWN_DELAYED_TIME);
    }

    /**
     * For example, starting at 10 and counting down three ticks gives 7 - 10 = -3, while counting
     * up gives +3.
     */
    public int getSubTime(){
        return timeCount - startTime;
    }

    public int getStartTime(){
        return startTime;
    }

    public void setStartTime(int startTime){
        this.startTime = startTime;
    }

    /**
     * Resumes from the current count without changing the base. Only the string listener gets the
     * immediate report.
     */
    public void startCountDown(){
        handler.removeMessages(0);
        setStopState(false);
        if(onCountDownListener != null){
            onCountDownListener.countDownTime(TimeUtil.getFormatTime(timeCount));
        }
        handler.sendEmptyMessageDelayed(0,COUNT_DOWN_DELAYED_TIME);
    }

   public void setOnCountDownIntegerListener(OnCountDownIntegerListener onCountDownIntegerListener){
       this.onCountDownIntegerListener = onCountDownIntegerListener;
   }

    public void setOnCountDownListener(OnCountDownListener onCountDownListener){
        this.onCountDownListener = onCountDownListener;
    }

    /**
     * The tick already queued still fires and reports once, then does not repost.
     */
    public void setPauseState(){
        setStopState(true);
    }

    /**
     * Removes before sending so at most one tick chain is queued.
     */
    public void setResumeState(){
        handler.removeMessages(MESSAGE_WHAT);
        setStopState(false);
        handler.sendEmptyMessageDelayed(MESSAGE_WHAT,COUNT_DOWN_DELAYED_TIME);
    }

    public void setLessenState(boolean isLessen){
        this.lessenState = isLessen;
    }

    public boolean isStopState() {
        return stopState;
    }

    public void setStopState(boolean stopState) {
        this.stopState = stopState;
    }

    /**
     * 结束计时
     */
    public void stopCountDown(){
        setStopState(true);
    }

    /**
     * Without listeners, any tick that still arrives does nothing and the chain ends.
     */
    public void removeDownThread(){
        onCountDownListener = null;
        onCountDownIntegerListener = null;
        handler.removeMessages(MESSAGE_WHAT);
    }

    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == MESSAGE_WHAT ) {
                // If both listeners are null, the tick neither counts nor reposts, so the chain
                // stops.
                if ((onCountDownListener != null || onCountDownIntegerListener != null)) {
                    int subTime = 0;
                    if (lessenState) {
                        subTime = --timeCount;
                    } else {
                        subTime = ++timeCount;
                    }
                    if (onCountDownListener != null) {
                        String stringTimeText = null;
                        // At zero or below, the string listener gets null. Counting down from 2,
                        // it gets text for 1, then null. The int listener gets 1, 0, -1 and so on
                        // until stopped.
                        if (subTime > 0) {
                            stringTimeText = TimeUtil.getFormatTime(subTime);
                        }
                        onCountDownListener.countDownTime(stringTimeText);
                    }
                    if (onCountDownIntegerListener != null) {
                        onCountDownIntegerListener.countDownTime(subTime);
                    }
                    // The stop flag is checked after reporting, so the tick that sees it still
                    // reports before the chain ends.
                    if(!isStopState()){
                        sendEmptyMessageDelayed(MESSAGE_WHAT,COUNT_DOWN_DELAYED_TIME);
                    }
                }
            }
        }
    };

    public interface OnCountDownIntegerListener{
        void countDownTime(int time);
    }

    public interface OnCountDownListener {
        void countDownTime(String currentTime);
    }

}
