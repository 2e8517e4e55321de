/*
 * Wraps the account balance from the accountBalance endpoint and lets it pass between Android
 * components as a Parcelable.
 */
package com.pelvolio.opensdk.api.login.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * User Wealth
 */
public class UserWealth implements Parcelable {
    /**
     * A boxed Long, so Gson leaves it null when the key is absent. writeToParcel turns null into
     * 0L, so a null balance comes back as 0 after a parcel round trip.
     */
    @SerializedName("balance")
    private Long balance;

    /**
     * @return balance
     */
    public Long getBalance() {
        return balance;
    }

    public void setBalance(Long balance) {
        this.balance = balance;
    }


    @Override
    public String toString() {
        return "UserWealth{" +
                ", balance=" + balance +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected UserWealth(Parcel in) {
        this.balance = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.balance == null ? 0L : this.balance);
    }

    public static final Creator<UserWealth> CREATOR = new Creator<UserWealth>() {
        @Override
        public UserWealth createFromParcel(Parcel in) {
            return new UserWealth(in);
        }

        @Override
        public UserWealth[] newArray(int size) {
            return new UserWealth[size];
        }
    };
}
