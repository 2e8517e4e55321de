/*
 * Runs one background thread that turns queued image-ad requests into ad responses, sending one
 * network request at a time. Callers enqueue through addNewRequest. run takes the queue head once
 * its last send is older than the ad option timeout, pauses itself, and calls requestAd. The
 * Volley callbacks either store a usable response in ImageAdHelper and report success, or go
 * through requestError. The loop and the callbacks share the current entry through fields, and the
 * pause flag keeps that entry fixed while a request is in flight.
 */
package com.pelvolio.ad.sdk.core.newimage.thread;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pelvolio.ad.engine.api.entity.AdRequest;
import com.pelvolio.ad.engine.api.entity.AdResponse;
import com.pelvolio.ad.engine.api.entity.AdResult;
import com.pelvolio.ad.sdk.core.http.VolleyManager;
import com.pelvolio.ad.sdk.core.log.AdEngineServiceImpl;
import com.pelvolio.ad.sdk.core.newimage.ImageAdHelper;
import com.pelvolio.ad.sdk.core.newimage.bean.ImageAdRequestBean;
import com.pelvolio.ad.sdk.core.newimage.bean.ImageAdRequestThreadBean;
import com.pelvolio.ad.sdk.core.util.StringUtil;

import java.util.LinkedList;
import java.util.Queue;

/**
 * 获取广告图片URL线程
 */
public class ImageAdUrlRequestThread extends Thread {
    /**
     * 请求队列
     */
    private Queue<ImageAdRequestThreadBean> requestQueue = new LinkedList<>();
    private ImageAdHelper imageAdHelper;
    private ImageAdRequestBean imageAdRequestBean;

    private ImageAdRequestThreadBean imageCurrentAdRequestBean;
    private boolean isClose = false;
    /**
     * Set just before each send and cleared by the callback path, so at most one ad request is
     * outstanding at a time.
     */
    private boolean isPause = false;

    /**
     * 构造函数
     */
    private ImageAdUrlRequestThread() {
        imageAdHelper = ImageAdHelper.getInstance();
    }

    static class IMAGE_AD_THREAD_CLASS_INSTANCE {
        private static final ImageAdUrlRequestThread IMAGE_AD = new ImageAdUrlRequestThread();

        private IMAGE_AD_THREAD_CLASS_INSTANCE() {
        }
    }

    /**
     * 获取单例模式
     */
    public static ImageAdUrlRequestThread getInstance() {
        return IMAGE_AD_THREAD_CLASS_INSTANCE.IMAGE_AD;
    }

    /**
     * 添加新的请求
     */
    public void addNewRequest(ImageAdRequestBean imageAdRequestBean) {
        ImageAdRequestThreadBean imageCurrentAdRequestBean = new ImageAdRequestThreadBean();
        imageCurrentAdRequestBean.setImageAdRequestBean(imageAdRequestBean);
        // A request time of zero makes the elapsed time in run equal to the current epoch
        // milliseconds, so a new entry is sent on its first pass.
        imageCurrentAdRequestBean.setRequestTime(0L);
        synchronized (requestQueue) {
            requestQueue.offer(imageCurrentAdRequestBean);
        }
        synchronized (this) {
            notify();
        }
    }

    /**
     * 添加重试请求
     */
    private void addRetryRequest(ImageAdRequestThreadBean imageCurrentAdRequestBean) {
        // Records one more retry with the helper for the in-flight request's id. The entry then
        // returns to the tail of the queue and keeps its last send time.
        imageAdHelper.retry(imageAdRequestBean.getId(), 1);
        synchronized (requestQueue) {
            requestQueue.offer(imageCurrentAdRequestBean);
        }
        synchronized (this) {
            notify();
        }
    }

    /**
     * 等待线程工作
     */
    private void onThreadWait() {
        try {
            synchronized (this) {
                // Blocks only while there is nothing to do or a request is in flight. Any notify
                // on this object (new request, resume, close) wakes it, and the loop rechecks.
                if (requestQueue.size() == 0 || isPause) {
                    wait();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 暂停线程
     */
    private synchronized void onThreadPause() {
        isPause = true;
    }

    /**
     * 恢复线程
     */
    private void onThreadResume() {
        synchronized (this) {
            isPause = false;
            synchronized (this) {
                notify();
            }
        }
    }

    /**
     * 关闭线程
     */
    public synchronized void closeThread() {
        try {
            // notify wakes a waiting run, and interrupt breaks a sleep or wait, so the loop
            // reaches its condition and sees the close flag.
            notify();
            setClose(true);
            interrupt();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isClose() {
        return isClose;
    }

    public void setClose(boolean close) {
        isClose = close;
    }

    @Override
    public void run() {
        while (!isClose && !isInterrupted()) {
            if (requestQueue.size() > 0 && !isPause) {
                synchronized (requestQueue) {
                    imageCurrentAdRequestBean = requestQueue.peek();
                    imageAdRequestBean = imageCurrentAdRequestBean.getImageAdRequestBean();
                }
                long currentTime = System.currentTimeMillis();
                // Only the head is checked, so entries behind it wait. Example: with a 5000 ms
                // timeout, an entry last sent at t=10000 and re-queued after failing has elapsed
                // 3000 at t=13000. It stays at the head, and the loop sleeps 500 ms per pass until
                // elapsed exceeds 5000.
                long lastTime = currentTime - imageCurrentAdRequestBean.getRequestTime();
                if (lastTime > imageAdRequestBean.getAdOption().getTimeOut()) {// 距上次请求超过超时时间才发起请求
                    synchronized (requestQueue) {
                        requestQueue.poll();
                    }
                    imageCurrentAdRequestBean.setRequestTime(currentTime);
                    // Pausing before sending makes the next pass wait in onThreadWait until a
                    // callback resumes the loop.
                    onThreadPause();
                    requestAd();
                }
                try {
                    Thread.sleep(500L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                onThreadWait();
            }
        }
    }

    /**
     * 请求广告结果
     */
    private void requestAd() {

        Context context = imageAdRequestBean.getViewGroup().getContext();

        AdEngineServiceImpl adEngineService = new AdEngineServiceImpl(
                VolleyManager.getInstance(context).getRequestQueue(), new Response.Listener<AdResult>() {
            @Override
            public void onResponse(AdResult response) {
                AdResponse resp = response.getResult();
                // A response is usable only if the creative list is non-null and non-empty and its
                // first creative has a non-empty image URL. Anything else takes the error path.
                if (resp.getAdCreative() == null) {
                    requestError();
                } else if (resp.getAdCreative().size() == 0) {
                    requestError();
                } else if (StringUtil.isEmpty(resp.getAdCreative().get(0).getImageUrl())) {
                    requestError();
                } else {
                    imageAdRequestBean.setAdResponse(resp);
                    imageAdHelper.addRequestUrlResult(imageAdRequestBean);
                    imageAdRequestBean.getImageAdUrlRequestInterface().onResult(true, imageAdRequestBean);
                    onThreadResume();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                requestError();
            }
        }, imageAdRequestBean.getTag());

        AdRequest adRequest = imageAdRequestBean.getAdRequest();
        adEngineService.showAd(adRequest);
    }

    /**
     * 请求异常
     */
    private void requestError() {

        // The helper decides the retry budget, using count 1. When the budget is used up, the
        // caller gets onResult(false); otherwise the same entry is re-queued. Both cases then
        // resume the loop.
        if (!imageAdHelper.isNeedRetry(imageAdRequestBean.getId(), 1)) {
            imageAdRequestBean.getImageAdUrlRequestInterface().onResult(false, imageAdRequestBean);
        } else {
            addRetryRequest(imageCurrentAdRequestBean);
        }
        onThreadResume();
    }
}
