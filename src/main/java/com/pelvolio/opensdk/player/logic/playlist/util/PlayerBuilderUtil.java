/*
 * Turns SDK detail models and play items into player builders that identify what to play by string
 * ids. Every method returns null for null input; otherwise it creates a fresh builder, converts
 * numeric ids with String.valueOf (an album id of 1001 becomes "1001") and sets an id plus, in
 * some cases, a child id. The detail overloads only pick id fields. toPlayBuilder instead picks
 * the builder subclass from the play item's runtime type and, for most types, also carries over
 * the playback position.
 */
package com.pelvolio.opensdk.player.logic.playlist.util;

import com.pelvolio.opensdk.api.broadcast.BroadcastDetails;
import com.pelvolio.opensdk.api.broadcast.ProgramDetails;
import com.pelvolio.opensdk.api.live.model.LiveInfoDetail;
import com.pelvolio.opensdk.api.media.model.AlbumDetails;
import com.pelvolio.opensdk.api.media.model.AudioDetails;
import com.pelvolio.opensdk.api.media.model.RadioDetails;
import com.pelvolio.opensdk.player.logic.model.AlbumPlayerBuilder;
import com.pelvolio.opensdk.player.logic.model.BroadcastPlayerBuilder;
import com.pelvolio.opensdk.player.logic.model.CustomPlayerBuilder;
import com.pelvolio.opensdk.player.logic.model.LivePlayerBuilder;
import com.pelvolio.opensdk.player.logic.model.PlayerBuilder;
import com.pelvolio.opensdk.player.logic.model.RadioPlayerBuilder;
import com.pelvolio.opensdk.player.logic.model.item.AlbumPlayItem;
import com.pelvolio.opensdk.player.logic.model.item.BroadcastPlayItem;
import com.pelvolio.opensdk.player.logic.model.item.LivePlayItem;
import com.pelvolio.opensdk.player.logic.model.item.RadioPlayItem;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

/**
 * PlayerBuilder转化工具类
 */
public class PlayerBuilderUtil {

    /**
     * Album-only request: only the album id is set, so no particular audio is named.
     */
    public static AlbumPlayerBuilder toAlbumPlayerBuilder(AlbumDetails albumDetails) {
        if (albumDetails == null) {
            return null;
        }

        AlbumPlayerBuilder builder = new AlbumPlayerBuilder();
        builder.setId(String.valueOf(albumDetails.getId()));
        return builder;
    }

    /**
     * Targets one audio inside its album: the album id goes to id and the audio id to childId.
     */
    public static AlbumPlayerBuilder toAlbumPlayerBuilder(AudioDetails audioDetails) {
        if (audioDetails == null) {
            return null;
        }

        AlbumPlayerBuilder builder = new AlbumPlayerBuilder();
        builder.setId(String.valueOf(audioDetails.getAlbumId()));
        builder.setChildId(String.valueOf(audioDetails.getAudioId()));
        return builder;
    }

    /**
     * Radio-only request: only the radio id is set.
     */
    public static RadioPlayerBuilder toRadioPlayerBuilder(RadioDetails radioDetails) {
        if (radioDetails == null) {
            return null;
        }

        RadioPlayerBuilder builder = new RadioPlayerBuilder();
        builder.setId(String.valueOf(radioDetails.getId()));
        return builder;
    }

    /**
     * Returns null both when the details are missing and when radioId is zero or negative, so a
     * radioId of 0 yields no builder even if audioDetails is present.
     */
    public static RadioPlayerBuilder toRadioPlayerBuilder(long radioId, AudioDetails audioDetails) {
        if (audioDetails == null || radioId <= 0) {
            return null;
        }

        RadioPlayerBuilder builder = new RadioPlayerBuilder();
        builder.setId(String.valueOf(radioId));
        // The child id is taken from the audio details' album id field.
        builder.setChildId(String.valueOf(audioDetails.getAlbumId()));
        return builder;
    }

    /**
     * Broadcast-only request: only the broadcast id is set.
     */
    public static BroadcastPlayerBuilder toBroadcastPlayBuilder(BroadcastDetails broadcastDetails) {
        if (broadcastDetails == null) {
            return null;
        }

        BroadcastPlayerBuilder builder = new BroadcastPlayerBuilder();
        builder.setId(String.valueOf(broadcastDetails.getBroadcastId()));
        return builder;
    }

    /**
     * Targets one program: the broadcast id goes to id and the program id to childId.
     */
    public static BroadcastPlayerBuilder toBroadcastPlayBuilder(ProgramDetails programDetails) {
        if (programDetails == null) {
            return null;
        }

        BroadcastPlayerBuilder builder = new BroadcastPlayerBuilder();
        builder.setId(String.valueOf(programDetails.getBroadcastId()));
        builder.setChildId(String.valueOf(programDetails.getProgramId()));
        return builder;
    }

    /**
     * Both id and childId are filled from the same program id.
     */
    public static LivePlayerBuilder toLivePlayBuilder(LiveInfoDetail liveInfoDetail) {
        if (liveInfoDetail == null) {
            return null;
        }

        LivePlayerBuilder builder = new LivePlayerBuilder();
        builder.setId(String.valueOf(liveInfoDetail.getProgramId()));
        builder.setChildId(String.valueOf(liveInfoDetail.getProgramId()));
        return builder;
    }

    /**
     * Chooses the builder subclass from the item's runtime type and declares it as
     * CustomPlayerBuilder so the shared setters below can be applied once to whichever branch ran.
     */
    public static PlayerBuilder toPlayBuilder(PlayItem playItem) {
        if (playItem == null) {
            return null;
        }
        CustomPlayerBuilder builder;
        // Radio items take the radio id from their radio info data and return here, so their
        // builder gets a child id but no seek position.
        if (playItem instanceof RadioPlayItem) {
            builder = new RadioPlayerBuilder();
            builder.setId(String.valueOf(((RadioPlayItem) playItem).getRadioInfoData().getRadioId()));
            builder.setChildId(String.valueOf(playItem.getAudioId()));
            return builder;
        }

        // Broadcast, live and album items each take their id from the info data's album id, then
        // fall through to the shared child id and seek steps.
        if (playItem instanceof BroadcastPlayItem) {
            builder = new BroadcastPlayerBuilder();
            builder.setId(String.valueOf(((BroadcastPlayItem) playItem).getInfoData().getAlbumId()));

        } else if (playItem instanceof LivePlayItem) {
            builder = new LivePlayerBuilder();
            builder.setId(String.valueOf(((LivePlayItem) playItem).getInfoData().getAlbumId()));

        } else if (playItem instanceof AlbumPlayItem) {
            builder = new AlbumPlayerBuilder();
            builder.setId(String.valueOf(((AlbumPlayItem) playItem).getInfoData().getAlbumId()));

        } else {
            // For any other item type a plain CustomPlayerBuilder is used and no id is set; only
            // the child id and seek position below are filled.
            builder = new CustomPlayerBuilder();
        }

        builder.setChildId(String.valueOf(playItem.getAudioId()));
        // Copies the item's current position so playback can resume there.
        builder.setSeekPosition(playItem.getPosition());
        return builder;
    }
}
