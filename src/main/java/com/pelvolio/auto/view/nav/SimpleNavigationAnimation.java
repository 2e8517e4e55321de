/*
 * Keeps the navigation bar's player icon in step with playback by spinning it while audio plays
 * and showing the current cover art on it. A player-state listener is registered on attach and
 * removed on detach, unless the flavor settings say to ignore player events. That listener creates
 * the rotation animator when an item starts preparing, pauses or resumes it with playback, and
 * starts a cover download. Covers are requested in the "/100_100" sized form, transformed on a
 * computation thread and set on the icon on the main thread. With no item cover, refreshCover
 * falls back to the current item, then the latest history entry, then the default icon.
 */
package com.pelvolio.auto.view.nav;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeObserver;
import io.reactivex.MaybeOnSubscribe;

import com.edog.car.R;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.pelvolio.auto.flavor.SimpleNavigationAnimationSettingsInter;
import com.pelvolio.auto.home.mine.history.HistoryManager;
import com.pelvolio.auto.home.player.PlayerManager2;
import com.pelvolio.auto.util.ImageUrlUtil;
import com.pelvolio.auto.util.imageloader.ImageLoaderManager;
import com.pelvolio.sdk.core.mediaplayer.IPlayerStateListener;
import com.pelvolio.sdk.core.mediaplayer.PlayItem;
import com.pelvolio.sdk.core.model.HistoryItem;
import com.pelvolio.sdk.core.util.ClazzUtil;
import com.trello.rxlifecycle2.components.support.RxFragmentActivity;

import org.simple.eventbus.Subscriber;

/**
 *
 * <p>立即播放动画和封面变化</p>
 */
public class SimpleNavigationAnimation extends SimpleNavigationUI {


    /**
     * Display options, fetched from NavigationHelper on the first loadCover call and reused for
     * every later request.
     */
    DisplayImageOptions imageLoader;
    ImageLoaderManager coverLoader;

    /**
     * Created on the first loadCover and shared by all later requests, so every completed download
     * ends in showCover.
     */
    ImageLoadListener imageLoadListener;
    PlayerStateListener playerStateListener;
    /**
     * Last cover built in showCover; it is written on the computation thread, not the main thread.
     */
    Drawable coverDrawable;
    /**
     * Created on the first onPlayerPreparing with a non-null item; until then every pause, resume
     * and cancel method here does nothing.
     */
    ObjectAnimator rotateAnimator;

    /**
     * Checked for null before each use, and null is treated the same as not ignoring player
     * events.
     */
    private SimpleNavigationAnimationSettingsInter settings;

    ImageSize displayOptions;

    /**
     * Static, so one resolved cover URL is shared by every instance; resolveCoverUrl fills it
     * while it is null and afterwards reloads it without looking again.
     */
    public static String lastPicUrl = null;
    /**
     * True until the first delayed refresh from postCoverUpdate has run; after that, refreshCover
     * shows the default icon instead of resolving a URL.
     */
    private boolean useHistoryCover = true;

    /**
     * Set on detach when the animator was actively spinning, so the next attach resumes it.
     */
    private boolean restartRotationOnAttach = false;

    /**
     * Hook the focus subclass calls during setup; it runs one refresh 500 ms later.
     */
    protected void scheduleCoverUpdate() {
        postCoverUpdate();
    }

    /**
     * Every constructor clears the loader fields, creates the player listener and loads the flavor
     * settings; the listener is only registered later, in onAttachedToWindow.
     */
    public SimpleNavigationAnimation(Context context) {
        super(context);
        imageLoader = null;
        imageLoadListener = null;
        playerStateListener = new PlayerStateListener();

        initSettings();
    }

    public SimpleNavigationAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageLoader = null;
        imageLoadListener = null;
        playerStateListener = new PlayerStateListener();

        initSettings();
    }

    public SimpleNavigationAnimation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        imageLoader = null;
        imageLoadListener = null;
        playerStateListener = new PlayerStateListener();

        initSettings();
    }

    /**
     * The instance is created from the class name, and the cast requires that class to implement
     * SimpleNavigationAnimationSettingsInter.
     */
    private void initSettings() {
        settings = (SimpleNavigationAnimationSettingsInter) ClazzUtil
                .getClazzInstance("com.pelvolio.auto.flavor.impl.SimpleNavigationAnimationSettingsImpl");
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Uses the same condition as the removal in onDetachedFromWindow, so each registration has
        // a matching removal.
        if (settings == null || !settings.doIgnoreIPlayerStateListener()) {
            PlayerManager2.getInstance(getContext()).addPlayerStateListener(playerStateListener);
        }
        // The flag is cleared first so that a later attach without a new detach does not restart
        // the rotation again.
        if (restartRotationOnAttach) {
            restartRotationOnAttach = false;
            resumeRotation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (settings == null || !settings.doIgnoreIPlayerStateListener()) {
            PlayerManager2.getInstance(getContext()).removePlayerStateListener(playerStateListener);
        }
        if (rotateAnimator != null) {
            // On API 19+ a paused animator counts as not running here, so a rotation paused for
            // playback stays paused after reattach.
            restartRotationOnAttach = rotateAnimator.isRunning()
                    && (Build.VERSION.SDK_INT < 19 || !rotateAnimator.isPaused());
            // A cancelled animator is not paused, so the resumeRotation on reattach takes the
            // start branch and spins from the beginning.
            rotateAnimator.cancel();
        }
    }

    /**
     * Runs when an event with this tag is delivered and redraws the cover after an ad's audio; the
     * String payload is not used.
     */
    @Subscriber(tag = "player_ad_audio_msg")
    public void ADplayEnd(String audio) {
        refreshCover();
    }

    // 延迟刷新封面，之后不再使用历史记录的封面
    private void postCoverUpdate() {
        // new Handler() binds to the calling thread's looper, so this must be called on a thread
        // that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshCover();
                // Cleared only after the refresh, so just this one refresh may use the history
                // cover; later refreshes from preparing or ads show the default icon unless a
                // download completes.
                useHistoryCover = false;
            }
        }, 500);
    }

    /**
     * Loads the first non-empty picture among audio, album and offline album; for example, an item
     * with only an offline picture loads that and returns true. Returns false only when all three
     * are empty.
     */
    private boolean loadCoverFromPlayItem(PlayItem playItem) {
        boolean coverFound = true;
        if (!TextUtils.isEmpty(playItem.getAudioPic())) {
            loadCover(playItem.getAudioPic().toString());
        } else if (!TextUtils.isEmpty(playItem.getAlbumPic())) {
            loadCover(playItem.getAlbumPic().toString());
        } else if (!TextUtils.isEmpty(playItem.getAlbumOfflinePic())) {
            loadCover(playItem.getAlbumOfflinePic().toString());
        } else {
            coverFound = false;
        }

        return coverFound;
    }

    /**
     * Below API 19 ObjectAnimator has no pause, so the animation is cancelled and the next
     * resumeRotation restarts it from its start.
     */
    public void pauseRotation() {
        if (rotateAnimator != null) {
            if (Build.VERSION.SDK_INT >= 19) {
                rotateAnimator.pause();
            } else {
                rotateAnimator.cancel();
            }
        }
    }

    /**
     * Unlike pauseRotation, this leaves the animator spinning on API levels below 19.
     */
    public void pauseRotationIfSupported() {
        if (rotateAnimator != null && Build.VERSION.SDK_INT >= 19) {
            rotateAnimator.pause();
        }
    }

    /**
     * On API 19+ a paused animator continues from its current angle, while a stopped one is
     * started again from the beginning.
     */
    public void resumeRotation() {
        if (rotateAnimator != null) {
            if (Build.VERSION.SDK_INT >= 19) {
                if (rotateAnimator.isPaused()) {
                    rotateAnimator.resume();
                } else {
                    rotateAnimator.start();
                }
            } else {
                rotateAnimator.start();
            }
        }
    }

    /**
     * Does nothing unless the animator is paused, so a stopped or never-started rotation stays
     * stopped.
     */
    public void resumeRotationIfPaused() {
        if (rotateAnimator != null && Build.VERSION.SDK_INT >= 19 && rotateAnimator.isPaused()) {
            rotateAnimator.resume();
        }
    }

    public void loadCover(String url) {

        if (coverLoader == null) {
            coverLoader = ImageLoaderManager.getInstance();
        }

        // Asks ImageUrlUtil for the "/100_100" sized form of the picture URL rather than the
        // original.
        String urlReq = ImageUrlUtil.getSizedPicUrl("/100_100", url);
        Log.d(SimpleNavigationAnimation.class.getSimpleName(),"urlrep:" + urlReq);

        if (imageLoader == null) {
            imageLoader = NavigationHelper.getInstance(getContext()).getImageOptions();
        }

        if (imageLoadListener == null) {
            imageLoadListener = new ImageLoadListener();
        }

        // The result arrives asynchronously through imageLoadListener; failures and cancellations
        // leave the icon as it was.
        coverLoader.displayImage(urlReq, displayOptions, imageLoader, imageLoadListener);
    }




    class ImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
        @Override
        public void onLoadingStarted(String imageUri, View view) {

        }

        @Override
        public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {

        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            showCover(loadedImage);
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {

        }
    }

    /**
     * Requires the view's context to be an RxFragmentActivity, because the cast activity is used
     * to bind the work to its lifecycle.
     */
    private void showCover(final Bitmap loadedImage) {
        if (getContext() == null) {
            return;
        }
        RxFragmentActivity activity = (RxFragmentActivity) getContext();
        if (activity == null) {
            return;
        }

        //创建MaybeObserver
        MaybeObserver<Drawable> mMaybeObserver = new MaybeObserver<Drawable>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {

            }

            @Override
            public void onSuccess(Drawable drawable) {
                setDrawable(drawable);
            }

            public void setDrawable(Drawable drawable) {
                if (drawable != null) {
                    // The icon only changes when playerIcon exists and the API level is 16 or
                    // later.
                    if (playerIcon != null && Build.VERSION.SDK_INT >= 16) {
                        playerIcon.setImageDrawable(drawable);
                        playerIcon.invalidate();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
        //打开流
        Maybe.create((MaybeOnSubscribe<Drawable>) (MaybeEmitter<Drawable> emitter) -> {
            // A null bitmap completes the Maybe without a value, so onSuccess is skipped and the
            // icon keeps its current image.
            if (loadedImage != null) {
                Bitmap bp = NavigationHelper.transformCoverBitmap(loadedImage);
                coverDrawable = new BitmapDrawable(bp);
                // Emits on a computation thread; observeOn moves delivery to the main thread, and
                // bindUntilEvent ends the stream on activity DESTROY so a late result does not
                // reach the icon.
                emitter.onSuccess(coverDrawable);
            } else {
                emitter.onComplete();
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.computation())//分配在子线程
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())//转到主线程

                .compose(com.trello.rxlifecycle2.RxLifecycle.bindUntilEvent(activity.lifecycle(), com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(mMaybeObserver);
    }


    class PlayerStateListener implements IPlayerStateListener {
        @Override
        public void onIdle(PlayItem playItem) {

        }

        @Override
        public void onPlayerPreparing(PlayItem playItem) {

            // A null item is ignored entirely, leaving both the animator and the cover unchanged.
            if (playItem != null) {
                // Built once and reused for every later item, around playerIcon and isFocusable as
                // they are at that moment.
                if (rotateAnimator == null) {
                    rotateAnimator = NavigationHelper.getInstance(getContext())
                            .createRotateAnimator(playerIcon, isFocusable);
                }

                // When the item has no picture at all, refreshCover chooses the fallback: a
                // history URL while useHistoryCover is true, otherwise the default icon.
                boolean coverFound = loadCoverFromPlayItem(playItem);
                if (!coverFound) {
                    refreshCover();
                }
            }
        }

        @Override
        public void onPlayerPlaying(PlayItem playItem) {
            // Resumes a paused rotation or starts a stopped one; this does nothing before the
            // first onPlayerPreparing has created the animator.
            resumeRotation();
        }

        @Override
        public void onPlayerPaused(PlayItem playItem) {
            pauseRotation();
        }

        @Override
        public void onProgress(String s, int i, int i1, boolean b) {

        }

        @Override
        public void onPlayerFailed(PlayItem playItem, int i, int i1) {
            // Stops the rotation only when a rotation animator has been created.
            if (rotateAnimator != null && playerIcon != null) {
                rotateAnimator.cancel();
            }
        }

        @Override
        public void onPlayerEnd(PlayItem playItem) {

        }

        @Override
        public void onSeekStart(String s) {

        }

        @Override
        public void onSeekComplete(String s) {

        }

        @Override
        public void onBufferingStart(PlayItem playItem) {

        }

        @Override
        public void onBufferingEnd(PlayItem playItem) {

        }
    }


    /**
     * True only when the base class's pageLevel is 1; the focus subclass uses this to pick the
     * player frame's up target.
     */
    public boolean isPlaying() {
        return pageLevel == 1;
    }

    /**
     * 刷新封面
     */
    private void refreshCover() {

        // Does nothing when playerIcon is null.
        if (playerIcon != null) {

            String url = null;

            if (useHistoryCover) {
                url = resolveCoverUrl();
            }
            // The URL is null both when useHistoryCover is already false and when no URL was
            // found; a non-empty URL leaves the icon to the download started in resolveCoverUrl.
            if (TextUtils.isEmpty(url)) {
                playerIcon.setImageResource(R.drawable.nav_player_icon);
                playerIcon.invalidate();
            }
        }
    }

    // 优先取当前播放项的封面，没有时取历史记录的封面
    private String resolveCoverUrl() {

        // The lookup runs only while the static URL is null; once it is set, later calls skip
        // straight to reloading it.
        if (lastPicUrl == null) {

            PlayItem curPlayerItem = PlayerManager2.getInstance(getContext()).getCurrentPlayItem();
            if (curPlayerItem != null) {
                lastPicUrl = curPlayerItem.getAudioPic();

                if (TextUtils.isEmpty(lastPicUrl)) {
                    lastPicUrl = curPlayerItem.getAlbumPic();
                }
            }

            // Always true when reached from refreshCover, which calls this only while
            // useHistoryCover is true.
            if (useHistoryCover) {
                if (TextUtils.isEmpty(lastPicUrl)) {

                    // History is used only when there is no current item, or the item has neither
                    // an audio nor an album picture.
                    HistoryItem historyItem = HistoryManager.getLatestHistory();
                    if (historyItem != null) {
                        lastPicUrl = historyItem.getPicUrl();
                    }
                    if (!TextUtils.isEmpty(lastPicUrl)) {

                        loadCover(lastPicUrl);
                    }
                } else {
                    loadCover(lastPicUrl);
                }
            }

        } else {
            // Reuses the shared URL even if another instance found it; the current item is not
            // checked again, so a newer item's cover comes only through onPlayerPreparing.
            loadCover(lastPicUrl);
        }

        return lastPicUrl;
    }
}
