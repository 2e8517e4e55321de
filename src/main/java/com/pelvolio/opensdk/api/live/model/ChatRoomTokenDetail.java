/*
 * Holds the account id, token and nickname returned for a chat room. Values are read through
 * getters only, and the object can be passed between Android components as a Parcelable.
 */
package com.pelvolio.opensdk.api.live.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ChatRoomTokenDetail implements Parcelable {

    private String accid;
    private String token;
    private String nickName;

    public ChatRoomTokenDetail() {
    }

    public String getAccid() {
        return accid;
    }

    public String getToken() {
        return token;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * Reads the three strings in the order writeToParcel writes them; changing one order without
     * the other moves each value into the wrong field.
     */
    protected ChatRoomTokenDetail(Parcel in) {
        accid = in.readString();
        token = in.readString();
        nickName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accid);
        dest.writeString(token);
        dest.writeString(nickName);
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    public static final Creator<ChatRoomTokenDetail> CREATOR = new Creator<ChatRoomTokenDetail>() {
        @Override
        public ChatRoomTokenDetail createFromParcel(Parcel in) {
            return new ChatRoomTokenDetail(in);
        }

        @Override
        public ChatRoomTokenDetail[] newArray(int size) {
            return new ChatRoomTokenDetail[size];
        }
    };
}
