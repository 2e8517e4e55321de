/*
 * Search response whose result is a list of Song, with current count, page, keyword and total
 * count read from their own keys.
 */
package com.pelvolio.opensdk.api.music.qq.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * <p>搜索结果</p>
 *
 */
public class MusicSearchResult extends BaseMusicResult<List<Song>> {


    @SerializedName("cur_num")
    private int    curNum;
    @SerializedName("cur_page")
    private int    curPage;
    @SerializedName("keyword")
    private String keyword;
    @SerializedName("total_num")
    private int    totalNum;




}
