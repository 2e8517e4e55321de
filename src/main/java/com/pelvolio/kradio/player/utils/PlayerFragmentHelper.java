/*
 * Drives the player's subscribe button and the login it may require. subscribeOrLogin and
 * requireLoginForRadio open the login component when the user is not bound, and state records what
 * to resume. The observer registered in the constructor under UserComponent gets the user_login
 * event and resumes that action with the saved view and presenter, or refreshes pay info for a
 * radio presenter. toggleSubscription reads the view's activated flag, which updateSubscribeView
 * sets, to choose between registerStop and registerStart. unregisterComponent removes the observer
 * when the owner is done.
 */
package com.pelvolio.kradio.player.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvolio.kradio.common.ContentInfo;
import com.pelvolio.kradio.common.SubscribeCallback;
import com.pelvolio.kradio.common.SubscribeError;
import com.pelvolio.kradio.common.helper.SubscribeHelper;
import com.pelvolio.kradio.common.state.ReadyFlag;
import com.pelvolio.kradio.component.ComponentEvent;
import com.pelvolio.kradio.component.ComponentSession;
import com.pelvolio.kradio.component.DynamicComponent;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.utils.DynamicComponentObservers;
import com.pelvolio.kradio.lib.utils.NetworkUtil;
import com.pelvolio.kradio.lib.utils.ViewUtils;
import com.pelvolio.kradio.player.playback.PlayerManagerHelper;
import com.pelvolio.kradio.player.ui.horizontal.BroadcastPlayerActivity;
import com.pelvolio.kradio.player.ui.horizontal.player.presenter.RadioPlayerPresenter;
import com.pelvolio.kradio.player.ui.mvp.PlayerBasePresenter;
import com.pelvolio.kradio.player.ui.widget.PlayListView;
import com.pelvolio.kradio.user.UserManager;
import com.pelvolio.opensdk.log.Logging;
import com.pelvolio.opensdk.player.logic.PlayerManager;
import com.pelvolio.report.ReportHelper;
import com.pelvolio.report.event.LoginReportEvent;

import me.yokeyword.fragmentation.SupportFragment;

public class PlayerFragmentHelper {

    /**
     * The action pending after login: none, resume subscribing, or resume the live radio screen.
     */
    private final int STATE_NONE = 1;
    private final int STATE_LOGIN_SUBSCRIBE = 2;
    private final int STATE_LOGIN_RADIO = 3;
    private int state = STATE_NONE;

    /**
     * The view and presenter saved by the last subscribe or login request, so the login event can
     * continue with them.
     */
    View hostView;

    PlayerBasePresenter presenter;

    DynamicComponent userComponent;

    public PlayerFragmentHelper() {
        initComponent();
    }

    public  void subscribeOrLogin(final View subscribeView, final PlayerBasePresenter presenter, SupportFragment top) {
        Log.i("subscribe", "subscribeOrUnSubscribeMedia: ");
        // Saved before the network check, so even an offline call replaces what a later login
        // event will use.
        hostView = subscribeView;
        this.presenter = presenter;
        if (!NetworkUtil.isNetworkAvailable(subscribeView.getContext())) {
            return;
        }
        boolean isLogin = UserManager.getInstance().isUserBound();
        Logging.d("检查是否登录=%s，未登录显示登录页面", isLogin);
        // When the user is not bound, login opens with this fragment to return to, and the
        // subscribe is left for the login event handler.
        if (!isLogin) {
            ComponentSession.builder("LoginComponent").setTag("swith_to_login_frag")
                    .putParam("topfrag", top)
                    .putParam("backtype", "BACKTYPE_POP")
                    .build().getState();
            state = STATE_LOGIN_SUBSCRIBE;
        } else {
            toggleSubscription(subscribeView,presenter);
        }

    }
    /**
     * Same flow as the overload above, but it passes the activity under the top2frag key.
     */
    public  void subscribeOrLogin(final View subscribeView, final PlayerBasePresenter presenter, BroadcastPlayerActivity top2) {
        Log.i("subscribe", "subscribeOrUnSubscribeMedia: ");
        hostView = subscribeView;
        this.presenter = presenter;
        if (!NetworkUtil.isNetworkAvailable(subscribeView.getContext())) {
            return;
        }
        boolean isLogin = UserManager.getInstance().isUserBound();
        Logging.d("检查是否登录=%s，未登录显示登录页面", isLogin);
        if (!isLogin) {
            ComponentSession.builder("LoginComponent").setTag("swith_to_login_frag")
                    .putParam("top2frag", top2)
                    .putParam("backtype", "BACKTYPE_POP")
                    .build().getState();
            state = STATE_LOGIN_SUBSCRIBE;
        } else {
            toggleSubscription(subscribeView,presenter);
        }

    }

    public void setPresenter(PlayerBasePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Opens login with no network or bound check, and marks the radio screen to be refreshed once
     * login succeeds.
     */
    public void requireLoginForRadio(PlayerBasePresenter presenter,SupportFragment top) {
        this.presenter = presenter;
        ComponentSession.builder("LoginComponent").setTag("swith_to_login_frag")
                .putParam("topfrag", top)
                .putParam("backtype", "BACKTYPE_POP")
                .build().getState();
        state = STATE_LOGIN_RADIO;
    }

    private void toggleSubscription(final View subscribeView, final PlayerBasePresenter presenter) {
        // A null view or presenter, for example when nothing was saved yet, ends the call.
        if (subscribeView == null || presenter == null) {
            return;
        }
        Log.i("kradio.player", "subscribeOrUnSubscribeMedia: ");
        long albumId = PlayerManagerHelper.getInstance().getCurrentAlbumId();
        // -1 marks that there is no current album, so there is nothing to subscribe to.
        if (albumId == -1) {
            Log.i("kradio.player", "    subscribeOrUnSubscribeMedia: 无效的订阅id[-1].");
            return;
        }
        final ContentInfo subscribeData = buildSubscribeData(albumId);
        Log.i("subscribe", "subscribeOrUnSubscribeMedia: subscribeData=" + subscribeData.getCreatedAt());
        // An activated view means the subscribed state is shown, so registerStop is called
        // directly; otherwise the server is asked first.
        if (subscribeView.isActivated()) {
            presenter.registerStop(subscribeView.getContext().getApplicationContext(), subscribeData);
        } else {
            // 先判断当前是否已经订阅
            SubscribeHelper.isSubscribed(1, String.valueOf(albumId), new SubscribeCallback() {
                @Override
                public void onResult(boolean isSubscribed, int code) {
                    // If already subscribed, only the panel is shown and no start request is sent.
                    // Otherwise the sort order is read again, so it matches the item playing when
                    // the answer arrives.
                    if (isSubscribed) {
                        presenter.notifyPanelVisible(true);
                    } else {
                        // 设置当前播放内容的类型
                        subscribeData.setSortOrder(PlayerManager.getInstance().getCurPlayItem().getType());
                        presenter.registerStart(subscribeView.getContext().getApplicationContext(), subscribeData);
                    }
                }

                @Override
                public void onError(SubscribeError error) {
                    // A failed check still starts, taking the same path as not subscribed.
                    subscribeData.setSortOrder(PlayerManager.getInstance().getCurPlayItem().getType());
                    presenter.registerStart(subscribeView.getContext().getApplicationContext(), subscribeData);
                }
            });
        }
    }


    /**
     * 构建订阅收藏相关的数据
     */
    private ContentInfo buildSubscribeData(long mediaAssetId) {
        ContentInfo subscribeData = new ContentInfo();
        subscribeData.setSummary("2");
        // The album id travels in the createdAt field, which the log in toggleSubscription prints.
        subscribeData.setCreatedAt(mediaAssetId);

        // 设置当前播放内容的类型
        subscribeData.setSortOrder(PlayerManager.getInstance().getCurPlayItem().getType());
        return subscribeData;
    }

    public void updateSubscribeView(TextView subscribe, boolean isSubscribe) {
        if (subscribe == null) {
            return;
        }
        // The activated flag set here is what toggleSubscription later reads to choose stop or
        // start.
        if (isSubscribe) {
            // 变成已收藏状态
            subscribe.setActivated(true);
            subscribe.setText(R.string.subscribed_str);
        } else {
            // 变成未收藏状态
            subscribe.setActivated(false);
            Context context = subscribe.getContext();
            String segmentSecond = context.getString(R.string.quarter_str);
            // The unsubscribed label fills both placeholders of subscribe_str with the same
            // quarter_str text.
            subscribe.setText(context.getString(R.string.subscribe_str, segmentSecond, segmentSecond));
        }
    }

    public void postSubscriptionChanged(boolean isSubscribe) {
        // Posts a ReadyFlag whose ready equals isSubscribe on the default EventBus.
        ReadyFlag readyFlag = new ReadyFlag();
        readyFlag.ready = isSubscribe;
        org.greenrobot.eventbus.EventBus.getDefault().post(readyFlag);
    }

    public void toggleViewVisibility(PlayListView playListView, boolean visible) {
        // visible == true sets the list to VISIBLE, and false sets it to GONE. refresh runs in
        // both cases.
        if (!visible) {
            ViewUtils.setVisibilityIfChanged((ViewGroup) playListView, View.GONE);
        } else {
            ViewUtils.setVisibilityIfChanged((ViewGroup) playListView, View.VISIBLE);
        }
        playListView.refresh();
    }

    /**
     * An unreadable current radio id becomes 0, so a radioId of 0 never counts as other.
     */
    public boolean isOtherRadio(long radioId) {
        // 判断是否与当前播放的广播不同
        return radioId != getCurrentRadioId();
    }

    public long getCurrentRadioId() {
        String radioId = PlayerManager.getInstance().getCurPlayItem().getRadioId();
        // Null or empty ids return 0. isDigitsOnly still lets through numbers too long for a long,
        // such as 20 digits; parseLong then throws, and the catch falls back to 0.
        if (!TextUtils.isEmpty(radioId) && TextUtils.isDigitsOnly(radioId)) {
            try {
                return Long.parseLong(radioId);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return 0L;
    }

    private void initComponent() {
        // Kept in a field so unregisterComponent can remove the same instance.
        userComponent = new DynamicComponent() {
            @Override
            public boolean onCall(ComponentEvent event) {
                Log.d("kradio.player", "login onCall " + event.getAction() + " , mState " + state + " ,action " + event.getAction());
                switch (event.getAction()) {
                    case "user_login":
                        // State is reset to none before resuming, so a later login event does not
                        // repeat the action.
                        if (state == STATE_LOGIN_SUBSCRIBE) {
                            // 在需要登录的收听界面收藏登录
                            reportLogin(UserManager.getInstance().getLoginType(), "141203");
                            state = STATE_NONE;
                            // 登录后继续订阅
                            toggleSubscription(hostView,presenter);
                        }else if(state == STATE_LOGIN_RADIO){
                            state = STATE_NONE;
                            // 在需要登录的直播界面登录
                            if (presenter != null && presenter instanceof RadioPlayerPresenter) {
                                // The local presenter shadows the field, so the calls below use
                                // the cast value.
                                RadioPlayerPresenter presenter =(RadioPlayerPresenter)(PlayerFragmentHelper.this.presenter);
                                // 获取收听状态
                                presenter.initPayInfo(Long.parseLong(PlayerManager.getInstance().getCurPlayItem().getAlbumId()), true);
                                // 在需要登录的直播界面登录上报
                                reportLogin(UserManager.getInstance().getLoginType(), "141201");
                                presenter.listenPlayState();
                            }
                        } else {
                            if (presenter != null && presenter instanceof RadioPlayerPresenter) {
                                RadioPlayerPresenter presenter =(RadioPlayerPresenter)(PlayerFragmentHelper.this.presenter);
                                // 获取收听状态
                                presenter.initPayInfo(Long.parseLong(PlayerManager.getInstance().getCurPlayItem().getAlbumId()), false);
                                presenter.listenPlayState();
                            }
                        }
                        break;
                    case "user_logout":
                        break;
                    default:
                        break;
                }
                // user_logout and all other actions do nothing, and onCall returns false in every
                // case.
                return false;
            }

            @Override
            public String getName() {
                return "PlayerFragmentHelper-DynamicComponent";
            }
        };
        // Registers under UserComponent; unregisterComponent removes it again.
        DynamicComponentObservers.addObserverIfAbsent("UserComponent", userComponent);
    }

    public void unregisterComponent() {
        DynamicComponentObservers.removeObserver("UserComponent", userComponent);
    }
    /**
     * 上报登录成功数据
     */
    private void reportLogin(String type, String result) {
        // Records a login report with the login type and a result code: 141203 after subscribing,
        // or 141201 on the live radio screen.
        LoginReportEvent reportEvent = new LoginReportEvent();
        reportEvent.setType(type);
        reportEvent.setRemarks1(result);
        ReportHelper.getInstance().addEvent(reportEvent);
    }
}
