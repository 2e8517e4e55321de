package com.pelvolio.media.session;

import static org.junit.Assert.assertEquals;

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

/**
 * Media session and keys: the launcher activates the session; it shows the playing item, and the
 * media keys sent to it pause and resume the player.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaSessionTest extends HomeScreenTest {

    @Test
    public void theSessionShowsThePlayingItemAndItsKeysPauseAndResume() throws Exception {
        startHome();
        StandInHost.passTimeUntil(() -> playing() != null && PlayerManager.getInstance().isPlaying()
                && playing().getAudioId() > 0);
        // the system's part: the active session the program registered
        MediaSessionHelper helper = ReflectionHelpers.getField(MediaSessionManager.getInstance(), "mediaSession");
        Object strategy = ReflectionHelpers.getField(helper, "sessionImpl");
        MediaSessionCompat session = ReflectionHelpers.getField(strategy, "mediaSession");
        MediaControllerCompat controller = session.getController();

        // Robolectric's framework session hands controllers no metadata: read what the session published
        Object published = ReflectionHelpers.getField(session, "mImpl");
        StandInHost.passTimeUntil(() -> title(published) != null && title(published).equals(playing().getTitle()));

        controller.dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PAUSE));
        StandInHost.passTimeUntil(() -> !PlayerManager.getInstance().isPlaying());
        StandInHost.passTimeUntil(() -> controller.getPlaybackState() != null
                && controller.getPlaybackState().getState() == PlaybackStateCompat.STATE_PAUSED);

        controller.dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY));
        StandInHost.passTimeUntil(() -> PlayerManager.getInstance().isPlaying()
                && controller.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING);
        assertEquals(playing().getTitle(), title(published));
    }

    private static String title(Object session) {
        MediaMetadataCompat metadata = ReflectionHelpers.getField(session, "mMetadata");
        return metadata == null ? null : metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE);
    }
}
