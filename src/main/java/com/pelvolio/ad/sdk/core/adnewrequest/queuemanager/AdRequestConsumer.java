/*
 * Worker loop that takes one ad request bean from the shared queue and runs it through
 * AdRequestContext. It then waits for the result callback. A failure that asks for a retry is
 * re-sent once retryTime milliseconds have passed. Any other result, or an empty queue after a
 * 2-second wait, ends the loop so the thread can finish. The callback and the loop share
 * lastRequestTime, isRetryRequest and isRunning.
 */
package com.pelvolio.ad.sdk.core.adnewrequest.queuemanager;

import android.os.SystemClock;

import com.pelvolio.ad.sdk.core.adnewrequest.bean.AdRequestBean;
import com.pelvolio.ad.sdk.core.adnewrequest.callback.AdRequestResultForThreadCallback;
import com.pelvolio.ad.sdk.core.adnewrequest.requeststrategy.AdRequestContext;
import com.pelvolio.ad.sdk.core.util.LogUtil;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 异步队列监听消费者
 */

public class AdRequestConsumer implements Runnable {

    /**
     * 异步请求队列
     */
    private BlockingQueue<AdRequestBean> queue;

    /**
     * 当前从异步队列中取出的请求广告需要处理的数据
     */
    private AdRequestBean imageAdRequestBean;

    /**
     * 设置队列等待时间
     */
    private final int QUEUE_WAIT_MAX_TIMEOUT = 2;

    /**
     * 设置线程休眠时间
     */
    private final int THREAD_SLEEP_MAX_TIME = 300;

    /**
     * 记录重新请求当前时间戳
     */
    private long lastRequestTime = 0;

    /**
     * 当前请求线程运行状态，如果该状态关闭，当前线程被销毁
     */
    private boolean isRunning = true;

    /**
     * 重新请求标识
     */
    private boolean isRetryRequest = false;

    /**
     * 请求结果返回接口对象
     */
    private AdRequestResultForThreadCallback adRequestInterface = new AdRequestResultForThreadCallback() {
        // Called when a request ends. A retry stamps the current time and raises the flag that the
        // loop checks; any other result stops the loop.
        @Override
        public void requestEndIsNeedRetry(boolean isRetry) {
            if (isRetry) {
                // elapsedRealtime is used because it keeps counting through deep sleep and is not
                // changed by wall-clock adjustments.
                lastRequestTime = SystemClock.elapsedRealtime();
                isRetryRequest = true;
            } else {
                close();
            }
        }
    };

    private AdRequestContext adRequestContext;

    public AdRequestConsumer(BlockingQueue<AdRequestBean> queue) {
        this.queue = queue;
        // One strategy context is made per consumer and reused for the first request and every
        // retry.
        adRequestContext = new AdRequestContext();
    }

    /**
     * 设置队列监听器不在运行
     */
    private void close() {
        isRunning = false;
    }

    @Override
    public void run() {
        try {
            //判断队列监听器的运行状态是否在运行
            while (isRunning) {
                //判断当前是否还没有取出请求（第一次进入该方法）
                if (imageAdRequestBean == null) {
                    //从队列中取出一个请求
                    imageAdRequestBean = queue.poll(QUEUE_WAIT_MAX_TIMEOUT, TimeUnit.SECONDS);
                    // A null result means nothing arrived within 2 seconds, so the loop ends and
                    // the thread exits.
                    if (imageAdRequestBean != null) {
                        LogUtil.i("com.pelvolio.ad.sdk", "Thread is running, begin start request !");
                        // 开始执行请求
                        adRequestContext.startRequest(imageAdRequestBean, adRequestInterface);
                    } else {
                        //没有请求执行时，关闭线程，线程被回收
                        isRunning = false;
                    }
                } else {
                    // Once a bean has been taken, the field is never cleared, so this consumer
                    // serves only that bean and polls its state every 300 ms.
                    Thread.sleep(THREAD_SLEEP_MAX_TIME);
                }
                if (isRetryRequest) {
                    // Retries follow the 300 ms loop: with retryTime 3000, the re-request goes out
                    // on the first check after 3000 ms have passed, about 3.0 to 3.3 s after the
                    // failure.
                    if ((SystemClock.elapsedRealtime() - lastRequestTime) > imageAdRequestBean.getAdOption().getRetryTime()) {
                        LogUtil.i("com.pelvolio.ad.sdk", "Thread is running, is retry request !");
                        // The flag is cleared before the request starts, so a callback raised
                        // during startRequest can set it again for the next round.
                        isRetryRequest = false;
                        adRequestContext.startRequest(imageAdRequestBean, adRequestInterface);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, including InterruptedException from poll or sleep, ends the loop and
            // the thread.
            e.printStackTrace();
        }
    }
}
