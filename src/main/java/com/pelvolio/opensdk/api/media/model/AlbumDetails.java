package com.pelvolio.opensdk.api.media.model;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * AlbumDetails.
 */
public final class AlbumDetails extends BaseMediaDetails {

    /**
     * Constants to compare with getBuyStatus().
     */
    public static final int BUY_STATUS_NOT_PURCHASE = 0;

    public static final int BUY_STATUS_PURCHASE = 1;

    /**
     * Constants to compare with getBuyType(). buyType and buyStatus are primitive ints, so an
     * album whose JSON lacks them reads as BUY_TYPE_FREE and BUY_STATUS_NOT_PURCHASE.
     */
    public static final int BUY_TYPE_FREE = 0;

    public static final int BUY_TYPE_ALBUM = 1;

    public static final int BUY_TYPE_AUDIO = 2;

    @SerializedName("countNum")
    private int countNum;

    @SerializedName("sortType")
    private int sortType;

    @SerializedName("hasCopyright")
    private int hasCopyright;

    @SerializedName("produce")
    private String produce;

    @SerializedName("status")
    private String status;

    @SerializedName("updateDay")
    private String updateDay;

    @SerializedName("copyrightLabel")
    private String copyrightLabel;

    @SerializedName("lastCheckDate")
    private long lastCheckDate;

    @SerializedName("vip")
    private int vip;

    @SerializedName("noSubscribe")
    private int noSubscribe;

    @SerializedName("fine")
    private int fine;

    @SerializedName("buyType")
    private int buyType;

    @SerializedName("buyStatus")
    private int buyStatus;

    /**
     * Each element is itself Parcelable, which lets the whole list be written with writeTypedList
     * and rebuilt through AlbumDetailsPayMethod.CREATOR.
     */
    @SerializedName("payMethod")
    private List<AlbumDetailsPayMethod> payMethod;

    @SerializedName("breakPointContinue")
    private String breakPointContinue;


    public int getCountNum() {
        return countNum;
    }

    public void setCountNum(int countNum) {
        this.countNum = countNum;
    }

    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public int getHasCopyright() {
        return hasCopyright;
    }

    public void setHasCopyright(int hasCopyright) {
        this.hasCopyright = hasCopyright;
    }

    public String getProduce() {
        return produce;
    }

    public void setProduce(String produce) {
        this.produce = produce;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUpdateDay() {
        return updateDay;
    }

    public void setUpdateDay(String updateDay) {
        this.updateDay = updateDay;
    }

    public String getCopyrightLabel() {
        return copyrightLabel;
    }

    public void setCopyrightLabel(String copyrightLabel) {
        this.copyrightLabel = copyrightLabel;
    }

    public long getLastCheckDate() {
        return lastCheckDate;
    }

    public void setLastCheckDate(long lastCheckDate) {
        this.lastCheckDate = lastCheckDate;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public int getFine() {
        return fine;
    }

    public void setFine(int fine) {
        this.fine = fine;
    }

    public int getBuyType() {
        return buyType;
    }

    public void setBuyType(int buyType) {
        this.buyType = buyType;
    }

    public int getBuyStatus() {
        return buyStatus;
    }

    public void setBuyStatus(int buyStatus) {
        this.buyStatus = buyStatus;
    }

    public List<AlbumDetailsPayMethod> getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(List<AlbumDetailsPayMethod> payMethod) {
        this.payMethod = payMethod;
    }

    public String getBreakPointContinue() {
        return breakPointContinue;
    }

    public void setBreakPointContinue(String breakPointContinue) {
        this.breakPointContinue = breakPointContinue;
    }

    public int getNoSubscribe() {
        return noSubscribe;
    }

    public void setNoSubscribe(int noSubscribe) {
        this.noSubscribe = noSubscribe;
    }

    @Override
    public String toString() {
        return "AlbumDetails{"
                + "countNum=" + countNum
                + ", sortType=" + sortType
                + ", hasCopyright=" + hasCopyright
                + ", produce='" + produce + '\''
                + ", status='" + status + '\''
                + ", updateDay='" + updateDay + '\''
                + ", copyrightLabel='" + copyrightLabel + '\''
                + ", lastCheckDate=" + lastCheckDate
                + ", vip=" + vip
                + ", fine=" + fine
                + ", buyType=" + buyType
                + ", buyStatus=" + buyStatus
                + ", payMethod=" + payMethod
                + ", breakPointContinue=" + breakPointContinue
                + ", noSubscribe=" + noSubscribe
                + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields go first because the Parcel constructor calls super(in) before it
        // reads anything of its own.
        super.writeToParcel(dest, flags);
        dest.writeInt(countNum);
        dest.writeInt(sortType);
        dest.writeInt(hasCopyright);
        dest.writeString(produce);
        dest.writeString(status);
        dest.writeString(updateDay);
        dest.writeString(copyrightLabel);
        dest.writeLong(lastCheckDate);
        dest.writeInt(vip);
        // noSubscribe sits between vip and fine here and in the constructor, not where it is
        // declared. Both places must keep this order.
        dest.writeInt(noSubscribe);
        dest.writeInt(fine);
        dest.writeInt(buyType);
        dest.writeInt(buyStatus);
        // writeTypedList stores the size and then each element, and a null list is stored as size
        // -1.
        dest.writeTypedList(payMethod);
        dest.writeString(breakPointContinue);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected AlbumDetails(Parcel in) {
        super(in);
        this.countNum = in.readInt();
        this.sortType = in.readInt();
        this.hasCopyright = in.readInt();
        this.produce = in.readString();
        this.status = in.readString();
        this.updateDay = in.readString();
        this.copyrightLabel = in.readString();
        this.lastCheckDate = in.readLong();
        this.vip = in.readInt();
        this.noSubscribe = in.readInt();
        this.fine = in.readInt();
        this.buyType = in.readInt();
        this.buyStatus = in.readInt();
        // readTypedList fills an existing list, so one is created first. A null list written by
        // writeTypedList comes back empty rather than null.
        this.payMethod = new ArrayList();
        in.readTypedList(payMethod, AlbumDetailsPayMethod.CREATOR);
        this.breakPointContinue = in.readString();
    }

    /**
     * Android uses this to rebuild an AlbumDetails from a Parcel. newArray only sizes an array,
     * with every slot null.
     */
    public static final Creator<AlbumDetails> CREATOR = new Creator<AlbumDetails>() {
        @Override
        public AlbumDetails createFromParcel(Parcel in) {
            return new AlbumDetails(in);
        }

        @Override
        public AlbumDetails[] newArray(int size) {
            return new AlbumDetails[size];
        }
    };
}
