/*
 * Plain data holder for one content item: link, thumbnail and cover images, name, author, creation
 * time, ordering, quality, bitrate, tag, rank, summary, score and play count. It holds no logic
 * beyond getters and setters and does no checks, so null strings and zero numbers are kept as
 * given. Numeric fields read as 0 and strings as null until set.
 */
package com.pelvolio.kradio.common;

public class ContentInfo {

    public void setViewType(int viewType){
        this.viewType = viewType;
    }

    /**
     * Viewing type, set through setViewType. Its values are not defined in this class.
     */
    private int viewType;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * link
     */
    private String url;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Level value stored as given. The class puts no bounds on it.
     */
    private int level;

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    /**
     * 缩略图
     */
    private String thumbUrl;

    /**
     * 内容名称
     */
    private String name;
    /**
     * 创建时间
     */
    private long createdAt;

    /**
     * Returns the creation time exactly as set. The class does no unit conversion.
     */
    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Unset sort order reads as 0, the same as an explicit 0.
     */
    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    /**
     * 排序号
     */
    private int sortOrder;
    /**
     * 封面图
     */
    private String coverUrl;

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    /**
     * 作者
     */
    private String author;

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    /**
     * 品质
     */
    private int quality;

    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    /**
     * 码率
     */
    private int bitrate;

    public int getBitrate() {
        return bitrate;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }


    /**
     * Free-form tag string. It is separate from any Android view tag.
     */
    private String tag;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * 排名
     */
    private int rank;

    public void setRank(int rank) {

        this.rank = rank;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    private String summary;

    /**
     * Score is stored as an int with no range check.
     */
    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    /**
     * 评分
     */
    private int score;

    /**
     * Play count is an int, so counts beyond Integer.MAX_VALUE cannot be stored.
     */
    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    /**
     * 播放数
     */
    private int playCount;
}
