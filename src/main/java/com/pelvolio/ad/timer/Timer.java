package com.pelvolio.ad.timer;

/**
 * 计时器
 */
public interface Timer {

    /**
     * 开始计时
     */
    void start();

    /**
     * 停止计时
     */
    void stop();

    /**
     * 增加任务
     *
     * @param time 时间，到点自动执行
     */
    void addTask(AdvertTask time);

    /**
     * 删除一个任务
     *
     * @param time 时间
     */
    void removeTask(AdvertTask time);
}
