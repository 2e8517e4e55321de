/*
 * Holds one chart's header as read by Gson, with the chart's songs passed to BaseMusicResult as
 * List<Song>. Compared with SongCharts.GroupTopListBean, it adds top_desc and uses full Song
 * objects where that class has name pairs. The getters and setters only read and replace single
 * fields.
 */
package com.pelvolio.opensdk.api.music.qq.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @Description: 单个榜单结果
 */
public class SongChartsResult extends BaseMusicResult<List<Song>> {

    /**
     * An int, so listen_num values past 2147483647 fail parsing; a missing key leaves it 0.
     */
    @SerializedName("listen_num")
    private int listenNum;
    @SerializedName("top_banner_pic")
    private String topBannerPic;
    @SerializedName("top_desc")
    private String topDesc;
    @SerializedName("top_header_pic")
    private String topHeaderPic;
    /**
     * top_id and top_type come from the same keys as in SongCharts.GroupTopListBean and are stored
     * as ints in both classes, with absent keys giving 0.
     */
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

    public String getTopBannerPic() {
        return topBannerPic;
    }

    public String getTopDesc() {
        return topDesc;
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

    public void setTopBannerPic(String topBannerPic) {
        this.topBannerPic = topBannerPic;
    }

    public void setTopDesc(String topDesc) {
        this.topDesc = topDesc;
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
}
