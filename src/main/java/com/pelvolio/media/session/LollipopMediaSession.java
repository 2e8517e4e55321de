/*
 * Publishes the player's state to an Android media session so system controllers can show and
 * drive playback. register() activates a MediaSessionCompat and routes its button and transport
 * callbacks to the player. When the isMetadataAvailable resource is true, it also listens to
 * player state. unregister() reverses this and nulls the session, which every update checks first.
 * Metadata comes from the current PlayItem and carries a heart rating that mirrors whether the
 * current album is subscribed; a controller's rating change subscribes or unsubscribes.
 */
package com.pelvolio.media.session;

import android.content.Context;
import android.content.Intent;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.RatingCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;
import android.view.KeyEvent;

import com.pelvolio.kradio.common.ContentInfo;
import com.pelvolio.kradio.common.SubscribeCallback;
import com.pelvolio.kradio.common.SubscribeError;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.k_pelvolio.home.player.PlayerHelper;
import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.utils.imageloader.ImageLoader;
import com.pelvolio.kradio.player.playback.PlayerManagerHelper;
import com.pelvolio.kradio.subscribe.SubscribeRepository;
import com.pelvolio.kradio.subscribe.SubscribeRepositoryImpl;
import com.pelvolio.kradio.subscribe.SubscriptionsCallback;
import com.pelvolio.opensdk.player.logic.PlayerManager;
import com.pelvolio.opensdk.player.logic.listener.BasePlayStateListener;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;
import com.pelvolio.utils.MediaButtonManager;

import java.lang.ref.WeakReference;
import java.util.List;

public final class LollipopMediaSession implements SubscriptionsCallback, MediaSessionStrategy {

    /**
     * Null between unregister() and the next register(); updateMetadata and setPlaybackState
     * return early while it is null.
     */
    private MediaSessionCompat mediaSession;
    private PlayStateListener playStateListener;

    /**
     * Static, so one reusable ContentInfo serves every instance; onSetRating overwrites its
     * createdAt before each subscribe or unsubscribe.
     */
    private static ContentInfo sharedFavoriteItem;

    public LollipopMediaSession() {
        Log.i("KRMediaSessionUpLP", "初始化");
        Context context = AppDelegate.getInstance().getApplication();
        // Built from the application context; register() recreates the session only after
        // unregister() has released it.
        mediaSession = new MediaSessionCompat(context, context.getPackageName());
    }

    @Override
    public void register(Context context) {
        Log.i("KRMediaSessionUpLP", "registerMediaSession");

        if (mediaSession == null) {
            mediaSession = new MediaSessionCompat(context, context.getPackageName());
        }

        ((SubscribeRepositoryImpl) SubscribeRepository
                .create(AppDelegate.getInstance().getApplication(), 1)).addObserver(this);

        // 注册所监听的MediaButton事件
        MediaButtonCallback callback = new MediaButtonCallback(this);
        mediaSession.setCallback(callback);

        // 也有其他的flag可用，最常用的还是FLAG_HANDLES_MEDIA_BUTTONS，说明该MediaSession可以接收media的按键事件
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS
                | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        // Activated last, once the callback and flags are in place.
        mediaSession.setActive(true);

        // When the flag is false, no play-state listener is added, so this class pushes no
        // playback state and refreshes metadata only at registration and on subscription changes.
        boolean metadataAvailable = context.getResources().getBoolean(R.bool.isMetadataAvailable);
        Log.i("KRMediaSessionUpLP",
                "registerMediaSession-------->isMetadataAvailable = " + metadataAvailable);
        if (metadataAvailable) {
            playStateListener = new PlayStateListener(this);
            PlayerManager.getInstance().addPlayControlStateCallback(playStateListener);
        }
        // Seeds the metadata and the heart rating for whatever is current at registration.
        checkSubscribed();
    }

    @Override
    public void unregister(Context context) {
        Log.i("KRMediaSessionUpLP", "unregisterMediaSession-------->mMediaSession = " + mediaSession);
        // A second unregister, or one before any register, finds the session null and does
        // nothing.
        if (mediaSession != null) {
            mediaSession.setActive(false);
            mediaSession.release();
            mediaSession = null;
            ((SubscribeRepositoryImpl) SubscribeRepository
                    .create(AppDelegate.getInstance().getApplication(), 1)).removeObserver(this);
            PlayerManager.getInstance().removePlayControlStateCallback(playStateListener);
            playStateListener = null;
        }
    }

    @Override
    public void onLoaded(List<ContentInfo> subscriptions) {
        long favoriteId = PlayerHelper.getCurrentAlbumId();
        // -1 means there is no current album, so the heart is cleared without looking at the list.
        if (favoriteId == -1) {
            // 重置为未收藏
            Log.i("KRMediaSessionUpLP", "    onSubscribesChanged:" + favoriteId);
            updateMetadata(false);
        } else {
            boolean favoriteChanged = false;
            if (subscriptions != null && !subscriptions.isEmpty()) {
                // The album counts as subscribed when any entry's getCreatedAt() equals the
                // current album id; for example album 42 and an entry holding 42 give a filled
                // heart, while a null or empty list gives an empty one.
                for (ContentInfo item : subscriptions) {
                    if (item.getCreatedAt() == favoriteId) {
                        // 已收藏
                        favoriteChanged = true;
                        break;
                    }
                }
            }
            Log.i("KRMediaSessionUpLP",
                    "    onSubscribesChanged:" + favoriteId + ":订阅状态改变:" + favoriteChanged);
            updateMetadata(favoriteChanged);
        }
    }


    /**
     * Asks the type-0 repository asynchronously whether the current album is subscribed and writes
     * metadata from the answer; a failed query counts as not subscribed.
     */
    private void checkSubscribed() {
        long favoriteId = PlayerHelper.getCurrentAlbumId();
        if (favoriteId == -1) {
            updateMetadata(false);
        } else {
            SubscribeRepository.create(AppDelegate.getInstance().getApplication(), 0)
                    .isSubscribed(String.valueOf(favoriteId), new SubscribeCallback() {
                        @Override
                        public void onResult(boolean isSubscribed, int subscribersCount) {
                            Log.i("KRMediaSessionUpLP",
                                    "onPlayerPreparing check isSubscribed onResult: result = " +
                                            isSubscribed
                            );
                            updateMetadata(isSubscribed);
                        }

                        @Override
                        public void onFailure(SubscribeError error) {
                            Log.i("KRMediaSessionUpLP",
                                    "onPlayerPreparing check isSubscribed onFailure ");
                            updateMetadata(false);
                        }
                    });
        }
    }

    /**
     * 根据订阅状态写入当前PlayItem的Metadata
     */
    private void updateMetadata(boolean isSubscribed) {
        // Metadata updates arriving after unregister() are dropped.
        if (mediaSession == null) {
            return;
        }

        // 读取当前的音频信息，写入mMetadata中
        PlayItem item = PlayerManager.getInstance().getCurPlayItem();
        // With no current item the metadata is cleared immediately; otherwise it is published only
        // after the cover image has loaded.
        if (item == null) {
            mediaSession.setMetadata(null);
        } else {
            final String album, title, albumArtUri;
            long duration;

            albumArtUri = PlayerManagerHelper.getInstance().getCoverUrl(item);
            album = item.getAlbumTitle();
            title = item.getTitle();
            duration = item.getDuration();

            // The heart rating carries the subscription state; a controller changing it arrives at
            // MediaButtonCallback.onSetRating.
            final MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder()
                    .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, item.getHost())
                    .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, album)
                    .putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)
                    .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration)
                    .putRating(MediaMetadataCompat.METADATA_KEY_USER_RATING,
                            RatingCompat.newHeartRating(isSubscribed));

            // Image loading starts on the main thread; the load callback completes the builder
            // with a 100x100 thumbnail, and only then is setMetadata called.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ImageLoader.getInstance()
                            .loadImage(AppDelegate.getInstance().getApplication(),
                                    albumArtUri, bitmap -> {
                                        builder.putBitmap(
                                                MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON,
                                                ThumbnailUtils.extractThumbnail(bitmap, 100, 100)
                                        );
                                        // Checked again because unregister() may have released the
                                        // session while the cover was loading.
                                        if (mediaSession != null) {
                                            mediaSession.setMetadata(builder.build());
                                        }
                                    });
                }
            });
        }
    }

    /**
     * The actions listed here are the only ones controllers are told they can send. Position is 0
     * when there is no current item. Speed is 1 while playing and 0 otherwise, so controllers
     * advance the position between updates only during playback.
     */
    public void setPlaybackState(int state) {
        // Skipped after unregister().
        if (mediaSession == null) {
            return;
        }
        PlayItem item = PlayerManager.getInstance().getCurPlayItem();
        // The update time is elapsedRealtime, the clock controllers combine with the speed to
        // advance the position.
        PlaybackStateCompat playbackState = new PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_PLAY
                        | PlaybackStateCompat.ACTION_PAUSE
                        | PlaybackStateCompat.ACTION_PLAY_PAUSE
                        | PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                        | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                        | PlaybackStateCompat.ACTION_SET_RATING)
                .setState(state, item == null ? 0 : item.getPosition(),
                        state == PlaybackStateCompat.STATE_PLAYING ? 1f : 0f,
                        SystemClock.elapsedRealtime())
                .build();
        mediaSession.setPlaybackState(playbackState);
    }

    /**
     * Maps player events to session states; it holds the session weakly so its registration with
     * the player does not keep the session alive.
     */
    private static class PlayStateListener extends BasePlayStateListener {

        private WeakReference<LollipopMediaSession> ownerRef;

        public PlayStateListener(LollipopMediaSession owner) {
            ownerRef = new WeakReference<>(owner);
        }

        @Override
        public void onIdle(PlayItem item) {
            LollipopMediaSession owner = ownerRef.get();
            if (owner != null) {
                owner.setPlaybackState(PlaybackStateCompat.STATE_STOPPED);
            }
        }

        /**
         * Preparing a new item triggers a fresh subscription check, which also rebuilds metadata
         * for that item.
         */
        @Override
        public void onPlayerPreparing(PlayItem item) {
            LollipopMediaSession owner = ownerRef.get();
            if (owner != null) {
                owner.checkSubscribed();
            }
        }

        @Override
        public void onPlayerPlaying(PlayItem item) {
            LollipopMediaSession owner = ownerRef.get();
            if (owner != null) {
                owner.setPlaybackState(
                        PlaybackStateCompat.STATE_PLAYING);
            }
        }

        @Override
        public void onPlayerPaused(PlayItem item) {
            LollipopMediaSession owner = ownerRef.get();
            if (owner != null) {
                owner.setPlaybackState(PlaybackStateCompat.STATE_PAUSED);
            }
        }

        @Override
        public void onPlayerFailed(PlayItem item, int error, int code) {
            LollipopMediaSession owner = ownerRef.get();
            if (owner != null) {
                owner.setPlaybackState(PlaybackStateCompat.STATE_ERROR);
            }
        }

        /**
         * A finished seek is reported as playing, which also resets the position baseline to the
         * new position.
         */
        @Override
        public void onSeekComplete(PlayItem item) {
            LollipopMediaSession owner = ownerRef.get();
            if (owner != null) {
                owner.setPlaybackState(
                        PlaybackStateCompat.STATE_PLAYING);
            }
        }

        /**
         * Progress ticks are ignored; between state changes, controllers extrapolate the position
         * from the last state's speed.
         */
        @Override
        public void onProgress(PlayItem item, long progress, long previousProgress) {

        }
    }

    /**
     * Receives media button and transport events from the session and forwards them to the player;
     * the owner is held weakly and is used only for ratings.
     */
    private static class MediaButtonCallback extends MediaSessionCompat.Callback {

        /**
         * Each register() builds a new callback, and with it a new manager.
         */
        private MediaButtonManager keyHandler = new MediaButtonManager();

        private WeakReference<LollipopMediaSession> ownerRef;

        public MediaButtonCallback(LollipopMediaSession owner) {
            ownerRef = new WeakReference<>(owner);
        }

        @Override
        public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
            Log.i("KRMediaSessionUpLP", "onMediaButtonEvent: " + mediaButtonEvent.getAction());
            if (!Intent.ACTION_MEDIA_BUTTON.equals(mediaButtonEvent.getAction())) {
                return super.onMediaButtonEvent(mediaButtonEvent);
            }
            KeyEvent event = mediaButtonEvent
                    .getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            // Repeats are ignored, so a held key acts once, on its first down event.
            if (event == null || event.getRepeatCount() > 0) {
                // 长按将被忽略
                return super.onMediaButtonEvent(mediaButtonEvent);
            }
            // Key-up events and every rejected case above go to the default handling; only a first
            // key-down goes to MediaButtonManager and is returned as handled.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                return super.onMediaButtonEvent(mediaButtonEvent);
            } else {
                int keyCode = event.getKeyCode();
                keyHandler.handleMediaKey(keyCode);
                return true;
            }
        }

        /**
         * Each transport callback forwards one command to PlayerManagerHelper with the same true
         * argument.
         */
        @Override
        public void onPause() {
            Log.i("KRMediaSessionUpLP", "onPause: ");
            super.onPause();
            PlayerManagerHelper.getInstance().pause(true);
        }

        @Override
        public void onPlay() {
            Log.i("KRMediaSessionUpLP", "onPlay: ");
            super.onPlay();
            PlayerManagerHelper.getInstance().play(true);
        }

        @Override
        public void onSkipToNext() {
            Log.i("KRMediaSessionUpLP", "onSkipToNext: ");
            super.onSkipToNext();
            PlayerManagerHelper.getInstance().playNext(true);
        }

        @Override
        public void onSkipToPrevious() {
            Log.i("KRMediaSessionUpLP", "onSkipToPrevious: ");
            super.onSkipToPrevious();
            PlayerManagerHelper.getInstance().playPrevious(true);
        }

        @Override
        public void onSetRating(RatingCompat rating) {
            Log.i("KRMediaSessionUpLP", "onSetRating: ");
            super.onSetRating(rating);
            LollipopMediaSession owner = ownerRef.get();
            Log.i("KRMediaSessionUpLP", "onSetRating: krMediaSessionUpLP = " + owner);

            if (owner != null) {
                boolean isFavorite = rating.hasHeart();
                Log.i("KRMediaSessionUpLP", "onSetRating: isFavorite = " + isFavorite);
                // Created lazily once and then reused for every rating change.
                if (sharedFavoriteItem == null) {
                    sharedFavoriteItem = new ContentInfo();
                }
                // Only createdAt is set, to the current album id, which is the field onLoaded
                // compares against.
                sharedFavoriteItem.setCreatedAt(PlayerHelper.getCurrentAlbumId());

                // A filled heart subscribes and an empty one unsubscribes; both calls pass no
                // callback, so the result is not observed here.
                if (isFavorite) {
                    SubscribeRepository.create(AppDelegate.getInstance().getApplication(), 0)
                            .subscribe(sharedFavoriteItem, null);
                } else {
                    SubscribeRepository.create(AppDelegate.getInstance().getApplication(), 0)
                            .unsubscribe(sharedFavoriteItem, null);
                }
            }
        }
    }
}
