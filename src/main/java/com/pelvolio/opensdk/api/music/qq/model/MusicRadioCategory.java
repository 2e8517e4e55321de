/*
 * Gson-mapped group of radios: group name, group type id and the MusicRadio entries read from
 * "radio_list".
 */
package com.pelvolio.opensdk.api.music.qq.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * <p>电台目录</p>
 *
 */
public class MusicRadioCategory {
    @SerializedName("group_name")
    private String          groupName;
    @SerializedName("group_type_id")
    private int             groupTypeId;
    /**
     * Null, not an empty list, when "radio_list" is absent.
     */
    @SerializedName("radio_list")
    private List<MusicRadio> radioList;

    public String getGroupName() {
        return groupName;
    }

    public int getGroupTypeId() {
        return groupTypeId;
    }

    public List<MusicRadio> getRadioList() {
        return radioList;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupTypeId(int groupTypeId) {
        this.groupTypeId = groupTypeId;
    }

    public void setRadioList(List<MusicRadio> radioList) {
        this.radioList = radioList;
    }
}
