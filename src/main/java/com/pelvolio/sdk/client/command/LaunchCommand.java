/*
 * Launch request carrying two flags, auto-play and show-UI, which cross the parcel as one byte
 * each. execute() only reports a LAUNCH_APP control event and reads neither flag.
 */
package com.pelvolio.sdk.client.command;

import android.content.Context;
import android.os.Parcel;

import com.pelvolio.auto.util.VoiceControl;
import com.pelvolio.auto.voice.VoiceReport;

public class LaunchCommand extends Command {

    public static final String PARAM_SHOW_UI = "show_ui";
    public static final String PARAM_AUTO_PLAY = "auto_play";

    private boolean isAutoPlay;
    private boolean isShowUI;


    private LaunchCommand(boolean isAutoPlay, boolean isShowUI) {
        this.isAutoPlay = isAutoPlay;
        this.isShowUI = isShowUI;
    }

    /**
     * The single-argument form leaves show-UI off. For example, create(true) yields
     * isAutoPlay=true and isShowUI=false.
     */
    public static LaunchCommand create(boolean isAutoPlay) {
        return create(isAutoPlay, false);
    }

    public static LaunchCommand create(boolean isAutoPlay, boolean isShowUI) {
        return new LaunchCommand(isAutoPlay, isShowUI);
    }

    @Override
    public void execute(Context context) {
        VoiceReport.controlEvent(VoiceControl.Operation.LAUNCH_APP).report();
    }


    public static final Creator<LaunchCommand> CREATOR = new Creator<LaunchCommand>() {
        @Override
        public LaunchCommand createFromParcel(Parcel source) {
            return new LaunchCommand(source);
        }

        @Override
        public LaunchCommand[] newArray(int size) {
            return new LaunchCommand[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is written as byte 1 or 0, and the Parcel constructor reads them in the
        // same order: auto-play first, then show-UI. Any nonzero byte reads back as true.
        dest.writeByte(this.isAutoPlay ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShowUI ? (byte) 1 : (byte) 0);
    }

    protected LaunchCommand(Parcel in) {
        this.isAutoPlay = in.readByte() != 0;
        this.isShowUI = in.readByte() != 0;
    }
}
