/*
 * Runnable that puts one ad request bean on the shared queue, where AdRequestConsumer picks it up.
 */
package com.pelvolio.ad.sdk.core.adnewrequest.queuemanager;

import com.pelvolio.ad.sdk.core.adnewrequest.bean.AdRequestBean;

import java.util.concurrent.BlockingQueue;

/**
 * 异步队列生产者
 */

public class AdRequestProducer implements Runnable {

    /**
     * 异步请求队列
     */
    private BlockingQueue<AdRequestBean> queue;

    /**
     * 存储需要加入异步队列中的数据
     */
    private AdRequestBean adRequestBean;

    /**
     * 生产请求方法（放入队列）
     *
     * @param queue
     */
    public AdRequestProducer(BlockingQueue<AdRequestBean> queue, AdRequestBean adRequestBean) {
        this.queue = queue;
        this.adRequestBean = adRequestBean;
    }

    @Override
    public void run() {
        // offer returns at once instead of waiting for space, so when the queue is full this bean
        // is not queued and no exception is thrown.
        try {
            // 将请求放入异步队列，队列满时放入失败
            queue.offer(adRequestBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
