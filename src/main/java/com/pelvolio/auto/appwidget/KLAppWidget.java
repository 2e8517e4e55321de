/*
 * Drives a home-screen widget from the player's current item. Platform update broadcasts and a
 * custom exit action both end in refreshWidget. When there is an item and the action is not exit,
 * it asks the image loader for album art and posts the delivered bitmap to the handler, which
 * rebuilds the views in updateWidgetContent. Otherwise it draws an idle placeholder state
 * synchronously. updateWidgetContent shows a rotating circular cover with a pause button while
 * playing, or a static layout with a play button when not, and pushes one RemoteViews to every
 * instance of the provider.
 */
package com.pelvolio.auto.appwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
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
import com.pelvolio.sdk.core.mediaplayer.PlayItem;

import features.HomeActivity;

public class KLAppWidget extends AppWidgetProvider {
    /**
     * Loader callbacks hand their work to this handler through post(), so updateWidgetContent runs
     * on the handler's looper. handleMessage adds nothing to the base behaviour.
     */
    Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    };

    @Override
    public void onReceive(Context context, Intent intent) {
        // The exit action is consumed here and never reaches super. Every action except exit falls
        // through to AppWidgetProvider's own dispatch, which is how onUpdate gets called.
        if ("com.edog.car.exit".equals(intent.getAction())) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            // The package is fixed here, unlike updateWidgetContent, which uses
            // context.getPackageName().
            ComponentName componentName = new ComponentName("com.edog.car", "com.pelvolio.auto.appwidget.KLAppWidget");
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);
            for (int appWidgetId : appWidgetIds) {
                refreshWidget(context, appWidgetManager, appWidgetId, "com.edog.car.exit");
            }
        } else {
            super.onReceive(context, intent);
        }
    }

    @Override
    public void onEnabled(Context context) {
    }


    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Each id is refreshed separately, but the image path updates by component. With three
        // placed widgets and a current item, three image loads run, and each one rewrites all
        // three widgets.
        for (int appWidgetId : appWidgetIds) {
            refreshWidget(context, appWidgetManager, appWidgetId, AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        }

    }

    @Override
    public void onDisabled(Context context) {
    }

    /**
     * The play item is read when this is called. The exit action forces the idle branch even when
     * an item exists.
     */
    void refreshWidget(final Context context, AppWidgetManager appWidgetManager, int appWidgetId, String action) {
        final PlayItem playItem = PlayerManager2.getInstance(MyApplication.appContext).getCurrentPlayItem();
        if (!"com.edog.car.exit".equals(action) && playItem != null) {

            final Uri uri;
            // An empty album picture falls back to a packaged resource URI, so the loader always
            // gets a URI. The picture is requested at the 250_250 size.
            if (!TextUtils.isEmpty(playItem.getAlbumPic())) {
                String url = ImageUrlUtil.buildUrl("/250_250", playItem.getAlbumPic());
                uri = Uri.parse(url);
            } else {
                uri = Uri.parse("res://com.edog.car/2131230849");
            }
            // The callback captures the item read at refresh time, not the one current when the
            // image arrives.
            final PlayItem finalPlayItem = playItem;
            ImageLoader.loadImage(uri, new BaseBitmapDataSubscriber() {
                @Override
                public void onNewResultImpl(final Bitmap bitmap) {
                    // The pipeline owns the delivered bitmap only for the duration of this call.
                    final Bitmap ownBitmap = bitmap == null ? null : bitmap.copy(Bitmap.Config.ARGB_8888, false);
                    // Posting defers the view work until after this callback has returned, and the
                    // runnable sees only the copy, or null.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            updateWidgetContent(context, finalPlayItem, ownBitmap);
                        }
                    });
                }

                // On failure nothing is posted, so the widget keeps whatever it showed before.
                @Override
                public void onFailureImpl(DataSource dataSource) {

                }

                // Delegates to the base subscriber, which extracts the bitmap and calls the Bitmap
                // overload above.
                @Override
                public void onNewResultImpl(DataSource<CloseableReference<com.facebook.imagepipeline.image.CloseableImage>> dataSource) {
                    super.onNewResultImpl(dataSource);
                }
            });
        } else {
            // The idle branch updates only the given id, and it does so without waiting for any
            // load.
            RemoteViews klapp_widget = new RemoteViews(context.getPackageName(), R.layout.klapp_widget);
            showDefaultState(klapp_widget);
            klapp_widget.setTextViewText(R.id.appwidget_text, "示例电台");
            klapp_widget.setTextViewText(R.id.tvtop, "");
            klapp_widget.setImageViewResource(R.id.widget_playbtn, R.drawable.widget_playbtn);
            klapp_widget.setOnClickPendingIntent(R.id.widget_playbtn, null);//没有数据播放按钮不能点击
            // In the idle state the placeholder item is the only thing that responds to a click,
            // and it opens HomeActivity.
            klapp_widget.setOnClickPendingIntent(R.id.widget_playitem_default, PendingIntent.getActivity(context, 0, new Intent(context, HomeActivity.class), 0));
            appWidgetManager.updateAppWidget(appWidgetId, klapp_widget);
        }
    }

    /**
     * A null item is ignored. The views start fresh from the layout, so a title or album name that
     * is empty leaves the layout's default text in place.
     */
    private void updateWidgetContent(final Context context, PlayItem playItem, Bitmap bitmap) {
        if (playItem != null) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            ComponentName theWidget = new ComponentName(context.getPackageName(), "com.pelvolio.auto.appwidget.KLAppWidget");
            RemoteViews remoteViews = new RemoteViews("com.edog.car", R.layout.klapp_widget);
            Bitmap circBitmap = null;
            // The playing state is read when the image arrives, not when the refresh was
            // requested.
            if (PlayerManager2.getInstance(MyApplication.appContext).isPlaying()) {
                circBitmap = setupCircleBitmap(context, bitmap, remoteViews);
                bindPauseAction(context, remoteViews);
            } else {
                showStaticState(remoteViews);
                bindPlayAction(context, remoteViews);
            }

            CharSequence title = playItem.getTitle();
            if (!TextUtils.isEmpty(title)) {
                remoteViews.setTextViewText(R.id.tvtop, title);
            }
            CharSequence albumName = playItem.getAlbumName();
            if (!TextUtils.isEmpty(albumName)) {
                remoteViews.setTextViewText(R.id.appwidget_text, albumName);
            }

            appWidgetManager.updateAppWidget(theWidget, remoteViews);

            // circBitmap is set only in the playing branch, and it is recycled after the views
            // have been handed to updateAppWidget.
            if (circBitmap != null) {
                circBitmap.recycle();
            }
        }
    }

    /**
     * A null bitmap falls back to the default icon drawable. The bitmap is cropped to a circle
     * using options derived from the widget_item_bg drawable, and the rotating layout is shown
     * instead of the static one. The circular bitmap is returned so the caller can recycle it.
     */
    private Bitmap setupCircleBitmap(Context context, Bitmap bitmap, RemoteViews views) {
        if (bitmap == null) {
            BitmapDrawable klBitmapDrawable = (BitmapDrawable) context.getResources().getDrawable(R.drawable.common_icon_default);

            bitmap = klBitmapDrawable.getBitmap();
        }

        BitmapFactory.Options options = BitmapUtil.createOptions(context, R.drawable.widget_item_bg);
        bitmap = BitmapUtil.toCircle(options, bitmap);
        views.setViewVisibility(R.id.widget_playitem_statical, View.GONE);
        views.setViewVisibility(R.id.widget_imageview_bg, View.VISIBLE);
        views.setViewVisibility(R.id.widget_rotate_layout, View.VISIBLE);
        views.setImageViewBitmap(R.id.widget_playitem_rotate, bitmap);
        return bitmap;
    }

    /**
     * Mirrors bindPauseAction except for the icon and the service action. Because the two service
     * intents differ in action, they give distinct PendingIntents even though both use request
     * code 0.
     */
    private void bindPlayAction(Context context, RemoteViews views) {
        views.setImageViewResource(R.id.widget_playbtn, R.drawable.widget_playbtn);

        views.setOnClickPendingIntent(R.id.widget_playitem_rotate, PendingIntent.getActivity(context, 0, new Intent(context, HomeActivity.class), 0));
        Intent intent = new Intent(context, AppService.class);
        intent.setAction("kl.action.play");
        views.setOnClickPendingIntent(R.id.widget_playbtn, PendingIntent.getService(context, 0, intent, 0));
    }

    private void bindPauseAction(Context context, RemoteViews views) {

        views.setImageViewResource(R.id.widget_playbtn, R.drawable.widget_pausebtn);
        views.setOnClickPendingIntent(R.id.widget_playitem_rotate, PendingIntent.getActivity(context, 0, new Intent(context, HomeActivity.class), 0));
        Intent intent = new Intent(context, AppService.class);
        intent.setAction("kl.action.pause");
        views.setOnClickPendingIntent(R.id.widget_playbtn, PendingIntent.getService(context, 0, intent, 0));
    }

    /**
     * Leaves widget_playitem_default as the layout defines it. showDefaultState is the method that
     * forces it visible.
     */
    private void showStaticState(RemoteViews views) {
        views.setViewVisibility(R.id.widget_imageview_bg, View.GONE);
        views.setViewVisibility(R.id.widget_rotate_layout, View.GONE);
        views.setViewVisibility(R.id.widget_playitem_statical, View.VISIBLE);
    }

    private void showDefaultState(RemoteViews views) {
        views.setViewVisibility(R.id.widget_imageview_bg, View.GONE);
        views.setViewVisibility(R.id.widget_rotate_layout, View.GONE);
        views.setViewVisibility(R.id.widget_playitem_statical, View.GONE);
        views.setViewVisibility(R.id.widget_playitem_default, View.VISIBLE);
    }
    
}
