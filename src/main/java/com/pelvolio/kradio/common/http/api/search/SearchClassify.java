/*
 * Gson model for one classification entry. It maps the JSON "id" and "name" keys and has only
 * getters, so Gson alone fills it.
 */
package com.pelvolio.kradio.common.http.api.search;

import com.google.gson.annotations.SerializedName;

public class SearchClassify {

    @SerializedName("id")
    private String classifyId;

    @SerializedName("name")
    private String classifyName;

    public String getClassifyId() {
        return classifyId;
    }

    public String getClassifyName() {
        return classifyName;
    }

}
