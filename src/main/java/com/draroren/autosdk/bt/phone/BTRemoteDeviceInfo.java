/*
 * Holds a remote Bluetooth device's name and address for passing through a Parcel; the constructor
 * is private and reached only through CREATOR, so every instance comes from unparcelling.
 */
package com.draroren.autosdk.bt.phone;

import android.os.Parcel;
import android.os.Parcelable;

public class BTRemoteDeviceInfo implements Parcelable {
    private String deviceName;
    private String deviceAddress;

    private BTRemoteDeviceInfo(Parcel in) {
        // Name is read before address, matching writeToParcel; swapping either side would silently
        // swap the two strings.
        deviceName = in.readString();
        deviceAddress = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceName);
        dest.writeString(deviceAddress);
    }

    public static final Creator<BTRemoteDeviceInfo> CREATOR = new Creator<BTRemoteDeviceInfo>() {
        @Override
        public BTRemoteDeviceInfo createFromParcel(Parcel source) {
            return new BTRemoteDeviceInfo(source);
        }

        @Override
        public BTRemoteDeviceInfo[] newArray(int size) {
            return new BTRemoteDeviceInfo[size];
        }
    };
}
