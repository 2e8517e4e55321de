package com.pelvolio.ads.image;

/**
 * 广告UI展示实体类
 *
 */
public class AdDisplayInfo {
    /**
     * The accessors use other field names: type is index, expose time is duration, visible is
     * closable, finished is dismissed, and the image URL is url. The fields start at 0, false and
     * null.
     */
    private long duration;
    private String text;
    private String url;
    private int index;

    private boolean closable;

    private boolean dismissed;

    /**
     * 返回广告位图片地址
     */
    public String getImageUrl() {
        return url;
    }

    /**
     * 设置广告位图片地址
     */
    public void setImageUrl(String url) {
        this.url = url;
    }

    /**
     * 返回广告类型
     */
    public int getType() {
        return index;
    }

    /**
     * 设置广告类型
     */
    public void setType(int index) {
        this.index = index;
    }

    /**
     * 返回广告倒计时时间
     */
    public long getExposeTime() {
        return duration;
    }

    /**
     * 设置广告倒计时
     */
    public void setExposeTime(long duration) {
        this.duration = duration;
    }

    /**
     * 返回广告内容
     */
    public String getContent() {
        return text;
    }

    /**
     * 设置广告内容
     */
    public void setContent(String text) {
        this.text = text;
    }

    /**
     * 是否展示给用户
     *
     * @return true 是 false 否
     */
    public boolean isVisible() {
        return closable;
    }

    /**
     * 设置是否展示给用户
     */
    public void setVisible(boolean closable) {
        this.closable = closable;
    }

    /**
     * 广告展示结束
     *
     * @return true 是 false 否
     */
    public boolean isFinished() {
        return dismissed;
    }

    /**
     * 设置广告展示结束
     *
     * @param isFinished true 是 false 否
     */
    public void setFinished(boolean isFinished) {
        dismissed = isFinished;
    }
}
