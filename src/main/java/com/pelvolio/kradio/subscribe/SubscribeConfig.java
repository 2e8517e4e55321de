/*
 * Mutable holder for one subscription entry shown in the UI: content fields such as title, cover,
 * author, description, counts and update time, a few display flags, and a subscription status
 * code. Both isSubscribed and isSubscribedStatus test the same condition, status code 1.
 */
package com.pelvolio.kradio.subscribe;

public class SubscribeConfig {

    private int subscribeType;
    private String title;
    private int subscribeCount;
    private String coverUrl;
    private String description;
    private int level;
    private long updateTime;
    private String authorName;
    private String tag;
    private String extra;
    private int subscribeStatus;
    private int episodeCount;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getDescription() {
        return description;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    private int sortIndex;

    /**
     * The display flags start as visible, not selected and enabled, and keep those values until a
     * caller changes them.
     */
    private boolean visible = true;
    private boolean selected = false;
    private boolean enabled = true;

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * getCount and setCount read and write subscribeCount. That field has no accessor under its
     * own name.
     */
    public void setCount(int count){
        subscribeCount = count;
    }

    public int getCount(){
        return subscribeCount;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setSubscribeType(int subscribeType) {
        this.subscribeType = subscribeType;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setSortIndex(int index) {
        sortIndex = index;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getSubscribeStatus() {
        return subscribeStatus;
    }

    public void setSubscribeStatus(int subscribeStatus) {
        this.subscribeStatus = subscribeStatus;
    }

    public int getEpisodeCount() {
        return episodeCount;
    }

    public void setEpisodeCount(int episodeCount) {
        this.episodeCount = episodeCount;
    }

    /**
     * Any status other than 1 reads as not subscribed, including the default 0.
     */
    public boolean isSubscribed() {
        return 1 == subscribeStatus;
    }

    public boolean isSubscribedStatus() {
        return 1 == subscribeStatus;
    }
}
