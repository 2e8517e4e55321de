/*
 * Gson-mapped group of categories: a group id, a group name, and the list of CategoryDetail
 * entries parsed from "category_list".
 */
package com.pelvolio.opensdk.api.music.qq.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * <p>类目标签</p>
 *
 */
public class CategoryLabel {
    /**
     * Null, not an empty list, when "category_list" is missing, so callers must check before
     * iterating.
     */
    @SerializedName("category_list")
    private List<CategoryDetail> categoryList;
    @SerializedName("group_id")
    private int                  groupId;
    @SerializedName("group_name")
    private String               groupName;

    public List<CategoryDetail> getCategoryList() {
        return categoryList;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setCategoryList(List<CategoryDetail> categoryList) {
        this.categoryList = categoryList;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
