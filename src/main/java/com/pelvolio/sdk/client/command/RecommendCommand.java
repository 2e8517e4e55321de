/*
 * Command with no parceled fields. Its execute() opens MainActivity with a channel-change extra
 * and reports a SWITCH_RADIO control event.
 */
package com.pelvolio.sdk.client.command;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;

import com.pelvolio.auto.home.MainActivity;
import com.pelvolio.auto.util.VoiceControl;
import com.pelvolio.auto.voice.VoiceReport;

public class RecommendCommand extends Command {


    public RecommendCommand() {
    }

    @Override
    public void execute(Context context) {
        // Passes the boolean extra "changeChannel" to MainActivity. FLAG_ACTIVITY_NEW_TASK is
        // needed because the given Context may not be an Activity, and starting an activity from a
        // non-Activity context without that flag throws.
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("changeChannel",true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        VoiceReport.controlEvent(VoiceControl.Operation.SWITCH_RADIO).report();
    }


    public static final Creator<RecommendCommand> CREATOR = new Creator<RecommendCommand>() {
        @Override
        public RecommendCommand createFromParcel(Parcel source) {
            return new RecommendCommand(source);
        }

        @Override
        public RecommendCommand[] newArray(int size) {
            return new RecommendCommand[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected RecommendCommand(Parcel in) {
    }
}
