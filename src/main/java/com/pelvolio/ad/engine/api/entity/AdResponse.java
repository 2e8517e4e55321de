/*
 * Serializable ad-engine response: the list of returned creatives plus session, member, checksum,
 * app id, billing unit and unit cost. Most getters replace null with an empty string, 0 or 0L, and
 * getAdCreative replaces it with an empty list, so code reading a sparse response needs no null
 * checks. getAppid is the exception and returns the field as stored.
 */
package com.pelvolio.ad.engine.api.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @ClassName: AdResponse
 * @Description: adEngine系统提供的AdResponse对象
 */
public class AdResponse implements Serializable {

    /**
     * Shared fallback that AdResult.getResult returns when no response was set. Its list is a
     * mutable ArrayList, so anything added to it through getAdCreative is seen by every later
     * caller that gets DEFAULT.
     */
    public static final AdResponse DEFAULT = new AdResponse(new ArrayList<AdCreative>());

    /**
     * 广告相关的特征值
     */
    private String sessionId;

    /**
     * 每个广告获取标识
     */
    private Long memberId;
    /**
     * 二级用户id
     */
    private String secondaryMemberId;

    /**
     * md5校验码
     */
    private String md5Code;
    /**
     * 响应的SDK appid
     */
    private String appid;

    /**
     * 返回的广告列表
     */
    private List<AdCreative> adCreative;

    /**
     * 计费单位
     */
    private Short transType;
    /**
     * 广告单价
     */
    private Long cost;


    public AdResponse() {
    }

    /**
     * Private, so the only response built with just a list is DEFAULT.
     */
    private AdResponse(List<AdCreative> adCreative){
        this.adCreative = adCreative;
    }

    public AdResponse(List<AdCreative> adCreative, String sessionId) {
        this.adCreative = adCreative;
        this.sessionId = sessionId;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getSessionId() {
        return sessionId == null ? "" : sessionId;
    }

    public Short getTransType() {
        return transType == null ? 0 : transType;
    }

    public void setTransType(Short transType) {
        this.transType = transType;
    }

    public Long getCost() {
        return cost == null ? 0L : cost;
    }

    public void setCost(Long cost) {
        this.cost = cost;
    }

    /**
     * When unset, returns Collections.emptyList, which rejects add and remove, unlike the list
     * held by DEFAULT.
     */
    public List<AdCreative> getAdCreative() {
        return adCreative == null ? Collections.<AdCreative>emptyList() : adCreative;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setAdCreative(List<AdCreative> adCreative) {
        this.adCreative = adCreative;
    }

    public Long getMemberId() {
        return memberId == null ? 0L : memberId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    public String getSecondaryMemberId() {
        return secondaryMemberId == null ? "" : secondaryMemberId;
    }

    public void setSecondaryMemberId(String secondaryMemberId) {
        this.secondaryMemberId = secondaryMemberId;
    }

    public String getMd5Code() {
        return md5Code == null ? "" : md5Code;
    }

    public void setMd5Code(String md5Code) {
        this.md5Code = md5Code;
    }

    /**
     * Prints raw fields, so unset values show as null rather than as the getters' defaults.
     */
    @Override
    public String toString() {
        return "AdResponse{" +
                "adCreative=" + adCreative +
                ", sessionId='" + sessionId + '\'' +
                ", transType=" + transType +
                ", cost=" + cost +
                ", memberId=" + memberId +
                ", secondaryMemberId='" + secondaryMemberId + '\'' +
                ", md5Code='" + md5Code + '\'' +
                ", appid='" + appid + '\'' +
                '}';
    }
}
