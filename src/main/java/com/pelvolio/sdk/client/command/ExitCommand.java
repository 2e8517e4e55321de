/*
 * Exit command with no payload: nothing is written to or read from its parcel. execute() notifies
 * subscribers, releases the player and reports the exit.
 */
package com.pelvolio.sdk.client.command;

import android.content.Context;
import android.os.Parcel;

import com.pelvolio.auto.dao.bean.ExitMessage;
import com.pelvolio.auto.home.MyApplication;
import com.pelvolio.auto.util.VoiceControl;
import com.pelvolio.auto.voice.VoiceReport;

import org.simple.eventbus.EventBus;

public class ExitCommand extends Command {

    private ExitCommand() {
    }

    public static ExitCommand create() {
        return new ExitCommand();
    }

    @Override
    public void execute(Context context) {
        // Steps run in this order: post an ExitMessage on the default EventBus under the
        // "event_msg_exit" tag, then release the player through the MyApplication instance held in
        // MyApplication.context, then report an EXIT control event. The cast throws if that field
        // holds another type.
        EventBus.getDefault().post(new ExitMessage(), "event_msg_exit");
        ((MyApplication)MyApplication.context).releasePlayer();
        VoiceReport.controlEvent(VoiceControl.Operation.EXIT).report();
    }


    public static final Creator<ExitCommand> CREATOR = new Creator<ExitCommand>() {
        @Override
        public ExitCommand createFromParcel(Parcel source) {
            return new ExitCommand(source);
        }

        @Override
        public ExitCommand[] newArray(int size) {
            return new ExitCommand[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected ExitCommand(Parcel in) {
    }
}
