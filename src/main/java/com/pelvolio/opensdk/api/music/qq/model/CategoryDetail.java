/*
 * Gson-mapped description of one category: text and image fields stay null when absent, and the
 * integer fields default to 0.
 */
package com.pelvolio.opensdk.api.music.qq.model;

import com.google.gson.annotations.SerializedName;

/**
 * <p>类目详情</p>
 *
 */
public class CategoryDetail {
    @SerializedName("category_desc")
    private String categoryDesc;
    /**
     * Parsed as an int, so an id that is out of int range or not numeric makes Gson fail the whole
     * parse rather than this field alone.
     */
    @SerializedName("category_id")
    private int    categoryId;
    @SerializedName("category_imgurl")
    private String categoryImgurl;
    /**
     * The hot, new and parent markers are kept as ints rather than booleans, so callers compare
     * numbers and read an absent key as 0.
     */
    @SerializedName("category_is_hot")
    private int    categoryIsHot;
    @SerializedName("category_is_new")
    private int    categoryIsNew;
    @SerializedName("category_is_parent")
    private int    categoryIsParent;
    @SerializedName("category_name")
    private String categoryName;
    @SerializedName("category_share_pic")
    private String categorySharePic;
    /**
     * The show-detail and show-type values are stored exactly as received, with no range check
     * here.
     */
    @SerializedName("category_show_detail")
    private int    categoryShowDetail;
    @SerializedName("category_show_type")
    private int    categoryShowType;
    /**
     * The same "group_id" key is also mapped on CategoryLabel.
     */
    @SerializedName("group_id")
    private int    groupId;

    public String getCategoryDesc() {
        return categoryDesc;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryImgurl() {
        return categoryImgurl;
    }

    public int getCategoryIsHot() {
        return categoryIsHot;
    }

    public int getCategoryIsNew() {
        return categoryIsNew;
    }

    public int getCategoryIsParent() {
        return categoryIsParent;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategorySharePic() {
        return categorySharePic;
    }

    public int getCategoryShowDetail() {
        return categoryShowDetail;
    }

    public int getCategoryShowType() {
        return categoryShowType;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setCategoryDesc(String categoryDesc) {
        this.categoryDesc = categoryDesc;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryImgurl(String categoryImgurl) {
        this.categoryImgurl = categoryImgurl;
    }

    public void setCategoryIsHot(int categoryIsHot) {
        this.categoryIsHot = categoryIsHot;
    }

    public void setCategoryIsNew(int categoryIsNew) {
        this.categoryIsNew = categoryIsNew;
    }

    public void setCategoryIsParent(int categoryIsParent) {
        this.categoryIsParent = categoryIsParent;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCategorySharePic(String categorySharePic) {
        this.categorySharePic = categorySharePic;
    }

    public void setCategoryShowDetail(int categoryShowDetail) {
        this.categoryShowDetail = categoryShowDetail;
    }

    public void setCategoryShowType(int categoryShowType) {
        this.categoryShowType = categoryShowType;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }
}
