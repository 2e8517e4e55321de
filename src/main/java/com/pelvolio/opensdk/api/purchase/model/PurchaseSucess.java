package com.pelvolio.opensdk.api.purchase.model;

/**
 * Result of a purchase or of polling a payment QR code: status 1 = paid, 0 = not paid (yet); payType 1 RMB, 2 coins.
 */
public class PurchaseSucess {

    private Integer status;
    private int payType;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    @Override
    public String toString() {
        return "PurchaseSucess{" +
                "status=" + status +
                ", payType=" + payType +
                "}";
    }
}
