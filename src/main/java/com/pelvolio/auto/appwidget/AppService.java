/*
 * Keeps the home-screen widget in step with playback by registering with PlayerManager2 as a state
 * listener. When an item starts preparing, it loads the cover art, or a default drawable, through
 * ImageLoader. It copies the bitmap and, on mainHandler, caches it and redraws the widget. Playing
 * and paused events, and the first progress tick after an idle, redraw with the cached bitmap. The
 * widget's button sends a play or pause action back to this service, which toggles playback, and
 * the cover opens HomeActivity. onDestroy releases both player managers.
 */
package com.pelvolio.auto.appwidget;

import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.edog.car.R;
import com.facebook.datasource.DataSource;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.pelvolio.auto.base.loadimage.ImageLoader;
import com.pelvolio.auto.home.MyApplication;
import com.pelvolio.auto.home.player.PlayerManager2;
import com.pelvolio.auto.util.BitmapUtil;
import com.pelvolio.auto.util.ImageUrlUtil;
import com.pelvolio.sdk.core.mediaplayer.IPlayerStateListener;
import com.pelvolio.sdk.core.mediaplayer.PlayItem;
import com.pelvolio.sdk.core.mediaplayer.PlayerManager;

import features.HomeActivity;

public class AppService extends Service implements IPlayerStateListener {



    /**
     * Set by onIdle and cleared by onProgress after one successful redraw, so progress ticks
     * redraw the widget only once after each idle.
     */
    private boolean needsRefresh = true;
    /**
     * Copy of the current item's cover, or null before it loads, after an idle and after a failed
     * load; updateWidget replaces null with the default icon.
     */
    private Bitmap cachedBitmap ;

    /**
     * Bound to the looper of the thread constructing the service, so posted runnables run there.
     */
    Handler mainHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        PlayerManager2.getInstance(MyApplication.appContext).addPlayerStateListener(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Both actions call the same toggle, so the action name only gates the call and the
        // current player state decides the outcome.
        if (intent != null && ("kl.action.pause".equals(intent.getAction())
                || "kl.action.play".equals(intent.getAction()))) {
            PlayerManager2.getInstance(getApplicationContext()).togglePlayback(true);
        }
        // The system does not restart the service after killing it unless intents are pending.
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cachedBitmap = null;
        PlayerManager2.getInstance(getApplicationContext()).release();
        PlayerManager.getInstance(getApplicationContext()).destroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    // ================== 处理 Bitmap ========================

    private void updateWidget(PlayItem playItem, Bitmap bitmap) {
        // A null item leaves the widget as it was.
        if (playItem == null) {
            return;
        }
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        ComponentName cn = new ComponentName(this.getPackageName(), "com.pelvolio.auto.appwidget.KLAppWidget");
        RemoteViews views = new RemoteViews("com.edog.car", R.layout.klapp_widget);
            // With no cover loaded, the default icon is drawn in its place.
            if(null == bitmap){
                BitmapDrawable klBitmapDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.common_icon_default);
                bitmap = klBitmapDrawable.getBitmap();
            }
            BitmapFactory.Options options = BitmapUtil.decodeOptions(this, R.drawable.widget_item_bg);
            Bitmap voinkuBitmap = BitmapUtil.createCircleBitmap(options, bitmap);

                // Both branches show the cover and differ only in the button: while playing it
                // shows the pause icon and sends kl.action.pause, otherwise the play icon and
                // kl.action.play.
                if (PlayerManager2.getInstance(MyApplication.appContext).isPlaying()) {
                    showCoverView(views, voinkuBitmap);
                    bindPauseControls(this, views);
                } else {
                    showCoverView(views, voinkuBitmap);
                    bindPlayControls(this, views);
                }

            CharSequence songTitle = playItem.getTitle();
            if (!TextUtils.isEmpty(songTitle)) {
                views.setTextViewText(R.id.tvtop, songTitle);
            }

            CharSequence artistName = playItem.getAlbumName();
            if (!TextUtils.isEmpty(artistName)) {
                views.setTextViewText(R.id.appwidget_text, artistName);
            }

            // The circle bitmap is recycled only after the update has been handed to
            // AppWidgetManager, since views refers to it until then.
            appWidgetManager.updateAppWidget(cn, views);
            if (voinkuBitmap != null)
                voinkuBitmap.recycle();

    }

    private void showCoverView(RemoteViews views, Bitmap voinkuBitmap) {
        views.setViewVisibility(R.id.widget_playitem_default, View.GONE);
        views.setViewVisibility(R.id.widget_rotate_layout, View.GONE);
        views.setViewVisibility(R.id.widget_imageview_bg, View.VISIBLE);
        views.setViewVisibility(R.id.widget_playitem_statical, View.VISIBLE);
        views.setImageViewBitmap(R.id.widget_playitem_statical, voinkuBitmap);
    }

    private void bindPlayControls(Context context, RemoteViews views) {
        views.setImageViewResource(R.id.widget_playbtn, R.drawable.widget_playbtn);
        // Request code 0 and flags 0 mean this activity PendingIntent is the same one on every
        // redraw.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, HomeActivity.class), 0);
        views.setOnClickPendingIntent(R.id.widget_playitem_statical, pendingIntent);
        Intent playIntent = new Intent(context, AppService.class);
        playIntent.setAction("kl.action.play");
        // Play and pause intents share request code 0 but differ in action, so Android keeps them
        // as distinct PendingIntents.
        PendingIntent playPendingIntent = PendingIntent.getService(context, 0, playIntent, 0);
        views.setOnClickPendingIntent(R.id.widget_playbtn, playPendingIntent);

    }

    private void bindPauseControls(Context context, RemoteViews views) {
        views.setImageViewResource(R.id.widget_playbtn, R.drawable.widget_pausebtn);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, HomeActivity.class), 0);
        // While playing, tapping the static cover opens HomeActivity.
        views.setOnClickPendingIntent(R.id.widget_playitem_statical, pendingIntent);
        Intent playIntent = new Intent(context, AppService.class);
        playIntent.setAction("kl.action.pause");
        PendingIntent playPendingIntent = PendingIntent.getService(context, 0, playIntent, 0);
        views.setOnClickPendingIntent(R.id.widget_playbtn, playPendingIntent);
    }


    // ================== PLayerListener ========================

    @Override
    public void onIdle(PlayItem kPlayItem) {
        //更新 layer
        needsRefresh = true;
        // Dropping the cover makes the next redraw show the default icon until a new image loads.
        if(cachedBitmap !=null){
            cachedBitmap = null;
        }

    }

    @Override
    public void onPlayerPreparing(PlayItem playItem) {
        // A null item starts no image load.
        if (playItem == null) {
            return;
        }

        Uri imageUri;
        if (!TextUtils.isEmpty(playItem.getAlbumPic())) {
            imageUri = Uri.parse(ImageUrlUtil.getSizedUrl("/250_250", playItem.getAlbumPic()));
        }else{
            imageUri = Uri.parse("res://com.edog.car/" + R.drawable.common_icon_default);
        }
        ImageLoader.load(imageUri, new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(DataSource<CloseableReference<com.facebook.imagepipeline.image.CloseableImage>> dataSource) {
                // The base class pulls the bitmap out of the data source and calls the Bitmap
                // overload below.
                super.onNewResultImpl(dataSource);
            }

            @Override
            public void onNewResultImpl(final Bitmap bitmap) {
                // Posted to mainHandler so cachedBitmap and the widget change on the handler's
                // thread. The pipeline owns the delivered bitmap only for the duration of this call.
                final Bitmap ownBitmap = bitmap == null ? null : bitmap.copy(Bitmap.Config.ARGB_8888, false);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        cachedBitmap = ownBitmap;
                        updateWidget(playItem, ownBitmap);
                    }
                });
            }

            @Override
            public void onFailureImpl(DataSource dataSource) {
                // The cache is cleared but the widget is not redrawn here, so the next playing or
                // paused event shows the default icon.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        cachedBitmap = null;
                    }
                });
            }
        });
    }

    @Override
    public void onPlayerPlaying(PlayItem kPlayItem) {
        // If the cover load has not finished, this draws the default icon, and the load's callback
        // redraws once the copy is ready.
        updateWidget(kPlayItem, cachedBitmap);
    }

    @Override
    public void onPlayerPaused(PlayItem kPlayItem) {
        // Redrawing here swaps the button to play and its action to kl.action.play.
        updateWidget(kPlayItem, cachedBitmap);
    }

    @Override
    public void onPlayerEnd(PlayItem playItem) {

    }

    @Override
    public void onProgress(String s, int i, int i1, boolean b) {
        // After an idle, the first tick with a current item redraws once. An exception is printed
        // and leaves the flag set, so the next tick tries again.
        if(needsRefresh){
            try {
                PlayItem playItem = PlayerManager2.getInstance(MyApplication.appContext).getCurrentPlayItem();
                if(playItem != null) {
                    updateWidget(playItem, cachedBitmap);
                    needsRefresh = false;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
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

    @Override
    public void onPlayerFailed(PlayItem playItem, int i, int i1) {

    }
}
