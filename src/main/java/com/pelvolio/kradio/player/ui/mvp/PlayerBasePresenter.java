/*
 * Tracks whether the current album is subscribed for player screens and reports it to a
 * PlayerView. registerStart, registerStop and listenPlayState each start a SubscribeHelper call
 * and keep its ComponentSession handle, and detach cancels all three handles together. Results of
 * the state check come back through a WeakListener. It calls notifyPanelVisible, which in turn
 * calls the view's updateSubscribeState.
 */
package com.pelvolio.kradio.player.ui.mvp;

import android.content.Context;

import com.pelvolio.kradio.common.ContentInfo;
import com.pelvolio.kradio.common.SubscribeCallback;
import com.pelvolio.kradio.common.SubscribeError;
import com.pelvolio.kradio.common.helper.SubscribeHelper;
import com.pelvolio.kradio.component.ComponentSession;
import com.pelvolio.kradio.lib.base.mvp.BasePresenter;
import com.pelvolio.kradio.player.playback.PlayerManagerHelper;

import java.lang.ref.WeakReference;

public abstract class PlayerBasePresenter<V extends PlayerView> extends BasePresenter {

    /**
     * 订阅观察者
     */
    protected PlayerBaseListener startObserver;

    /**
     * 取消订阅观察者
     */
    protected PlayerBaseListener stopObserver;

    /**
     * The view typed for subclasses; it is the same object as view and is cleared in detach.
     */
    protected V mView;

    /**
     * Each handle is overwritten by the next call of its method, so detach cancels only the most
     * recent one of each kind.
     */
    private ComponentSession startHandle;

    private ComponentSession playStateHandle;

    private ComponentSession stopHandle;

    @Override
    protected PlayerBaseModel createModel() {
        return new PlayerBaseModel();
    }

    /**
     * Field initializers run after super(view) and before initView, so this listener is already
     * usable inside initView.
     */
    public WeakListener listener = new WeakListener(this);

    public PlayerBasePresenter(V view) {
        super(view);
        mView = view;
        // initView runs inside this constructor, before any subclass field initializers, so it
        // must not rely on subclass fields.
        initView();
    }

    protected abstract void initView();

    @Override
    public void detach() {
        super.detach();
        mView = null;
        //取消状态订阅
        SubscribeHelper.cancelAll(startHandle, playStateHandle, stopHandle);
    }

    public static class WeakListener implements SubscribeCallback {

        /**
         * A weak reference lets a pending SubscribeHelper callback outlive the presenter without
         * keeping it reachable; once the presenter is collected, results are ignored.
         */
        private WeakReference<PlayerBasePresenter> presenterRef;

        public WeakListener(PlayerBasePresenter presenter) {
            presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void onResult(boolean result, int status) {
            PlayerBasePresenter presenter = presenterRef.get();
            if (presenter == null) {
                return;
            }
            presenter.notifyPanelVisible(result);
        }

        @Override
        public void onFailure(SubscribeError error) {
            PlayerBasePresenter presenter = presenterRef.get();
            if (presenter == null) {
                return;
            }
            // A failed check is shown as not subscribed.
            presenter.notifyPanelVisible(false);
        }

    }

    public void registerStart(Context context, ContentInfo contentInfo) {
        startHandle = SubscribeHelper
            .subscribe(1, contentInfo,
                startObserver);
    }

    public void registerStop(Context context, ContentInfo contentInfo) {
        stopHandle = SubscribeHelper
            .unsubscribe(1, contentInfo,
                stopObserver);
    }

    public void listenPlayState() {
        // Checks the album currently held by PlayerManagerHelper, passing its id as a string.
        playStateHandle = SubscribeHelper.isSubscribed(1,
            String.valueOf(PlayerManagerHelper.getInstance().getCurrentAlbumId()),
            listener);
    }

    public void notifyPanelVisible(boolean visibility) {
        if (view == null) {
            return;
        }
        ((PlayerView) view).updateSubscribeState(visibility);
    }

}
