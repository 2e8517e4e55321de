/*
 * Carries one player operation, optionally with an Audio built from a PlayItem, and applies it to
 * the shared player manager when executed. execute switches on the operation, calls the matching
 * player method, then sends a control report for it. Next and previous send an error command back
 * instead of moving when there is nothing to move to. Download takes the player's current item and
 * queues it with the download manager. The operation travels through a Parcel as its ordinal, and
 * the audio as a serialized object.
 */
package com.pelvolio.sdk.client.command;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolio.auto.home.MyApplication;
import com.pelvolio.auto.home.download.DownloadManager;
import com.pelvolio.auto.home.download.bean.DownloadItem;
import com.pelvolio.auto.home.player.PlayerManager2;
import com.pelvolio.auto.util.PlayControlReport;
import com.pelvolio.auto.voice.ControlTask;
import com.pelvolio.auto.voice.a.PlayItemConverter;
import com.pelvolio.sdk.client.bean.Audio;
import com.pelvolio.sdk.client.bean.Player;
import com.pelvolio.sdk.core.mediaplayer.PlayItem;

public class PlayerCommand extends Command {

    private Player.Operate mOperate;

    private Audio mAudio;

    private PlayerCommand(Player.Operate operate, Audio audio) {
        mOperate = operate;
        mAudio = audio;
    }

    public static PlayerCommand create(Player.Operate operate) {
        return new PlayerCommand(operate, null);
    }

    public static PlayerCommand create(Player.Operate operate, PlayItem item) {
        return new PlayerCommand(operate, new PlayItemConverter(item).convert());
    }

    @Override
    public void execute(Context context) {
        // A null operation, which also results from reading -1 back from a Parcel, does nothing
        // and sends no report.
        if (mOperate != null) {
            PlayerManager2 playerManager = PlayerManager2.getInstance(context);
            switch (mOperate) {
                case PLAY:
                    // Skipping play while already playing keeps a repeated play request from
                    // calling play again; the report is sent either way.
                    if (!playerManager.isPlaying()) {
                        playerManager.play(true);
                    }
                    reportControl(PlayControlReport.ControlAction.PLAY);
                    break;
                case PAUSE:
                    playerManager.pause();
                    reportControl(PlayControlReport.ControlAction.PAUSE);
                    break;
                case NEXT:
                    if (playerManager.hasNext()) {
                        playerManager.playNext();
                    } else {
                        // The NEXT report below is still sent even when there is no next item and
                        // only the error goes out.
                        ErrorCommand.create(com.pelvolio.sdk.client.bean.Error.Type.NO_NEXT)
                                .send(context);
                    }
                    reportControl(PlayControlReport.ControlAction.NEXT);
                    break;
                case PREVIOUS:
                    if (playerManager.hasPrevious()) {
                        playerManager.playPrevious();
                    } else {
                        ErrorCommand.create(com.pelvolio.sdk.client.bean.Error.Type.NO_PRE)
                                .send(context);
                    }
                    reportControl(PlayControlReport.ControlAction.PREVIOUS);
                    break;
                case FORWARD:
                    playerManager.forward();
                    reportControl(PlayControlReport.ControlAction.FORWARD);
                    break;
                case BACKWARD:
                    playerManager.backward();
                    reportControl(PlayControlReport.ControlAction.BACKWARD);
                    break;
                case DOWNLOAD:
                    // A null current item is ignored inside download, but the DOWNLOAD report is
                    // still sent.
                    download(playerManager.getCurrentPlayItem());
                    reportControl(PlayControlReport.ControlAction.DOWNLOAD);
                    break;
            }
        }
    }

    private void download(PlayItem playItem) {
        if (playItem != null) {
            DownloadItem downloadItem = DownloadItem.fromPlayItem(playItem);
            String albumid = String.valueOf(playItem.getAlbumId());
            String pageCode = "200002";
            // Uses the application context rather than the context passed to execute, with a fixed
            // page code and the album id as text.
            DownloadManager.getInstance().download(MyApplication.appContext, downloadItem, albumid, pageCode, null);
        }
    }

    /**
     * 事务回执
     */
    private void reportControl(PlayControlReport.ControlAction controlAction) {
        ControlTask.forControl(controlAction).send();
    }

    public static final Parcelable.Creator<PlayerCommand> CREATOR = new Parcelable.Creator<PlayerCommand>() {
        @Override
        public PlayerCommand createFromParcel(Parcel source) {
            return new PlayerCommand(source);
        }

        @Override
        public PlayerCommand[] newArray(int size) {
            return new PlayerCommand[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Stores the enum as its ordinal, with -1 standing for null, so the reader can tell the
        // two apart.
        dest.writeInt(this.mOperate == null ? -1 : this.mOperate.ordinal());
        // The audio goes through Java serialization and is read back with the cast in the Parcel
        // constructor.
        dest.writeSerializable(this.mAudio);
    }

    protected PlayerCommand(Parcel in) {
        int tmpMOperate = in.readInt();
        // Mapping the ordinal back with values() assumes both sides share the same Operate order;
        // reordering the constants changes which operation is run, and an ordinal past the end
        // throws.
        this.mOperate = tmpMOperate == -1 ? null : Player.Operate.values()[tmpMOperate];
        this.mAudio = (Audio) in.readSerializable();
    }
}
