/*
 * Chain link that decides whether a play item must be paid for and, if so, holds playback. In that
 * case it notifies listeners, or saves the notification until the app resumes, then locks ad play
 * and plays a purchase or login prompt as a temporary task. Buy types 0 and 1 skip the check; 2, 3
 * and 4 fetch the audio's buy status first; other types return without calling proceed. The
 * instance registers itself as the player's play logic listener, and onPlayLogicDispose reports
 * disposeFlag for the current item. A receiver registered at construction replays saved state on
 * resume and drops it on pay success.
 */
package com.pelvolio.kradio.player.intercept;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;

import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.utils.DynamicComponentObservers;
import com.pelvolio.kradio.lib.utils.IntentUtils;
import com.pelvolio.kradio.player.playback.PlayerManagerHelper;
import com.pelvolio.opensdk.api.media.AudioRequest;
import com.pelvolio.opensdk.api.media.model.AudioDetails;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.opensdk.player.core.listener.OnPlayLogicListener;
import com.pelvolio.opensdk.player.core.utils.PlayerCustomizeManager;
import com.pelvolio.opensdk.player.logic.PlayerManager;
import com.pelvolio.opensdk.player.logic.listener.BasePlayStateListener;
import com.pelvolio.opensdk.player.logic.model.item.TempTaskPlayItem;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

import java.util.ArrayList;

/**
 * <p>Description  : 语音提示拦截器.</p>
 */
public class HintVoiceInterceptor extends Interceptor2 implements OnPlayLogicListener {

    /**
     * Matched by the receiver; the pay-success action is also sent by
     * HintInterceptManager.sendPaySuccessBroadcast.
     */
    public static String PAY_SUCCESS_ACTION = "com.pelvolio.client.ACTION_PAY_SUCCESS";
    public static String RESUME_ACTION = "com.pelvolio.client.ACTION_ONRESUME";

    /**
     * Notification saved while the app is not visible; it holds at most one state, and a newer
     * save replaces the older.
     */
    private FetchState pendingState;

    boolean hasPaid = false;
    /**
     * Set per request from the buy type or the fetched buy status, then copied into needHint and
     * disposeFlag by checkUserHint.
     */
    boolean needPay = false;
    boolean needHint = false;
    /**
     * Returned from onPlayLogicDispose while its item is the player's current one, for one play
     * request: PlayInterceptManager.runIntercepts clears it for each new one. It is false while a
     * hint track plays and is set back to needPay when the hint ends.
     */
    boolean disposeFlag = false;

    /**
     * Played when the user is logged in; purchaseLoginTipUrl is played otherwise.
     */
    private String purchaseTipUrl = "https://cdn.example/prompt_tone/purchase.mp3";
    private String purchaseLoginTipUrl = "https://cdn.example/prompt_tone/purchase_login.mp3";


    /**
     * Registering in the constructor makes the receiver live before the first intercept call.
     */
    public HintVoiceInterceptor() {
        registerReceiver();
    }

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(RESUME_ACTION);
        filter.addAction(PAY_SUCCESS_ACTION);
        AppDelegate.getInstance().getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Intents without an action are ignored.
                if (TextUtils.isEmpty(action)) {
                    return;
                }
                if (action.equals(RESUME_ACTION)) {
                    // takeState reads and clears the pending state, so each saved notification is
                    // delivered at most once.
                    FetchState fetchState = takeState();
                    if (null != fetchState) {
                        Log.i("HintVoiceChainIntercept", "back to foreground,fetchState success");
                        HintInterceptManager.getInstance().notifyInterceptState(fetchState.getPlayItem(),
                                fetchState.getIndex(),
                                fetchState.getBuyType(),
                                fetchState.getBuyStatus(),
                                fetchState.isLoggedIn());
                    }
                } else if (action.equals(PAY_SUCCESS_ACTION)) {
                    Log.i("HintVoiceChainIntercept", "receive broadcast ACTION_PAY_SUCCESS");
                    // After payment the saved notification is stale, so it is dropped without
                    // notifying anyone.
                    clearState();
                }
            }
        }, filter);
    }

    @Override
    public void intercept(PlayItem playItem, int index, ArrayList<Interceptor2> interceptors, EndCallback endCallback) {
        boolean fromUser = PlayerManager.getInstance().isPauseFromUser();
        this.playItem = playItem;
        init(index, interceptors, endCallback);
        // Example: buy type 1 goes straight to checkUserHint with needPay false and proceeds; buy
        // type 3 waits for the details request before deciding.
        switch (playItem.getBuyType()) {

            case 0:
            case 1:
                needPay = false;
                checkUserHint(playItem);
                break;
            case 2:
            case 3:
            case 4:
                fetchBuyState(playItem);
                break;
            default:
                break;
        }
    }

    private void fetchBuyState(PlayItem playItem) {
        AudioRequest request = new AudioRequest();
        // Response handler; continuing the chain, if it happens, comes from checkUserHint.
        request.getAudioDetails(playItem.getAudioId(), new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                AudioDetails details = (AudioDetails) o;
                handleDetails(details);
            }

            public void handleDetails(AudioDetails details) {
                // Status 1 clears needPay; every other value, such as 0, sets it. The status is
                // written back onto the item so handleNeedPay reads the fetched value.
                int buyStatus = details.getBuyStatus();
                playItem.setBuyStatus(buyStatus);
                if (buyStatus != 1) {
                    needPay = true;
                } else {
                    needPay = false;
                }
                checkUserHint(playItem);
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
            }

        });
    }

    private void checkUserHint(PlayItem playItem) {
        // This instance becomes the play logic listener, and the disposeFlag set next is what its
        // onPlayLogicDispose returns for this request.
        PlayerCustomizeManager.getInstance().setPlayLogicListener(this);
        // Only logged here; the manual-play flag is cleared at the end of this method, so it
        // covers only the request being checked.
        boolean fromUser = PlayerManagerHelper.getInstance().isManualPlayRequested();
        disposeFlag = needPay;
        // needHint mirrors needPay, so a hint plays exactly when payment is needed.
        needHint = needPay;
        Log.i("HintVoiceChainIntercept", "action from user:" + fromUser + ", need2Hint:" + needHint);
        if (needHint) {
            HintInterceptManager.getInstance().setCurrentItem(this.playItem);
            handleNeedPay(playItem);

        } else {
            // No payment needed: drop any held item, unlock ad play locked by an earlier hint, and
            // continue the chain.
            HintInterceptManager.getInstance().clearCurrentItem();
            PlayerManagerHelper.getInstance().unlockAdPlay();
            proceed();
        }
        PlayerManagerHelper.getInstance().clearManualPlayFlag();
    }

    private boolean isUserLoggedIn() {
        // Returning the Boolean unboxes it, so a null value from the component throws
        // NullPointerException.
        Boolean isUserBound = (Boolean) DynamicComponentObservers.getComponentValue("UserComponent", "isUserBound");
        return isUserBound;
    }

    private void handleNeedPay(PlayItem playItem) {
        String playUrl = playItem.getPlayUrl();
        int buyStatus = playItem.getBuyStatus();
        int buyType = playItem.getBuyType();
        boolean isUserLogin = isUserLoggedIn();
        Log.i("HintVoiceChainIntercept", "playUrl:" + playUrl);
        Log.i("HintVoiceChainIntercept", "buyStatus:" + buyStatus);
        Log.i("HintVoiceChainIntercept", "buyType:" + buyType);
        Log.i("HintVoiceChainIntercept", "isUserLogin:" + isUserLogin);
        // 应用不在前台时保存状态，待回到前台时再通知
        if (!IntentUtils.getInstance().isAppVisible()) {
            Log.i("HintVoiceChainIntercept", "app not on Foreground,save State success");
            // Index is 0 here too; the RESUME_ACTION receiver replays this state to listeners.
            saveState(new FetchState(playItem, 0, buyType, buyStatus, isUserLogin));
        } else {
            HintInterceptManager.getInstance().notifyInterceptState(playItem,
                    0,
                    buyType,
                    buyStatus,
                    isUserLogin);
        }

        // Ad play stays locked until a later request that needs no payment calls unlockAdPlay.
        PlayerManagerHelper.getInstance().lockAdPlay();

        // Example: a logged-out user hears purchaseLoginTipUrl, a logged-in one purchaseTipUrl.
        if (!isUserLogin) {
            hintNoLogin(purchaseLoginTipUrl);
        } else {
            hint2Pay(purchaseTipUrl);
        }
    }

    private void saveState(FetchState fetchState) {
        this.pendingState = fetchState;
    }

    private FetchState takeState() {
        FetchState ret = pendingState;
        pendingState = null;
        return ret;
    }

    private void clearState() {
        pendingState = null;
    }

    private void hint2Pay(String hintUrl) {
        Log.e("HintVoiceChainIntercept", "hint2Pay:" + hintUrl);
        playHintTrack(hintUrl);
    }

    private void hintNoLogin(String hintUrl) {
        playHintTrack(hintUrl);
    }

    /**
     * 播放提示音
     */
    private void playHintTrack(final String url) {
        // An empty URL skips the temporary task and runs the end handler directly, which still
        // needs positive audio focus to proceed.
        if (TextUtils.isEmpty(url)) {
            playStateListener.onPlayerEnd(playItem);
        } else {
            // Cleared before the prompt starts, so onPlayLogicDispose returns false while the
            // prompt itself plays.
            disposeFlag = false;
            TempTaskPlayItem item = createHintTask(url);
            PlayerManager.getInstance().startTempTask(item);
        }

    }

    /**
     * Attached to each hint task; on end it restores disposeFlag and continues, on pause it only
     * continues, and both need the audio focus status above zero.
     */
    private BasePlayStateListener playStateListener = new BasePlayStateListener() {
        @Override
        public void onPlayerEnd(PlayItem current) {
            if (PlayerManager.getInstance().getCurrentAudioFocusStatus() > 0) {
                Log.e("HintVoiceChainIntercept", "onPlayerEnd:" + current);
                // Restores the flag after the hint, until the next play request. A pause leaves
                // disposeFlag as it was.
                disposeFlag = needPay;
                proceed();
            }
        }

        @Override
        public void onPlayerPaused(PlayItem current) {
            super.onPlayerPaused(current);
            if (PlayerManager.getInstance().getCurrentAudioFocusStatus() > 0) {
                Log.e("HintVoiceChainIntercept", "onPlayerPaused:" + current);
                proceed();
            }
        }
    };

    /**
     * 创建要播放的提示音Item
     */
    private TempTaskPlayItem createHintTask(String url) {
        // Built like the clock task but with task type 2; end and pause are reported through
        // playStateListener.
        TempTaskPlayItem taskPlayItem = new TempTaskPlayItem();
        taskPlayItem.setNeedPlayStateCallBack(true);
        taskPlayItem.setTempTaskType(2);
        taskPlayItem.setPlayStateListener(playStateListener);
        taskPlayItem.setNeedNextInnerAction(false);
        taskPlayItem.setPlayUrl(url);
        return taskPlayItem;
    }

    @Override
    public boolean onPlayLogicDispose() {
        // True only when payment is needed, no hint is currently playing, and the player's current
        // item is the same object this interceptor last intercepted (reference comparison).
        return disposeFlag && playItem == PlayerManager.getInstance().getCurPlayItem();
    }

    /**
     * Snapshot of one notification's arguments, kept until the app comes back to the foreground.
     */
    private class FetchState {

        private PlayItem playItem;
        private int index;
        private int buyType;
        private int buyStatus;
        private boolean loggedIn;

        public FetchState(PlayItem playItem, int index, int buyType, int buyStatus, boolean loggedIn) {
            this.playItem = playItem;
            this.index = index;
            this.buyType = buyType;
            this.buyStatus = buyStatus;
            this.loggedIn = loggedIn;
        }

        public PlayItem getPlayItem() {
            return playItem;
        }

        public int getIndex() {
            return index;
        }

        public int getBuyType() {
            return buyType;
        }

        public int getBuyStatus() {
            return buyStatus;
        }

        public boolean isLoggedIn() {
            return loggedIn;
        }
    }
}
