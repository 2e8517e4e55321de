/*
 * Launches the main activity for a voice request, given either a structured search result or plain
 * keywords, and travels between processes as a Parcelable. Each factory fills only one of the two
 * inputs. execute prefers the search data: it converts it to VoiceSearchData, passes it as an
 * extra and then sends control and search reports. Keywords alone only start the activity, with no
 * report.
 */
package com.pelvolio.sdk.client.command;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.pelvolio.auto.home.MainActivity;
import com.pelvolio.auto.util.LogUtil2;
import com.pelvolio.auto.util.PlayControlReport;
import com.pelvolio.auto.voice.ControlTask;
import com.pelvolio.auto.voice.a.SearchDataConverter;
import com.pelvolio.sdk.client.SearchData;
import com.pelvolio.sdk.core.model.VoiceSearchData;

public class PlayCommand extends Command {
    private String keywords;

    private SearchData mSearchData;

    /**
     * Only set when restored from a Parcel, otherwise 0; it is sent with the search report.
     */
    private int mIndex;

    private PlayCommand(String keywords) {
        this.keywords = keywords;
    }

    private PlayCommand(SearchData searchData) {
        mSearchData = searchData;
    }

    public static PlayCommand create(String keywords) {
        return new PlayCommand(keywords);
    }

    public static PlayCommand create(SearchData searchData) {
        return new PlayCommand(searchData);
    }

    @Override
    public void execute(Context context) {
        LogUtil2.debug(PlayCommand.class, "execute mSearchData: " + mSearchData + ", keywords: " + keywords);
        // If the search data is null and the keywords are null or empty, nothing is launched.
        if (mSearchData != null) {
            Intent intent = new Intent(context, MainActivity.class);
            VoiceSearchData voiceSearchData = new SearchDataConverter(mSearchData).convert();
            intent.putExtra("searchResult", voiceSearchData);
            // Required because the context may not be an Activity, such as a broadcast receiver's
            // context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            report(voiceSearchData);
        } else if (!TextUtils.isEmpty(keywords)) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("searchKeyWords", keywords);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * 事务回执
     */
    private void report(VoiceSearchData voiceSearchData) {
        if (voiceSearchData != null) {
            PlayControlReport.ControlAction action = PlayControlReport.ControlAction.PLAY_RADIO;
            action.setName(voiceSearchData.getName());
            // Two reports go out in order: first the play-radio control action named after the
            // result, then the search result together with mIndex.
            ControlTask.forControl(action).send();
            ControlTask.forSearch(voiceSearchData, mIndex).send();
        }
    }

    public static final Parcelable.Creator<PlayCommand> CREATOR = new Parcelable.Creator<PlayCommand>() {
        @Override
        public PlayCommand createFromParcel(Parcel source) {
            return new PlayCommand(source);
        }

        @Override
        public PlayCommand[] newArray(int size) {
            return new PlayCommand[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor, or fields are
        // restored into the wrong members.
        dest.writeString(this.keywords);
        dest.writeParcelable(mSearchData, flags);
        dest.writeInt(this.mIndex);
    }

    protected PlayCommand(Parcel in) {
        this.keywords = in.readString();
        // SearchData's class loader lets the parcel instantiate that type when reading it back.
        this.mSearchData = in.readParcelable(SearchData.class.getClassLoader());
        this.mIndex = in.readInt();
    }
}
