/*
 * Holds the single status code returned by the subscribe, cancel and existence-check endpoints.
 * Gson fills it from the JSON "status" field, and it moves between Android components as a
 * Parcelable. The State annotation restricts annotated ints to the three STATE_ constants only at
 * compile time, since its retention is SOURCE.
 */
package com.pelvolio.opensdk.api.subscribe;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.IntDef;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SubscribeStatus implements Parcelable {

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({STATE_FAILURE, STATE_SUCCESS, STATE_HAD_SUBSCRIBE})
    public @interface State {

    }

    /**
     * 失败
     */
    public static final int STATE_FAILURE = 0;
    /**
     * 成功
     */
    public static final int STATE_SUCCESS = 1;
    /**
     * 已订阅
     */
    public static final int STATE_HAD_SUBSCRIBE = 2;

    @SerializedName("status")
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only status is written, and the Parcel constructor reads it back; any new field must be
        // written and read in the same order.
        dest.writeInt(this.status);
    }

    public SubscribeStatus() {
    }

    protected SubscribeStatus(Parcel in) {
        this.status = in.readInt();
    }

    /**
     * Android uses this static CREATOR to rebuild single instances and arrays when unparceling.
     */
    public static final Creator<SubscribeStatus> CREATOR = new Creator<SubscribeStatus>() {
        @Override
        public SubscribeStatus createFromParcel(Parcel source) {
            return new SubscribeStatus(source);
        }

        @Override
        public SubscribeStatus[] newArray(int size) {
            return new SubscribeStatus[size];
        }
    };

}
