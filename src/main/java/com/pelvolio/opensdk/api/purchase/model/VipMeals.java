/*
 * Holds one membership plan: its id, name, original and discounted price, length in days, and two
 * description texts. Every field is a boxed Long or a String, so any of them may be null, and it
 * is filled either through the full constructor or through the no-argument constructor and then
 * the setters.
 */
package com.pelvolio.opensdk.api.purchase.model;

public class VipMeals {

    private Long mealId;
    private String mealName;
    /**
     * Only the prices and the day count are numbers; nothing in this class says what unit the
     * prices are in.
     */
    private Long originPrice;
    private Long discountPrice;
    private Long vipDays;
    private String description;
    private String discountDes;

    /**
     * Parameters are assigned in declaration order, and several share a type, so swapping
     * originPrice and discountPrice, or description and discountDes, would still compile.
     */
    public VipMeals(Long mealId, String mealName, Long originPrice, Long discountPrice,
                    Long vipDays, String description, String discountDes) {
        this.mealId = mealId;
        this.mealName = mealName;
        this.originPrice = originPrice;
        this.discountPrice = discountPrice;
        this.vipDays = vipDays;
        this.description = description;
        this.discountDes = discountDes;
    }
    /**
     * This creates an empty instance whose fields all stay null until the setters fill them.
     */
    public VipMeals() {
    }


    public Long getMealId() {
        return mealId;
    }

    public void setMealId(Long mealId) {
        this.mealId = mealId;
    }

    public String getMealName() {
        return mealName;
    }

    public void setMealName(String mealName) {
        this.mealName = mealName;
    }

    public Long getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(Long originPrice) {
        this.originPrice = originPrice;
    }

    public Long getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(Long discountPrice) {
        this.discountPrice = discountPrice;
    }

    public Long getVipDays() {
        return vipDays;
    }

    public void setVipDays(Long vipDays) {
        this.vipDays = vipDays;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDiscountDes() {
        return discountDes;
    }

    public void setDiscountDes(String discountDes) {
        this.discountDes = discountDes;
    }

    @Override
    public String toString() {
        // The prices are printed inside single quotes even though they are numbers: originPrice
        // 100 prints as originPrice='100', and a null field prints as null.
        return "VipMeats{" +
                "mealId=" + mealId +
                ", mealName='" + mealName + '\'' +
                ", originPrice='" + originPrice + '\'' +
                ", discountPrice='" + discountPrice + '\'' +
                ", vipDays=" + vipDays +
                ", description='" + description + '\'' +
                ", discountDes='" + discountDes + '\'' +
                '}';
    }
}
