/*
 * Wraps a list of words; the list is stored and returned as given, and is null until set.
 */
package com.pelvolio.opensdk.api.search.internal;

import java.util.List;

/**
 * The hot search words.
 */
public class HotWords {

    private List<String> dataList;

    public List<String> getDataList() {
        return dataList;
    }

    public void setDataList(List<String> dataList) {
        this.dataList = dataList;
    }
}
