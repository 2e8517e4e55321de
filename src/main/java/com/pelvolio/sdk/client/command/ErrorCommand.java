/*
 * Carries an error category and an optional Error detail to the other app. execute() does nothing,
 * so the object exists only to be parceled and sent.
 */
package com.pelvolio.sdk.client.command;

import android.content.Context;
import android.os.Parcel;

import com.pelvolio.sdk.client.bean.Error;

public class ErrorCommand extends Command {

    private Error.Type mType;
    private Error mError;

    public ErrorCommand(Error.Type type, Error error) {
        this.mType = type;
        this.mError = error;
    }

    public static ErrorCommand create(Error.Type type) {
        return new ErrorCommand(type, null);
    }

    public static ErrorCommand create(Error.Type type, Error error) {
        return new ErrorCommand(type, error);
    }

    @Override
    public void execute(Context context) {
    }


    public static final Creator<ErrorCommand> CREATOR = new Creator<ErrorCommand>() {
        @Override
        public ErrorCommand createFromParcel(Parcel source) {
            return new ErrorCommand(source);
        }

        @Override
        public ErrorCommand[] newArray(int size) {
            return new ErrorCommand[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The enum is written as its ordinal, with -1 standing for null, and the Parcel
        // constructor reads it back in the same order. Reordering the Error.Type constants would
        // map written ordinals to different types. The Error itself travels as a Serializable.
        dest.writeInt(this.mType == null ? -1 : this.mType.ordinal());
        dest.writeSerializable(this.mError);
    }

    protected ErrorCommand(Parcel in) {
        int tmpMType = in.readInt();
        this.mType = tmpMType == -1 ? null : Error.Type.values()[tmpMType];
        this.mError = (Error) in.readSerializable();
    }
}
