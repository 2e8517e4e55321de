/*
 * Hidden at construction, the panel is shown or hidden by show, hide or togglePanel. Showing runs
 * onBeforeShow, registers with EventBus and makes the panel visible. Hiding clears pending handler
 * messages, unregisters from EventBus and sets the panel GONE. A PlayListHandler posts delayed
 * work back to the panel: play-state events schedule onVisibilityChanged(true) after 300 ms, and
 * sendUpdateMessage schedules onUpdate after 500 ms.
 */
package com.pelvolio.kradio.player.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;

import com.pelvolio.kradio.common.state.Marker;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.utils.ViewUtils;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;
import fr.castorflex.android.circularprogressbar.CircularProgressDrawable;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 播放列表基类，处理面板的显示与隐藏；子类负责内容的加载与展示
 */
public class BasePlayList extends BaseRelativeViewMVP implements PlayListView {

    /**
     * Null until initHandler runs, while sendUpdateMessage, showDelayed and onPlayerPauseOrStart
     * use it directly, so initHandler must come first.
     */
    public PlayListHandler handler;

    protected int titleHeight;

    protected boolean locked;

    protected View rootView;

    protected String title;

    protected int contentHeight;

    private CircularProgressBar loadingBar;

    public BasePlayList(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public BasePlayList(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public BasePlayList(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(GONE);
    }


    public void show() {
        onBeforeShow();
        // EventBus rejects a second registration of the same subscriber, so show must not run
        // again before hide or release.
        registerEventBus();
        setShown();
    }

    public void hide() {
        release();
        setHidden();
    }


    @Override
    public void togglePanel() {
        // While locked, toggling does nothing; direct calls to show and hide are not affected.
        if (locked) {
            return;
        }
        if (getVisibility() == VISIBLE) {
            hide();
        } else {
            show();
        }
    }

    /**
     * Called after the panel's visibility was changed from outside; subclasses react in
     * onVisibilityChanged.
     */
    @Override
    public void refresh() {
        onVisibilityChanged(isPanelShown());
    }

    protected void setHidden() {
        setVisibility(GONE);
    }

    protected void setShown() {
        setVisibility(VISIBLE);
    }

    protected void onVisibilityChanged(boolean changed) {

    }

    public void setDim(float dim) {
    }

    protected void onUpdate(int listId, boolean state) {
    }

    public void setContentViewHeight(int height) {
        contentHeight = height;
    }

    protected void onHidden() {

    }

    public void setTitleViewHeight(int height) {
        titleHeight = height;
    }

    protected void onBeforeShow() {

    }

    public boolean isPanelShown() {
        return getVisibility() == VISIBLE;
    }

    protected void showLoading() {
        if (loadingBar == null) {
            // The first call adds the stub layout to this panel, inflates its ViewStub and caches
            // the bar; later calls reuse the cached bar.
            LayoutInflater.from(getContext()).inflate(R.layout.loading_view_stub, this, true);
            ((ViewStub) findViewById(R.id.loading_view_viewStub)).inflate();
            loadingBar = (CircularProgressBar) findViewById(R.id.loading_view);
        }
        ViewUtils.setVisibilityIfChanged(loadingBar, VISIBLE);
        ((CircularProgressDrawable) loadingBar.getIndeterminateDrawable()).start();
    }

    protected void hideLoading() {
        // Does nothing when the bar was never created or is already GONE; progressiveStop winds
        // the animation down before the bar is hidden.
        if (loadingBar != null && loadingBar.getVisibility() != GONE) {
            loadingBar.progressiveStop();
            ViewUtils.setVisibilityIfChanged(loadingBar, GONE);
        }
    }

    protected void initHandler() {
        handler = new PlayListHandler(this);
    }

    protected void onPlayItem(PlayItem playItem) {

    }

    public void release() {
        if (handler != null) {
            // Passing null removes every pending message and callback, so no delayed update or
            // visibility change fires after release.
            handler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
    }

    protected void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    public void showDelayed(int playMode) {
        // Schedules an update with isHorizontal false, which reaches onUpdate 500 ms later.
        sendUpdateMessage(playMode, false);
    }

    public void sendUpdateMessage(int playMode, boolean isHorizontal) {
        Message message = handler.obtainMessage();
        message.what = PlayListHandler.MSG_UPDATE;
        message.arg1 = playMode;
        // The flag travels as a boxed Boolean and is read back with parseBoolean on its string
        // form; for example, true becomes "true" and then true again.
        message.obj = isHorizontal;
        handler.sendMessageDelayed(message, 500);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregisters first; the superclass call then detaches and clears the presenter.
        release();
        super.onDetachedFromWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayerPauseOrStart(Marker marker) {
        // Every Marker event, delivered on the main thread, schedules onVisibilityChanged(true)
        // 300 ms later, whatever the marker holds.
        handler.sendEmptyMessageDelayed(PlayListHandler.MSG_VISIBLE, 300);
    }

    private static class PlayListHandler extends Handler {

        /**
         * Weak reference, so queued messages do not keep a detached panel reachable; messages for
         * a collected panel are dropped.
         */
        private WeakReference<BasePlayList> listRef;

        public PlayListHandler(BasePlayList panel) {
            listRef = new WeakReference<>(panel);
        }

        /**
         * 传递播放条目
         */
        public static final int MSG_ITEM = 0;
        public static final int MSG_VISIBLE = 1;
        public static final int MSG_UPDATE = 2;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BasePlayList target = listRef.get();
            if (target == null) {
                return;
            }
            // MSG_ITEM expects obj to be a PlayItem and hands it to onPlayItem.
            if (msg.what == MSG_ITEM) {
                PlayItem playItem = (PlayItem) msg.obj;
                target.onPlayItem(playItem);
            } else if (msg.what == MSG_VISIBLE) {
                target.onVisibilityChanged(true);
            } else if (msg.what == MSG_UPDATE) {
                target.onUpdate(msg.arg1, Boolean.parseBoolean(msg.obj.toString()));
            }
        }
    }
}
