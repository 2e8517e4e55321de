/*
 * Moves a phone contact (name, nickname, phone number list, email, address, note) through a
 * Parcel, with CREATOR calling the private constructor, which mirrors writeToParcel field for
 * field.
 */
package com.draroren.autosdk.bt.phone;

import android.os.Parcel;
import android.os.Parcelable;

public class Contact implements Parcelable {
    private String name;
    private String nickname;
    private String[] phoneNumbers;
    private String email;
    private String address;
    private String note;

    private Contact(Parcel in) {
        name = in.readString();
        nickname = in.readString();

        // The count written ahead of the array sizes the destination that readStringArray fills;
        // e.g. a contact with two numbers writes 2 and then the array, and this side allocates
        // String[2] before filling it.
        int length = in.readInt();
        phoneNumbers = new String[length];
        in.readStringArray(phoneNumbers);

        email = in.readString();
        address = in.readString();
        note = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(nickname);
        // phoneNumbers must be non-null here, because its length is read before the array is
        // written.
        dest.writeInt(phoneNumbers.length);
        dest.writeStringArray(phoneNumbers);
        dest.writeString(email);
        dest.writeString(address);
        dest.writeString(note);
    }

    public static final Creator<Contact> CREATOR = new Creator<Contact>() {
        @Override
        public Contact createFromParcel(Parcel source) {
            return new Contact(source);
        }

        @Override
        public Contact[] newArray(int size) {
            return new Contact[size];
        }
    };
}
