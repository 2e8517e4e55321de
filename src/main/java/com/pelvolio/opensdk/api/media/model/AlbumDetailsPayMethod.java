/*
 * One way to pay for an album: a type code and name, a buy notice text, and original and current
 * prices. AlbumDetails holds a list of these and parcels it through CREATOR. For that reason, the
 * field order in writeToParcel must stay the same as in the Parcel constructor.
 */
package com.pelvolio.opensdk.api.media.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 专辑支付方式.
 */
public class AlbumDetailsPayMethod implements Parcelable {

    @SerializedName("payTypeName")
    private String payTypeName;

    @SerializedName("buyNotice")
    private String buyNotice;

    @SerializedName("payType")
    private int payType;

    /**
     * Prices are boxed Longs, so Gson can leave them null. Parceling writes null as 0L, so after a
     * round trip a missing price reads as 0.
     */
    @SerializedName("originPrice")
    private Long originPrice;

    @SerializedName("currentPrice")
    private Long currentPrice;


    public String getPayTypeName() {
        return payTypeName;
    }

    public void setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
    }

    public String getBuyNotice() {
        return buyNotice;
    }

    public void setBuyNotice(String buyNotice) {
        this.buyNotice = buyNotice;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public Long getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(Long originPrice) {
        this.originPrice = originPrice;
    }

    public Long getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(Long currentPrice) {
        this.currentPrice = currentPrice;
    }

    /**
     * Reads in the order writeToParcel writes: two strings, an int, then two longs. Each long is
     * boxed into its Long field, so neither price is null after this constructor.
     */
    protected AlbumDetailsPayMethod(Parcel in) {
        this.payTypeName = in.readString();
        this.buyNotice = in.readString();
        this.payType = in.readInt();
        this.originPrice = in.readLong();
        this.currentPrice = in.readLong();
    }

    /**
     * AlbumDetails passes this CREATOR to readTypedList to rebuild each list element.
     */
    public static final Creator<AlbumDetailsPayMethod> CREATOR = new Creator<AlbumDetailsPayMethod>() {
        @Override
        public AlbumDetailsPayMethod createFromParcel(Parcel in) {
            return new AlbumDetailsPayMethod(in);
        }

        @Override
        public AlbumDetailsPayMethod[] newArray(int size) {
            return new AlbumDetailsPayMethod[size];
        }
    };

    @Override
    public String toString() {
        return "AlbumDetailsPayMethod{"
                + "payTypeName='" + payTypeName + '\''
                + ", buyNotice='" + buyNotice + '\''
                + ", payType=" + payType
                + ", originPrice=" + originPrice
                + ", currentPrice=" + currentPrice
                + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(payTypeName);
        dest.writeString(buyNotice);
        dest.writeInt(payType);
        dest.writeLong(originPrice == null ? 0L : originPrice);
        dest.writeLong(currentPrice == null ? 0L : currentPrice);
    }
}
