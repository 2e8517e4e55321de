/*
 * Describes one group of charts parsed by Gson. The group holds its charts as GroupTopListBean
 * objects, and each chart holds a short song list as SongBean objects that carry only singer and
 * song names. Data nests from group_top_list down to song_list, and each level is a plain holder
 * whose getters and setters read or replace one field. Missing keys leave lists and strings null
 * and numbers 0, so callers walking this tree must check each list for null before iterating it.
 */
package com.pelvolio.opensdk.api.music.qq.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 排行榜单
 */
public class SongCharts {

    @SerializedName("group_id")
    private int groupId;
    @SerializedName("group_name")
    private String groupName;
    /**
     * Gson reads the declared generic type through reflection to build GroupTopListBean elements;
     * getGroupTopList returns this same list, not a copy.
     */
    @SerializedName("group_top_list")
    private List<GroupTopListBean> groupTopList;
    @SerializedName("group_type")
    private int groupType;

    // 以下为 Getter
    public int getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public List<GroupTopListBean> getGroupTopList() {
        return groupTopList;
    }

    public int getGroupType() {
        return groupType;
    }

    // 以下为 Setter
    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupTopList(List<GroupTopListBean> groupTopList) {
        this.groupTopList = groupTopList;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    /**
     * Static so Gson can create it without an enclosing SongCharts instance. Its keys overlap
     * those of SongChartsResult, but it has show_time and an inline song_list where that class has
     * top_desc.
     */
    public static class GroupTopListBean {

        /**
         * listen_num is an int here but a long in SongMenu; here a count beyond the int range
         * makes the parse fail.
         */
        @SerializedName("listen_num")
        private int listenNum;
        @SerializedName("show_time")
        private String showTime;
        /**
         * Each entry holds only two names, not a full Song, so chart entries in this tree carry no
         * song ids.
         */
        @SerializedName("song_list")
        private List<SongBean> songList;
        @SerializedName("top_banner_pic")
        private String topBannerPic;
        @SerializedName("top_header_pic")
        private String topHeaderPic;
        @SerializedName("top_id")
        private int topId;
        @SerializedName("top_name")
        private String topName;
        @SerializedName("top_type")
        private int topType;

        // 以下为 Getter
        public int getListenNum() {
            return listenNum;
        }

        public String getShowTime() {
            return showTime;
        }

        public List<SongBean> getSongList() {
            return songList;
        }

        public String getTopBannerPic() {
            return topBannerPic;
        }

        public String getTopHeaderPic() {
            return topHeaderPic;
        }

        public int getTopId() {
            return topId;
        }

        public String getTopName() {
            return topName;
        }

        public int getTopType() {
            return topType;
        }

        // 以下为 Setter
        public void setListenNum(int listenNum) {
            this.listenNum = listenNum;
        }

        public void setShowTime(String showTime) {
            this.showTime = showTime;
        }

        public void setSongList(List<SongBean> songList) {
            this.songList = songList;
        }

        public void setTopBannerPic(String topBannerPic) {
            this.topBannerPic = topBannerPic;
        }

        public void setTopHeaderPic(String topHeaderPic) {
            this.topHeaderPic = topHeaderPic;
        }

        public void setTopId(int topId) {
            this.topId = topId;
        }

        public void setTopName(String topName) {
            this.topName = topName;
        }

        public void setTopType(int topType) {
            this.topType = topType;
        }

        /**
         * Static for the same reason as GroupTopListBean; names missing from the JSON stay null.
         */
        public static class SongBean {

            @SerializedName("singer_name")
            private String singerName;
            @SerializedName("song_name")
            private String songName;

            // 以下为 Getter
            public String getSingerName() {
                return singerName;
            }

            public String getSongName() {
                return songName;
            }

            // 以下为 Setter
            public void setSingerName(String singerName) {
                this.singerName = singerName;
            }

            public void setSongName(String songName) {
                this.songName = songName;
            }
        }
    }
}
