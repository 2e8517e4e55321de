/*
 * Carries an error code and a text across Binder as a Parcelable. IPlayResult's stub rebuilds it
 * through CREATOR.
 */
package com.pelvolio.sdk.client;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 错误代码描述信息
 */
public class ErrorInfo implements Parcelable {

    public int errCode;
    /**
     * Keeps the default text unless it is set after construction with only a code.
     */
    public String info = "error";

    public ErrorInfo(int errCode) {
        this.errCode = errCode;
    }
    /**
     * Reads the fields in the same order writeToParcel writes them, errCode first and then info;
     * changing either side alone would garble both fields.
     */
    protected ErrorInfo(Parcel in) {
        this.errCode = in.readInt();
        this.info = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(errCode);
        dest.writeString(info);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ErrorInfo> CREATOR = new Creator<ErrorInfo>() {
        @Override
        public ErrorInfo createFromParcel(Parcel in) {
            return new ErrorInfo(in);
        }

        @Override
        public ErrorInfo[] newArray(int size) {
            return new ErrorInfo[size];
        }
    };
}
