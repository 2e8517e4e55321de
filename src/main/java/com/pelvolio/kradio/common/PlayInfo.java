/*
 * Plain data object for one playlist entry: position, index and count, duration, titles, image,
 * creation time, type, description, selection, visibility and link. Entries start visible and
 * unselected, with numbers at 0 and strings null.
 */
package com.pelvolio.kradio.common;

/**
 * 播放列表的Data对象
 */

public class PlayInfo {

    /**
     * The constructor only sets visible to true. All other fields keep Java defaults.
     */
    public PlayInfo() {
        visible = true;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * The meaning of position, index and count is not defined here. Each is stored as given with
     * no range check.
     */
    private int position;
    private int index;


    private int count;

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
    /**
     * 音频时长
     */
    private long duration;

    /**
     * 主标题
     */
    private String title;
    /**
     * 副标题
     */
    private String subtitle;
    /**
     * 封面图
     */
    private String imageUrl;
    /**
     * 创建时间
     */
    private long createTime;
    /**
     * Type code stored as given. Its values are not defined in this class.
     */
    private int type;
    private String description;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * createTime defaults to 0. SubcategoryModel sets it to the member's listen count.
     */
    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Selection state. It starts false and is changed only through setSelected.
     */
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    private boolean visible;

    public boolean isVisible() {
        return visible;
    }

    /**
     * Link string. It is null until setLink is called.
     */
    private String link;


    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
