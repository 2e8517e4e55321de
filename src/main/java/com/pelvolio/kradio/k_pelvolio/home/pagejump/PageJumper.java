/*
 * Process-wide navigator for the home screen that opens live, activity, login and player pages.
 * bind stores weak references to the host activity and home fragment. jumpToLive, openActivity,
 * jumpToLiveItem and the later branches of jumpToPlayer read these references, so bind must come
 * before those calls, and once the referents are collected the reads give null. Live, activity and
 * broadcast pages are reached through ComponentSession objects that are built and then have their
 * callbacks cleared. Login uses an Intent from the current activity, and the player page is a
 * RadioPlayerFragment started through the fragmentation library.
 */
package com.pelvolio.kradio.k_pelvolio.home.pagejump;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.SupportActivity;
import android.util.Log;

import com.pelvolio.base.utils.CollectionUtils;
import com.pelvolio.kradio.common.helper.SubscribeHelper;
import com.pelvolio.kradio.component.ComponentSession;
import com.pelvolio.kradio.k_pelvolio.home.HorizontalHomePlayerFragment;
import com.pelvolio.kradio.k_pelvolio.home.data.Category;
import com.pelvolio.kradio.k_pelvolio.home.player.PlayerHelper;
import com.pelvolio.kradio.k_pelvolio.home.playerbar.PlayerBar;
import com.pelvolio.kradio.lib.base.AppManager;
import com.pelvolio.kradio.pay.base.PayBaseDialogFragment;
import com.pelvolio.kradio.player.playback.PlayerManagerHelper;
import com.pelvolio.kradio.player.ui.horizontal.RadioPlayerFragment;
import com.pelvolio.kradio.user.ui.UserLoginActivity;
import com.pelvolio.launcher.LauncherActivity;
import com.pelvolio.opensdk.player.logic.PlayerManager;

import java.lang.ref.WeakReference;
import java.util.List;

public class PageJumper {
    private static String TAG = "PageJumper";

    private static volatile PageJumper instance;
    private boolean needLogin = false;
    private PageJumper() {
    }

    public static PageJumper getInstance() {
        // Double-checked locking: the volatile field lets the unlocked first check see a fully
        // built instance, and the second check inside the lock stops two threads from creating two
        // instances.
        if (instance == null) {
            synchronized (PageJumper.class) {
                if (instance == null) {

                    instance = new PageJumper();
                }
            }
        }
        return instance;
    }


    /**
     * Weak references keep this singleton from holding the activity and fragment reachable.
     */
    private WeakReference<SupportActivity> activityRef;
    private WeakReference<HorizontalHomePlayerFragment> fragmentRef;

    public void bind(FragmentActivity activity, HorizontalHomePlayerFragment fragment) {
        activityRef = new WeakReference<>(activity);
        fragmentRef = new WeakReference<>(fragment);
    }


    /**
     * 跳转直播页
     *
     * @param liveId 直播ID
     */
    public void jumpToLive(long liveId) {
        // Unlike jumpToLiveItem, this passes the bound fragment as context and sets no activity on
        // the session.
        ComponentSession cs = ComponentSession.builder("LiveComponent")
                .setTag("startHomeLive")
                .putParam("liveId", Long.valueOf(liveId))
                .putParam("context", fragmentRef.get())
                .build();
        Log.i(TAG, "jumpToLivePage: " + cs.getName());
        cs.clearCallback();
    }


    public void openActivity() {
        ComponentSession cs = ComponentSession.builder("ActivityComponent")
                .setTag("startActivity")
                .putParam("context", activityRef.get())
                .build();
        cs.clearCallback();
    }


    /**
     * 跳转到登陆页
     */
    public void jumpToLogin() {
        // Any pending login request is consumed here, so needLogin is false after every call.
        if (needLogin) {
            needLogin = false;
        }

        // If AppManager has no current activity, no page opens.
        if (AppManager.getInstance().getCurrentActivity() != null) {
            Intent intent = new Intent();
            intent.setClass(AppManager.getInstance().getCurrentActivity(), UserLoginActivity.class);
            AppManager.getInstance().getCurrentActivity().startActivity(intent);
        }
    }

    /**
     * 设置是否需要跳转登陆
     */
    public void setNeedLogin(boolean needLogin) {
        // jumpToLogin is called only when true is passed.
        this.needLogin = needLogin;
        // Example: setNeedLogin(true) stores true, then jumpToLogin resets it to false, so the
        // flag never stays true after this call.
        if (needLogin) {
            jumpToLogin();
        }
    }

    /**
     * 跳转到直播页
     *
     * @param item 直播条目，可为空
     */
    public void jumpToLiveItem(Category.Item item) {
        // The audio ad is finished before the live page is requested.
        PlayerManagerHelper.getInstance().finishAudioAd();
        Log.i(TAG, "jumpToLivePage");
        // A null item sends liveId -1.
        long liveId = -1;
        if (item != null) {
            liveId = item.id;
        }

        ComponentSession cs = ComponentSession.builder("LiveComponent")
                .setTag("startHomeLive")
                .setActivity(activityRef.get())
                .putParam("liveId", Long.valueOf(liveId))
                .putParam("context", activityRef.get())
                .build();
        cs.clearCallback();
    }

    /**
     * 根据当前播放类型，跳转到对应的PlayerFragment 或者，进入列表播放
     *
     * @param bar 播放条
     */
    public void jumpToPlayer(PlayerBar bar) {
        // The checks run in order. An active PlayerHelper player sends the user to the live page
        // with no item, and current type 11 opens the broadcast player from the current activity.
        // An empty play list stops here, and only after these checks does a RadioPlayerFragment
        // come into play.
        if (PlayerHelper.isPlayerActive()) {
            jumpToLiveItem(null);
            return;
        }
        if (PlayerManagerHelper.getInstance().getCurrentType() == 11) {
            //启动广播播放页面
            ComponentSession cs = ComponentSession.builder("BroadcastPlayerActivityComponent").setTag("startActivity")
                    .putParam("context", AppManager.getInstance().getCurrentActivity())
                    .build();
            cs.clearCallback();
            return;
        }


        if (CollectionUtils.isEmpty(PlayerManager.getInstance().getPlayList())) {
            Log.i(TAG, "jumpToPlayerFragment empty list");
            //空列表 返回
            return;
        }

        //播放列表页面
        SubscribeHelper.enabled = bar.getSubscribeState();
        // The subscribe state is copied from the bar before any page opens. Inside
        // LauncherActivity nothing opens while getTopFragment() is a BasePayFragment.
        if (AppManager.getInstance().getCurrentActivity() instanceof LauncherActivity) {
            if (((me.yokeyword.fragmentation.SupportActivity) activityRef.get()).getTopFragment() instanceof PayBaseDialogFragment) {

            } else {
                if (!(((me.yokeyword.fragmentation.SupportActivity) activityRef.get()).getTopFragment() instanceof RadioPlayerFragment)) {
                    Log.i(TAG, "jumpToPlayerFragment RadioPlayerFragment start");
                    //如果栈顶不是播放页面，启动播放fragment
                    ((me.yokeyword.fragmentation.SupportActivity) activityRef.get()).getTopFragment().extraTransaction()
                            .start(RadioPlayerFragment.newInstance());
                } else {
                    // A RadioPlayerFragment that is not RESUMED is handed to getSupportDelegate().showHideFragment. A resumed one
                    // only scrolls its list to the top.
                    if (((Fragment) ((me.yokeyword.fragmentation.SupportActivity) activityRef.get()).getTopFragment()).getLifecycle()
                            .getCurrentState() != Lifecycle.State.RESUMED) {
                        //如果播放页面不在顶上，则退回到播放页面
                        ((me.yokeyword.fragmentation.SupportActivity) activityRef.get()).getSupportDelegate()
                                .showHideFragment(((me.yokeyword.fragmentation.SupportActivity) activityRef.get()).getTopFragment());
                    } else {
                        ((RadioPlayerFragment) ((me.yokeyword.fragmentation.SupportActivity) activityRef.get()).getTopFragment())
                                .mPlayListView.scrollToTop();
                    }

                }
            }

        } else {
            //启动播放fragment，并关闭LauncherActivity之上的页面

            ((me.yokeyword.fragmentation.SupportActivity) activityRef.get()).getTopFragment().extraTransaction()
                    .start(RadioPlayerFragment.newInstance());
            List<Activity> activities = AppManager.getInstance().getActivities();
            // The activity list is walked from its last entry backwards, finishing each one until
            // a LauncherActivity is met. That one and all before it stay, and if none is a
            // LauncherActivity, every listed activity is finished.
            for (int i = activities.size() - 1; i >= 0; i--) {
                if (activities.get(i) instanceof LauncherActivity) {
                    break;
                }
                activities.get(i).finish();

            }
        }

    }


}
