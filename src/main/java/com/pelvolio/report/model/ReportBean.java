/*
 * Batches event JSON strings into one JSON array. Alongside the array it keeps the database ids of
 * stored rows and a type code, so that generic handling can route the batch.
 */
package com.pelvolio.report.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 数据上报 批量封装组合
 */
public class ReportBean {

    //定义数据的上报类型关联id 上报类型的作用是能够使用通用方法来处理不同的数据类型
    private int mType;

    //上报数据在数据库中的id,上传成功后通过id 在数据库中删除
    private List<Long> mIdList = new ArrayList<>();

    //上传的部分信息被转化成JSon的形式
    JSONArray jsonArray = new JSONArray();

    /**
     * Adds the id and the JSON together, so ids stay in the same order as the events that came
     * from storage.
     */
    public void addData(Long id, String eventJson) {
        mIdList.add(id);
        jsonArray.put(eventJson);
    }

    /**
     * Adds no id, so after calls like this the id list is shorter than the array and the two lists
     * no longer line up by index.
     */
    public void addData(String eventJson) {
        jsonArray.put(eventJson);
    }

    public List getIdList() {
        return mIdList;
    }

    /**
     * The entries are stored as strings, so they come out quoted and escaped: adding {"a":1}
     * yields ["{\"a\":1}"].
     */
    public String getReportValue() {
        return jsonArray.toString();
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        this.mType = type;
    }


}
