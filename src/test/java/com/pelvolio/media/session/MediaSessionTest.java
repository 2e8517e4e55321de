package com.pelvolio.media.session;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.media.session.MediaSessionManager.RemoteUserInfo;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.KeyEvent;

import com.pelvolio.kradio.HomeScreenTest;
import com.pelvolio.kradio.StandInHost;
import com.pelvolio.opensdk.player.logic.PlayerManager;
import com.pelvolio.utils.MediaSessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Media session and keys: the launcher activates the session; it shows the playing item, and the
 * media keys sent to it pause and resume the player.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaSessionTest extends HomeScreenTest {

    @Test
    public void theSessionShowsThePlayingItemAndItsKeysPauseAndResume() throws Exception {
        startHome();
        // the home's item itself plays: while its advert plays the program drops the media keys
        StandInHost.passTimeUntil(() -> playing() != null && PlayerManager.getInstance().isPlaying()
                && playing().getAudioId() > 0 && PlayerManager.getInstance().getCurrentTempTaskPlayItem() == null);
        // the system's part: the active session the program registered
        MediaSessionHelper helper = ReflectionHelpers.getField(MediaSessionManager.getInstance(), "mediaSession");
        Object strategy = ReflectionHelpers.getField(helper, "sessionImpl");
        MediaSessionCompat session = ReflectionHelpers.getField(strategy, "mediaSession");
        MediaControllerCompat controller = session.getController();

        // Robolectric's framework session hands controllers no metadata: read what the session published
        Object published = ReflectionHelpers.getField(session, "mImpl");
        StandInHost.passTimeUntil(() -> title(published) != null && title(published).equals(playing().getTitle()));

        press(session, KeyEvent.KEYCODE_MEDIA_PAUSE);
        StandInHost.passTimeUntil(() -> !PlayerManager.getInstance().isPlaying());
        StandInHost.passTimeUntil(() -> controller.getPlaybackState() != null
                && controller.getPlaybackState().getState() == PlaybackStateCompat.STATE_PAUSED);

        press(session, KeyEvent.KEYCODE_MEDIA_PLAY);
        StandInHost.passTimeUntil(() -> PlayerManager.getInstance().isPlaying()
                && controller.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING);
        // while playing, controllers advance the position at normal speed
        assertEquals(1f, controller.getPlaybackState().getPlaybackSpeed(), 0f);
        assertEquals(playing().getTitle(), title(published));
    }

    /** The system's part: a media key to the session (Robolectric's framework controller sends none). */
    private static void press(MediaSessionCompat session, int keyCode) {
        ReflectionHelpers.callInstanceMethod(session.getMediaSession(), "dispatchMediaButton",
                ClassParameter.from(RemoteUserInfo.class, new RemoteUserInfo("android", 0, 1000)),
                ClassParameter.from(Intent.class, new Intent(Intent.ACTION_MEDIA_BUTTON)
                        .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode))));
    }

    private static String title(Object session) {
        MediaMetadataCompat metadata = ReflectionHelpers.getField(session, "mMetadata");
        return metadata == null ? null : metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE);
    }
}
