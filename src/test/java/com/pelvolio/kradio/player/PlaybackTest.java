package com.pelvolio.kradio.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.KeyEvent;

import com.pelvolio.base.utils.ShadowSeCore;
import com.pelvolio.kradio.MainInitializer;
import com.pelvolio.kradio.StandInHost;
import com.pelvolio.kradio.common.CommonInitializer;
import com.pelvolio.media.session.KRMediaButtonReceiver;
import com.pelvolio.opensdk.player.core.utils.PlayerCustomizeManager;
import com.pelvolio.opensdk.player.logic.PlayerManager;
import com.pelvolio.opensdk.player.logic.listener.BasePlayStateListener;
import com.pelvolio.opensdk.player.logic.model.PlayerBuilder;
import com.pelvolio.opensdk.player.logic.model.item.AlbumPlayItem;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;
import com.pelvolio.opensdk.player.logic.playcontrol.PlayControl;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Plays the four short audios of album 1101 (the test's own catalog) from the stand-in server
 * through the player the program sets up (its init tasks for reports, the SDK and the player, in
 * the order the program runs them).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowSeCore.class, instrumentedPackages = "com.pelvolio.base.utils")
public class PlaybackTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInHost.startServer("src/test/resources/com/pelvolio/kradio/player/playback-catalog.json");
    }

    @AfterClass
    public static void stopServer() {
        StandInHost.stopServer();
    }

    @Test
    public void playsPausesSkipsAndCompletesAList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInHost.bindPlayerService(app);

        new MainInitializer().onCreate(app);
        new CommonInitializer().onCreate(app);
        new PlayerInitializer().onCreate(app);
        PlayerManager player = PlayerManager.getInstance();
        StandInHost.waitFor(player::isPlayerInitSuccess);

        List<String> events = new ArrayList<>();
        player.addPlayControlStateCallback(new BasePlayStateListener() {
            @Override
            public void onPlayerPlaying(PlayItem item) {
                events.add("play " + item.getAudioId());
            }

            @Override
            public void onPlayerPaused(PlayItem item) {
                events.add("pause " + item.getAudioId());
            }

            @Override
            public void onPlayerEnd(PlayItem item) {
                events.add("end " + item.getAudioId());
            }

            @Override
            public void onPlayerFailed(PlayItem item, int what, int extra) {
                events.add("fail " + item.getAudioId());
            }
        });

        player.start(new PlayerBuilder().setId("1101").setType(0));
        StandInHost.waitFor(() -> events.contains("play 1101001"));
        assertEquals(4, player.getPlayList().size());

        mediaKey(KeyEvent.KEYCODE_MEDIA_PAUSE);
        assertTrue(events.contains("pause 1101001"));
        assertFalse(player.isPlaying());

        player.play();
        // Skip keys within 500 ms of the last one are dropped, so play a little first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        mediaKey(KeyEvent.KEYCODE_MEDIA_NEXT);
        StandInHost.waitFor(() -> events.contains("play 1101002"));
        assertEquals(1, player.getPlayListCurrentPosition());

        // The stand-in engine runs each source by the clock to its end; an ended audio hands over
        // to the next one, and the list stops after its last.
        StandInHost.passTimeUntil(() -> events.contains("end 1101004"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertEquals(Arrays.asList("play 1101001", "pause 1101001", "play 1101001", "play 1101002", "end 1101002",
                "play 1101003", "end 1101003", "play 1101004", "end 1101004"), events);

        // Two skips at once: the third item plays its own audio (25 s), not the second's, whose
        // address comes back after the third item was asked for.
        long[] length = new long[1];
        player.addPlayControlStateCallback(new BasePlayStateListener() {
            @Override
            public void onProgress(PlayItem item, long position, long duration) {
                if (item.getAudioId() == 1101003L) {
                    length[0] = duration;
                }
            }
        });
        player.startPlayItemInList(player.getPlayList().get(0));
        StandInHost.waitFor(() -> events.lastIndexOf("play 1101001") > 2);
        player.playNext();
        player.playNext();
        StandInHost.waitFor(() -> events.lastIndexOf("play 1101003") > 6);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(25000, length[0]);

        // An audio whose address the server can't give fails, and the listeners hear so.
        AlbumPlayItem gone = new AlbumPlayItem();
        gone.setAudioId(1101999L);
        gone.setPlayUrlId("1101999");
        PlayControl.getInstance().start(0, gone);
        StandInHost.waitFor(() -> events.contains("fail 1101999"));

        // An audio handed to the broadcast play control plays as well.
        PlayControl.getInstance().start(11, player.getPlayList().get(0));
        StandInHost.waitFor(() -> events.lastIndexOf("play 1101001") > events.indexOf("fail 1101999"));

        // Focus is asked for on the stream type the app sets for it.
        PlayerCustomizeManager.getInstance().setAudioFocusRequestStreamTypeListener(() -> AudioManager.STREAM_ALARM);
        player.requestAudioFocus();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        assertEquals(AudioManager.STREAM_ALARM, shadowOf(audio).getLastAudioFocusRequest().streamType);
    }

    /** A media key as the system sends it to the program's MEDIA_BUTTON receiver. */
    private static void mediaKey(int keyCode) {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).setClass(app, KRMediaButtonReceiver.class)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode)));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
