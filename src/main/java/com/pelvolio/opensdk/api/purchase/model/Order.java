/*
 * Holds one order record as plain fields: product type, id, title, bill number, pay type,
 * platform, status and its text, and three time strings. It can be built empty and filled by
 * setters, or filled at once by the all-fields constructor. No field is checked or converted.
 */
package com.pelvolio.opensdk.api.purchase.model;

/**
 * An order of the user.
 */
public class Order {

    private int productType;
    private long id;
    private String title;
    private String billNo;
    private int payType;
    /**
     * The name is used as it stands, and the getter and setter follow it.
     */
    private int plantform;
    private int status;
    /**
     * Times and dates are kept as strings in whatever form they arrive; nothing here parses or
     * compares them.
     */
    private String createTime;
    private String vipEffectiveDate;
    private String vipExpireDate;
    private String statusDesc;

    /**
     * Arguments are taken in field order, and several neighbours share a type (the ints payType,
     * plantform and status; the date strings), so swapped arguments still compile.
     */
    public Order(int productType, long id, String title, String billNo, int payType, int plantform, int status, String createTime, String vipEffectiveDate, String vipExpireDate, String statusDesc) {
        this.productType = productType;
        this.id = id;
        this.title = title;
        this.billNo = billNo;
        this.payType = payType;
        this.plantform = plantform;
        this.status = status;
        this.createTime = createTime;
        this.vipEffectiveDate = vipEffectiveDate;
        this.vipExpireDate = vipExpireDate;
        this.statusDesc = statusDesc;
    }

    /**
     * Leaves numbers at 0 and strings at null, for callers that fill the object by setters.
     */
    public Order() {
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getPlantform() {
        return plantform;
    }

    public void setPlantform(int plantform) {
        this.plantform = plantform;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getVipEffectiveDate() {
        return vipEffectiveDate;
    }

    public void setVipEffectiveDate(String vipEffectiveDate) {
        this.vipEffectiveDate = vipEffectiveDate;
    }

    public String getVipExpireDate() {
        return vipExpireDate;
    }

    public void setVipExpireDate(String vipExpireDate) {
        this.vipExpireDate = vipExpireDate;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }
}
