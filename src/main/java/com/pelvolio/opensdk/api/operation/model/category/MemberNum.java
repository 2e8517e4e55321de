/*
 * Gson-mapped pair of a second-level category code and its member count, both kept as strings
 * exactly as the JSON supplies them.
 */
package com.pelvolio.opensdk.api.operation.model.category;

import com.google.gson.annotations.SerializedName;

public class MemberNum {
    /**
     * 2级分类id
     */
    @SerializedName("code")
    private String code;
    //member个数
    @SerializedName("membersNum")
    private String membersNum;

    public String getCode() {
        return code;
    }

    /**
     * The count is a String, so callers must parse it themselves, and it is null when the JSON has
     * no membersNum.
     */
    public String getMembersNum() {
        return membersNum;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMembersNum(String membersNum) {
        this.membersNum = membersNum;
    }
}
