/*
 * Presenter for the player control bar. It wires the view's collect, previous, next and play/pause
 * buttons to PlayerManagerHelper, mirrors PlayerManager's playback callbacks onto the view, and
 * keeps the collect icon in step with the bound SubscribeModel. The constructor registers the
 * login listener, EventBus and a user component, and sets the click listeners. attach reads the
 * current item and adds the playback and general listeners; detach removes everything the
 * constructor and attach registered. Collecting while no user is bound opens login, and the later
 * user_login event resumes the subscribe.
 */
package com.pelvolio.kradio.k_pelvolio.home.playerbar;

import android.arch.lifecycle.Lifecycle;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.pelvolio.kradio.common.ContentInfo;
import com.pelvolio.kradio.common.SubscribeCallback;
import com.pelvolio.kradio.common.SubscribeError;
import com.pelvolio.kradio.common.crypto.ThreadUtils;
import com.pelvolio.kradio.common.events.ReportManager;
import com.pelvolio.kradio.common.helper.SubscribeChangeListenerComponent;
import com.pelvolio.kradio.common.state.CheckPlayButtonsEvent;
import com.pelvolio.kradio.common.state.StateConstants;
import com.pelvolio.kradio.component.ComponentEvent;
import com.pelvolio.kradio.component.ComponentSession;
import com.pelvolio.kradio.component.DynamicComponent;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.k_pelvolio.home.LoginManager;
import com.pelvolio.kradio.k_pelvolio.home.player.PlayerHelper;
import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.base.callback.PlayerStateCallback;
import com.pelvolio.kradio.lib.toast.ToastUtil;
import com.pelvolio.kradio.lib.utils.ClickUtils;
import com.pelvolio.kradio.lib.utils.DynamicComponentObservers;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;
import com.pelvolio.kradio.lib.utils.NetworkUtil;
import com.pelvolio.kradio.player.event.PlayerChangedEvent;
import com.pelvolio.kradio.player.event.PlayerListChangedEvent;
import com.pelvolio.kradio.player.playback.PlayerManagerHelper;
import com.pelvolio.kradio.subscribe.SubscribeModel;
import com.pelvolio.kradio.subscribe.SubscriptionsCallback;
import com.pelvolio.kradio.user.UserManager;
import com.pelvolio.opensdk.log.Logging;
import com.pelvolio.opensdk.player.logic.PlayerManager;
import com.pelvolio.opensdk.player.logic.listener.BasePlayStateListener;
import com.pelvolio.opensdk.player.logic.listener.IGeneralListener;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;
import com.pelvolio.report.ReportHelper;
import com.pelvolio.report.event.LoginReportEvent;

import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayerBarPresenter implements LoginManager.LoginListener, SubscriptionsCallback {

    private static final String T = "kradio.playerbar";

    private PlayerBarContract.PlayerBarView playerView;
    /**
     * Item the bar last showed, set in attach and onPlayerPreparing. toggleSubscribeState and
     * buildSubscribeItem stop when it is null.
     */
    private PlayItem curPlayItem;
    /**
     * Last id passed to askCollectState, so onPlayerPreparing asks again only when the album id
     * changes.
     */
    private String askedCollectId;
    private SubscribeModel subscribeModel;

    /**
     * loginFlow moves between these two values. The collect click sets statePendingLogin when it
     * opens login, and attach and the user_login handler set it back to stateNormal.
     */
    private final int stateNormal = 1;
    private final int statePendingLogin = 2;
    private DynamicComponent userComponent;

    //正常状态，需要登录的逻辑
    private int loginFlow = stateNormal;

    /**
     * Created by name through FlavorImplLoader. onPlayerPlaying tolerates null here and otherwise
     * lets it veto showing the play state.
     */
    PlayerStateCallback playerStateImpl;

    public PlayerBarPresenter(PlayerBarContract.PlayerBarView iPlayerView) {
        this.playerView = iPlayerView;
        LoginManager.getInstance().addLoginListener(this);
        EventBus.getDefault().register(this);
        initUserComponent();

        // Guards run in order: fast click, network, then bound user. Only a bound user reaches
        // toggleSubscribeState(false).
        playerView.setCollectClickListener(view -> {

            if (ClickUtils.isFastClick(view.getId())) {
                return;
            }
            // 并且网络不可用下将return
            if (isNotLoggedIn()) {
                return;
            }
            boolean userBound = UserManager.getInstance().isUserBound();
            Logging.d("检查是否登录=%s，未登录显示登录页面", userBound);
            if (!userBound) {

                List<Fragment> fragments = ((SupportActivity) iPlayerView.getRootActivity())
                        .getSupportFragmentManager().getFragments();
                // The last fragment in the manager's list is taken as the foreground one and
                // handed to the login component together with the pop back type.
                Fragment topFragment = fragments.get(fragments.size() - 1);
                //显示登录页面，记录当前流程，跳转过程中的当前的fragment，监听登录结果，
                //登录成功后，流程继续，退出释放资源，
                ComponentSession.builder("LoginComponent")
                        .setTag("swith_to_login_frag")
                        .putParam("topfrag", topFragment) //当前的前台fragment
                        .putParam("backtype", "BACKTYPE_POP") //fragment 跳转方式
                        .build()
                        .call();

                // Remembered so the user_login event handled in initUserComponent finishes this
                // collect once login succeeds.
                loginFlow = statePendingLogin;
                return;
            }
            // false lets a collected item be cancelled, whereas the post-login path passes true.
            toggleSubscribeState(false);
        });

        playerView.setNextClickListener(view -> {
            if (ClickUtils.isFastClick(view.getId())) {
                return;
            }
            // 并且网络不可用下将return
            if (isNotLoggedIn()) {
                return;
            }

            // With no next item, a toast is shown instead of calling playNext. Type 11 gets the
            // broadcast wording.
            if (!PlayerManagerHelper.getInstance().hasNextItem()) {
                int type = PlayerManagerHelper.getInstance().getCurrentType();
                if (type == 11) {
                    ToastUtil.showTextRes(view.getContext(), R.string.no_next_broadcast);
                } else {
                    ToastUtil.showTextRes(view.getContext(), R.string.no_next_audio);
                }

                return;
            }
            //事件上报
            ReportManager.reportTriple("4", "1", "1");
            PlayerManagerHelper.getInstance().playNext(true);
        });

        playerView.setPreClickListener(view -> {
            if (ClickUtils.isFastClick(view.getId())) {
                return;
            }
            // 并且网络不可用下将return
            if (isNotLoggedIn()) {
                return;
            }

            if (!PlayerManagerHelper.getInstance().hasPreItem()) {
                int type = PlayerManagerHelper.getInstance().getCurrentType();
                if (type == 11) {
                    ToastUtil.showTextRes(view.getContext(), R.string.no_pre_broadcast);
                } else {
                    ToastUtil.show(view.getContext(), R.string.no_pre_audio);
                }
                return;
            }

            //事件上报
            ReportManager.reportTriple("3", "1", "1");
            PlayerManagerHelper.getInstance().playPrevious(true);
        });

        playerView.setPlayOrPauseClickListener(view -> {
            if (ClickUtils.isFastClick(view.getId())) {
                return;
            }

            // Pausing skips the network check, so playback can be paused offline; only the play
            // direction needs a network. Both branches call the same toggle and differ only in the
            // first value reported.
            if (PlayerManager.getInstance().isPlaying()) {
                //事件上报:暂停
                ReportManager.reportTriple("1", "1", "1");

                PlayerManagerHelper.getInstance().togglePlayPause(true);

            } else {
                // 并且网络不可用下将return
                if (isNotLoggedIn()) {
                    return;
                }
                //事件上报:播放
                ReportManager.reportTriple("2", "1", "1");
                PlayerManagerHelper.getInstance().togglePlayPause(true);
            }
        });

        playerStateImpl = (PlayerStateCallback) FlavorImplLoader.newImpl("KRadioPlayerStateImpl");
    }

    public void attach() {
        curPlayItem = PlayerManager.getInstance().getCurPlayItem();
        if (curPlayItem != null && playerView != null) {
            // The posted block enables the bar, refreshes prev/next, hides loading and shows the
            // item on the main thread. The code below also updates info on the calling thread.
            ThreadUtils.runOnMainThread(() -> {
                playerView.setEnabled(true);
                updatePrevNextState();
                playerView.showLoading(false);
                playerView.updateInfo(getDefaultType(), curPlayItem);
            });
        }

        // These two listeners are removed again in detach; until attach runs, playback callbacks
        // do not reach the view.
        PlayerManager.getInstance().addPlayControlStateCallback(playStateListener);
        //监听播放列表数据错误、播放地址错误
        PlayerManager.getInstance().addGeneralListener(generalListener);
        if (curPlayItem != null) {
            playerView.updateInfo(getDefaultType(), curPlayItem);

            // While a temp task runs, the bar shows the pause state even though an item is
            // current.
            if (PlayerManagerHelper.getInstance().isTempTaskRunning()) {
                playerView.showPauseState();
            }

            // Integer percent: position 30000 of duration 120000 gives 25. A duration of 0 gives 0
            // instead of dividing.
            int progress = curPlayItem.getDuration() != 0 ?
                    curPlayItem.getPosition() * 100 / curPlayItem.getDuration() : 0;

            playerView.updateProgress(progress);
        }
        // Clears any pending login, so a login that completes after this attach no longer resumes
        // the collect.
        loginFlow = stateNormal;
    }


    public void detach() {
        PlayerManager.getInstance().removePlayControlStateCallback(playStateListener);
        PlayerManager.getInstance().removeGeneralListener(generalListener);
        EventBus.getDefault().unregister(this);
        LoginManager.getInstance().removeLoginListener(this);
        DynamicComponentObservers.removeObserver("UserComponent", userComponent);
    }

    public void bindSubscribeModel(SubscribeModel subscribeModel) {
        this.subscribeModel = subscribeModel;
        // subscribeListener forwards the model's change lists to onLoaded. unbindSubscribeModel
        // removes it and clears the model, after which toggleSubscribeState and askCollectState do
        // nothing.
        this.subscribeModel.addSubscribeChangeListener(subscribeListener);
    }

    public void unbindSubscribeModel() {
        if (subscribeModel != null) {
            subscribeModel.removeSubscribeChangeListener(subscribeListener);
            subscribeModel = null;
        }
    }

    /**
     * The direction comes from the icon the view shows: collected means cancel unless
     * ignoreCancelSubscribe keeps it, otherwise subscribe. With no album id the icon is cleared.
     * Without a current item or a bound model, nothing happens.
     */
    private void toggleSubscribeState(boolean ignoreCancelSubscribe) {

        // -1 is getCurrentAlbumId's value for no usable id, so there is nothing to subscribe to.
        final long id = PlayerHelper.getCurrentAlbumId();
        if (-1 == id) {
            if (playerView != null) {
                playerView.setCollectState(false);
            }
            return;
        }
        if (curPlayItem == null) {
            return;
        }

        if (subscribeModel == null) {
            return;
        }
        Log.i(T, "    toggleSubscribeState: " + id);

        final boolean state = playerView.getCollectState();
        if (state && !ignoreCancelSubscribe) {
            cancelSubscribe(id);
        } else {
            subscribe(id, ignoreCancelSubscribe);
        }

    }

    /**
     * 没有网络，这返回true;
     *
     * @return 网络不可用时为 true
     */
    private boolean isNotLoggedIn() {
        if (!NetworkUtil.isNetworkAvailable(AppDelegate.getInstance().getApplication())) {
            return true;
        }
        return false;
    }

    /**
     * 订阅
     */
    private void subscribe(long albumID, boolean ignoreCancelSubscribe) {
        final long id = albumID;
        Log.i(T, "订阅" + id);
        // The model is asked first, so the final action depends on the model's answer as well as
        // on the icon.
        subscribeModel.isSubscribed(String.valueOf(id), new SubscribeCallback() {
            @Override
            public void onResult(boolean subscribed, int status) {
                Log.i(T, "onResult:" + id + ":z 从model获取订阅状态:" + subscribed);
                // Subscribed with ignoreCancelSubscribe false cancels. Subscribed with it true
                // only shows the icon as collected. Not subscribed adds the subscription. After
                // login (true), an album the user already had stays subscribed.
                if (subscribed && ignoreCancelSubscribe == false) {
                    cancelSubscribe(id);
                    return;
                }

                if (subscribed && playerView != null) {
                    playerView.setCollectState(true);

                } else {
                    addSubscribe(id);
                }

            }

            @Override
            public void onError(SubscribeError subscribeError) {
                // An error shows a failure toast and clears the icon, with no retry.
                ToastUtil.showMessageRes(AppDelegate.getInstance().getApplication(), R.string.subscribe_failed_str);
                Log.i(T, "onResult:" + id + " 从model获取订阅状态,出错:" + subscribeError.code);
                if (playerView != null) {
                    playerView.setCollectState(false);
                }
            }
        });
    }

    private ContentInfo buildSubscribeItem(long id) {
        if (curPlayItem == null) {
            return null;
        }
        ContentInfo subscribeItem = new ContentInfo();
        // The album id is stored in createdAt, the field onLoaded compares and the cancel log
        // prints. Summary is fixed at "1" and sortOrder takes the item type.
        subscribeItem.setCreatedAt(id);
        subscribeItem.setName(curPlayItem.getAlbumTitle());
        subscribeItem.setSortOrder(curPlayItem.getType());
        subscribeItem.setCoverUrl(curPlayItem.getPicUrl());
        subscribeItem.setAuthor(curPlayItem.getUpdateTime());
        subscribeItem.setSummary("1");
        return subscribeItem;
    }

    private void addSubscribe(long id) {
        final long keepId = id;
        ContentInfo subscribeItem = buildSubscribeItem(id);
        // buildSubscribeItem returns null only when there is no current item, and then no request
        // is sent.
        if (subscribeItem == null) {
            return;
        }

        // Result codes: 1 shows collected with a success toast, 2 shows collected without a toast,
        // and any other code clears the icon with a failure toast; onError also clears it.
        subscribeModel.subscribe(subscribeItem, new SubscribeCallback() {
            @Override
            public void onResult(boolean success, int code) {
                Log.i(T, "    onResult:" + keepId + ": 订阅:" + success + ",status=" + code);
                if (playerView != null) {
                    if (code == 1) {
                        playerView.setCollectState(true);
                        playerView.showToast("订阅成功");
                    } else if (2 == code) {
                        playerView.setCollectState(true);
                    } else {
                        playerView.setCollectState(false);
                        playerView.showToast("订阅失败");
                    }
                }

            }

            @Override
            public void onError(SubscribeError subscribeError) {
                Log.i(T, "    onResult:" + keepId + " 订阅出错:" + subscribeError.code);
                if (playerView != null) {
                    playerView.setCollectState(false);
                    playerView.showToast("订阅失败");
                }
            }
        });
        // Set right after the request is sent and before its callback, which later confirms or
        // reverts it.
        if (playerView != null) {
            playerView.setCollectState(true);
        }
    }

    private void cancelSubscribe(long id) {
        ContentInfo subscribeItem = buildSubscribeItem(id);
        if (subscribeItem == null) {
            return;
        }
        subscribeModel.unsubscribe(subscribeItem, new SubscribeCallback() {
            @Override
            public void onResult(boolean success, int status) {
                Log.i(T, "    onResult:" + subscribeItem.getCreatedAt() + ": model取消订阅:" + success);
                if (playerView != null) {
                    if (success) {
                        playerView.setCollectState(false);
                        playerView.showToast("取消订阅成功");
                    } else {
                        playerView.setCollectState(true);
                        playerView.showToast("取消订阅失败");
                    }
                }
            }

            @Override
            public void onError(SubscribeError subscribeError) {
                if (playerView != null) {
                    playerView.setCollectState(true);
                    playerView.showToast("取消收藏失败");
                }
            }
        });
        // The same immediate update for cancel: cleared at once, and set back to collected if the
        // unsubscribe fails or errors.
        if (playerView != null) {
            playerView.setCollectState(false);
        }

    }

    /**
     * Model change lists take the same path as the SubscriptionsCallback result, so both refresh
     * the icon the same way.
     */
    private SubscribeChangeListenerComponent subscribeListener =
            new SubscribeChangeListenerComponent() {
                @Override
                protected void onSubscribesChanged(List<ContentInfo> items) {
                    onLoaded(items);
                }
            };

    @Override
    public void onLoaded(List<ContentInfo> items) {
        //刷新收藏图标状态
        final long id = PlayerHelper.getCurrentAlbumId();

        if (-1 == id) {
            if (playerView != null) {
                playerView.setCollectState(false);
            }
            return;
        }
        // Collected only when some item's createdAt equals the current album id: id 42 with items
        // holding 7 and 42 gives true. A null or empty list gives false.
        boolean state = false;
        if (items != null && !items.isEmpty()) {
            for (ContentInfo info : items) {
                if (info.getCreatedAt() == id) {
                    state = true;
                    break;
                }
            }
        }
        if (playerView != null) {
            playerView.setCollectState(state);
        }
    }

    private BasePlayStateListener playStateListener = new BasePlayStateListener() {
        @Override
        public void onPlayerPreparing(PlayItem playItem) {
            Log.i(T, "onPlayerPreparing");
            // A new id for the collect button (album, radio, broadcast): the icon shows its subscription.
            final String collectId = String.valueOf(PlayerHelper.getCurrentAlbumId());
            // The id is read from PlayerManager before curPlayItem takes the new item. Preparing
            // the same album again does not query a second time.
            if (!collectId.equals(askedCollectId)) {
                askCollectState(collectId);
            }
            curPlayItem = playItem;
            if (playerView != null) {
                playerView.setEnabled(true);
                updatePrevNextState();
                playerView.updateInfo(getDefaultType(), playItem);
                // Loading is shown only once the view's lifecycle is at least CREATED; the other
                // callbacks use the same guard before touching the view.
                if (playerView.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                    playerView.showLoading(true);
                }
            }
        }

        @Override
        public void onPlayerPlaying(PlayItem playItem) {
            Log.i(T, "onPlayerPlaying");
            if (playerView == null) {
                return;
            }
            if (playerView.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                // When the flavor implementation refuses, loading stays visible and the play state
                // is not shown.
                if (playerStateImpl != null && !playerStateImpl.canShowPlayState()) {
                    return;
                }
                playerView.showLoading(false);
                playerView.showPlayState();
                playerView.showPlayBarType();
            }
        }

        @Override
        public void onPlayerPaused(PlayItem playItem) {
            Log.i(T, " onPlayerPaused=iPlayerView=" + playerView);

            if (playerView == null) {
                return;
            }
            if (playerView.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                playerView.showLoading(false);
                Log.i(T,
                        " iPlayerView" + ".showPauseState()");
                playerView.showPauseState();
            }
        }

        @Override
        public void onProgress(PlayItem playItem, long cur, long total) {
            if (playerView == null) {
                return;
            }

            // Runs on every tick before the zero check, so a live item keeps the progress control
            // disabled even at position 0.
            applyLivingState(playItem);

            // A cur of 0 leaves the previously shown progress in place.
            if (cur == 0) {
                return;
            }

            if (playerView.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                // Raw position and total are passed here, while onBufferingStart passes a percent.
                playerView.updateProgress((int) (cur), (int) (total));
            }
        }

        @Override
        public void onPlayerFailed(PlayItem playItem, int what, int extra) {
            Log.i(T, " onPlayerFailed");
            super.onPlayerFailed(playItem, what, extra);
            if (playerView == null) {
                return;
            }
            if (playerView.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {

                playerView.showPauseState();
                playerView.showLoading(false);
                Log.i(T, "onPlayerFailed: what=" + what
                        + " extra=" + extra);
                // Two code checks choose the network-failure message: the first needs both what
                // and extra to match, the second only extra. Any other pair gets the not-online
                // message.
                if (what == -10000 && extra == -1413828334) {
                    //无网络
                    playerView.showError(R.string.ijkplayer_network_failed);
                } else if (extra == -1414092869) {
                    //无网络
                    playerView.showError(R.string.ijkplayer_network_failed);
                } else {
                    playerView.showError(R.string.is_not_online);
                }
            }
        }

        @Override
        public void onPlayerEnd(PlayItem playItem) {
            Log.i(T, " onPlayerEnd");
            super.onPlayerEnd(playItem);
            if (playerView == null) {
                return;
            }
            if (playerView.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                playerView.showPauseState();
                playerView.showLoading(false);
            }
        }

        @Override
        public void onIdle(PlayItem playItem) {

        }

        @Override
        public void onSeekStart(PlayItem playItem) {
            Log.i(T, " onSeekStart");
            super.onSeekStart(playItem);
        }

        @Override
        public void onSeekComplete(PlayItem playItem) {
            Log.i(T, " onSeekComplete");

            super.onSeekComplete(playItem);
        }

        @Override
        public void onBufferingStart(PlayItem playItem) {
            Log.i(T, " onBufferingStart");
            if (playerView == null) {
                return;
            }
            // Loading appears for live items too, before the live check returns.
            playerView.showLoading(true);

            if (!applyLivingState(playItem)) {
                return;
            }

            if (playerView.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                // Position 0 leaves progress unchanged. Otherwise position 45 of duration 180
                // shows 25.
                if (playItem.getPosition() == 0) {
                    return;
                }
                playerView.updateProgress(calcProgressPercent(playItem.getPosition(), playItem.getDuration()));
            }
        }


        @Override
        public void onBufferingEnd(PlayItem playItem) {
            Log.i(T, " onBufferingEnd");
            playerView.showLoading(false);
        }


        @Override
        public void onDownloadProgress(PlayItem playItem, long progress, long total) {
            super.onDownloadProgress(playItem, progress, total);
        }

    };

    private IGeneralListener generalListener = new IGeneralListener() {
        @Override
        public void getPlayListError(int errorCode) {
            // Only an invalid broadcast refreshes the bar; other play-list errors are ignored
            // here.
            if (isInvalidBroadcast()) {
                if (playerView == null) {
                    return;
                }
                playerView.updateBroadcastErrorInfo();
                updatePrevNextState();
                playerView.setPrevState(PlayerManagerHelper.getInstance().hasPreItem());
            }
        }

        @Override
        public void playUrlError(int errorCode) {

        }
    };

    /**
     * 当前播放条目无效且播放类型为广播时返回 true
     *
     * @return 是否为无效的广播
     */
    private boolean isInvalidBroadcast() {
        // A missing current item gives false. Item type -1 counts as invalid. It is a broadcast
        // only when the helper's current type is 11.
        PlayItem item = PlayerManager.getInstance().getCurPlayItem();
        if (item == null || item.getType() != -1) {
            return false;
        }

        int type = PlayerManagerHelper.getInstance().getCurrentType();
        if (type == 11) {
            return true;
        }
        return false;
    }

    /**
     * 应用直播状态
     *
     * @param playItem 当前播放条目
     * @return true：非直播，false：直播
     */
    private boolean applyLivingState(PlayItem playItem) {

        // Also the live test for callers: onBufferingStart stops on false, and onProgress only
        // uses the side effect.
        if (playItem.isLiving()) {
            playerView.setProgressEnabled(false);
            return false;
        } else {
            playerView.setProgressEnabled(true);
            return true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayerChanged(PlayerChangedEvent playerChangedEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPreOrNextChanged(CheckPlayButtonsEvent evt) {

        if (playerView != null) {
            // Only the next button is refreshed by this event; the previous button keeps its
            // state.
            playerView.setNextState(PlayerManagerHelper.getInstance().hasNextItem());
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteAllChanged(StateConstants state) {
        if (playerView != null) {
            // Deleting everything disables the bar and replaces the title with a fixed text.
            playerView.setEnabled(false);
            playerView.setTitle("QQ音乐 听我想听");
        }
    }


    private int getDefaultType() {
        // Constant type passed to every updateInfo call in this presenter.
        return 1;
    }


    @Override
    public void onLoginStateChanged(int loginState, boolean isStateChanged) {
        // 检查是否需禁用上一首/下一首操作
        updatePrevNextState();
        // Another user, or none: the icon shows that user's subscription of the same id.
        askCollectState(String.valueOf(PlayerHelper.getCurrentAlbumId()));
    }

    /**
     * Asks the subscription model about the collect button's id; an error answer (no bound user)
     * clears the icon.
     */
    private void askCollectState(String collectId) {
        if (subscribeModel == null) {
            return;
        }
        // Recorded before the answer arrives, so a repeat preparing of the same id is skipped even
        // while this query is pending. With no model bound it stays unchanged, and the next
        // preparing asks again.
        askedCollectId = collectId;
        subscribeModel.isSubscribed(collectId, new SubscribeCallback() {
            @Override
            public void onResult(boolean subscribed, int status) {
                if (playerView != null) {
                    playerView.setCollectState(subscribed);
                }
            }

            @Override
            public void onError(SubscribeError subscribeError) {
                if (playerView != null) {
                    playerView.setCollectState(false);
                }
            }
        });
    }

    /**
     * Called from attach, preparing, login changes, play-list errors and list changes, so both
     * buttons always follow the helper's current list.
     */
    public void updatePrevNextState() {
        if (playerView != null) {
            playerView.setPrevState(PlayerManagerHelper.getInstance().hasPreItem());
            playerView.setNextState(PlayerManagerHelper.getInstance().hasNextItem());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayerListChange(PlayerListChangedEvent evt) {
        if (playerView == null) {
            return;
        }
        updatePrevNextState();
        // Reads the current item from PlayerManager; curPlayItem is not changed here.
        playerView.updateInfo(getDefaultType(), PlayerManager.getInstance().getCurPlayItem());
    }

    @Override
    public void onCancel() {

    }

    private int calcProgressPercent(int progress, int total) {
        // Float division keeps the fraction: 45 of 180 gives 0.25, times 100 gives 25, where
        // integer division would give 0.
        return (int) ((progress / (float) total) * 100.0);
    }

    private void reportLogin(String loginTyp, String btnName) {
        // Queues a login report event with the login type and a button code through ReportHelper.
        LoginReportEvent loginReportEvent = new LoginReportEvent();
        loginReportEvent.setType(loginTyp);
        loginReportEvent.setRemarks1(btnName);
        ReportHelper.getInstance().addEvent(loginReportEvent);
    }

    private void initUserComponent() {
        userComponent = new DynamicComponent() {
            @Override
            public String getName() {
                return "PlayerBarPresenter-DynamicComponent";
            }

            @Override
            public boolean onCall(ComponentEvent event) {
                // user_login acts only after the collect click set the pending state. Passing true
                // makes subscribe keep an existing subscription instead of cancelling it.
                // user_logout is received but does nothing.
                switch (event.getActionName()) {
                    case "user_login":
                        if (loginFlow == statePendingLogin) {
                            //上报埋点事件
                            reportLogin(UserManager.getInstance().getLoginType(), "151101");
                            loginFlow = stateNormal;
                            toggleSubscribeState(true);
                        }
                        break;
                    case "user_logout":
                        break;
                }
                return false;
            }
        };
        // Registered under "UserComponent" only if absent; detach removes it under the same name.
        DynamicComponentObservers.addObserverIfAbsent("UserComponent", userComponent);
    }

}
