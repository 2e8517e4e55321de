/*
 * The request body for category and column queries, built through setters. The optional values are
 * boxed or object types, so they can stay null, and Gson leaves nulls out of the body by default.
 * isRecursive and withMembers are primitive ints, so they are always present and are 0 when unset.
 */
package com.pelvolio.opensdk.api.operation;

import java.util.Map;

/**
 * Body of the category and column queries; unset values are left out.
 */
public class OperationSearchParameterDTO {

    private String parentCode;
    /**
     * A primitive, so it is always sent, as 0 unless set. The same holds for withMembers.
     */
    private int isRecursive;
    private Integer contentType;
    private int withMembers;
    private Integer pageNum;
    private Integer pageSize;
    /**
     * lng and lat are Strings, so the coordinates are sent as given and are not checked as
     * numbers.
     */
    private String lng;
    private String lat;
    private String zone;
    private Map<String, String> extInfo;

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public int getIsRecursive() {
        return isRecursive;
    }

    public void setIsRecursive(int isRecursive) {
        this.isRecursive = isRecursive;
    }

    public Integer getContentType() {
        return contentType;
    }

    public void setContentType(Integer contentType) {
        this.contentType = contentType;
    }

    public int getWithMembers() {
        return withMembers;
    }

    public void setWithMembers(int withMembers) {
        this.withMembers = withMembers;
    }

    public Integer getPageNum() {
        return pageNum;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public Map<String, String> getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(Map<String, String> extInfo) {
        this.extInfo = extInfo;
    }
}
