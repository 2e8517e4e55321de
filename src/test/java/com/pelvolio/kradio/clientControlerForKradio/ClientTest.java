package com.pelvolio.kradio.clientControlerForKradio;

import static com.pelvolio.kradio.StandInHost.passTimeUntil;
import static com.pelvolio.kradio.StandInHost.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.google.gson.Gson;
import com.pelvolio.kradio.HomeScreenTest;
import com.pelvolio.kradio.common.KradioSdkManager;
import com.pelvolio.kradio.user.UserManager;
import com.pelvolio.launcher.LauncherActivity;
import com.pelvolio.opensdk.player.core.utils.PlayerCustomizeManager;
import com.pelvolio.opensdk.player.logic.PlayerManager;
import com.pelvolio.opensdk.player.logic.listener.BasePlayStateListener;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;
import com.pelvolio.sdk.client.ErrorInfo;
import com.pelvolio.sdk.client.ExecuteResult;
import com.pelvolio.sdk.client.IAudioFocusChangeListener;
import com.pelvolio.sdk.client.IAudioStateChangedByAudioFocusListener;
import com.pelvolio.sdk.client.IClientAPI;
import com.pelvolio.sdk.client.IExecuteResult;
import com.pelvolio.sdk.client.IPlayResult;
import com.pelvolio.sdk.client.ISearchResult;
import com.pelvolio.sdk.client.ISubscribeResult;
import com.pelvolio.sdk.client.KLClientAPI;
import com.pelvolio.sdk.client.Music;
import com.pelvolio.sdk.client.PlayState;
import com.pelvolio.sdk.client.ex.ExClientAPI;
import com.pelvolio.sdk.client.ex.IBindTingbanListener;
import com.pelvolio.sdk.client.ex.bean.UserInfo;
import com.pelvolio.sdk.client.ex.cmd.BroadcastProgramDetailCmd;
import com.pelvolio.sdk.client.ex.cmd.IsSubscribedCmd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ClientTest extends HomeScreenTest {

    @Test
    public void aBoundClientPlaysPausesSkipsSearchesSubscribesAndTheExitBroadcastStopsPlayback() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<LauncherActivity> home = startHomeController();
        waitFor(() -> KradioSdkManager.getInstance().isReady());

        // another app binds through the client SDK
        IBinder binder = Robolectric.setupService(ClientService.class).onBind(new Intent());
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName("com.edog.car", ClientService.class.getName()), binder);
        KLClientAPI.getInstance().init(app);
        IClientAPI api = IClientAPI.Stub.asInterface(binder);
        // before anything plays, isSubscribed answers too: not subscribed, no album
        String[] early = new String[1];
        api.executeWithCallback(new Gson().toJson(new IsSubscribedCmd(KLClientAPI.getInstance().getVersion())),
                new IExecuteResult.Stub() { public void onResult(String result) { early[0] = result; } });
        assertEquals(0, new Gson().fromJson(early[0], IsSubscribedCmd.Result.class).getAlbumId());
        // and subscribe and unsubscribe fail
        int[] failures = new int[1];
        ISubscribeResult.Stub fails = new ISubscribeResult.Stub() {
            public void onSuccuss() { }
            public void onFailure(ErrorInfo errorInfo) { failures[0]++; }
        };
        api.subscribe(-1, fails);
        api.unsubscribe(-1, fails);
        assertEquals(2, failures[0]);
        // once bound, two client listeners hear a logout; the first removes itself when told, the second is told too
        shadowOf(Looper.getMainLooper()).idle();
        boolean[] told = new boolean[2];
        for (int n = 0; n < 2; n++) {
            final int k = n;
            ExClientAPI.getInstance().addIBindTingbanListener(new IBindTingbanListener() {
                public void onBindTingban(int code, UserInfo info) { }
                public void onUnBindTingban(int code) {
                    told[k] = true;
                    if (k == 0) ExClientAPI.getInstance().removeIBindTingbanListener(this);
                }
                public void onUpdateUserInfo(UserInfo info) { }
            });
        }
        UserManager.getInstance().localLogout();
        waitFor(() -> told[0]);
        assertTrue(told[1]);

        // a later setCanContinuePlay replaces the earlier one
        ExClientAPI.getInstance().setCanContinuePlay(true);
        ExClientAPI.getInstance().setCanContinuePlay(false);
        assertFalse(PlayerCustomizeManager.getInstance().disposePlay());
        // a program's detail, asked by its program id (City News' morning slot)
        BroadcastProgramDetailCmd.Result[] detail = new BroadcastProgramDetailCmd.Result[1];
        ExClientAPI.getInstance().getBroadcastProgramDetail(LocalDate.now().toEpochDay() * 1000 + 11, r -> detail[0] = r);
        waitFor(() -> detail[0] != null);
        assertEquals("Morning News", detail[0].getBroadcastRadioPlayItem().getTitle());

        // the home plays its first item (after its audio advert) once its data is in; the client comes after that start
        passTimeUntil(() -> api.getPlayState() == PlayState.PLAYING);
        // a client that sets its focus listeners again (as after reconnecting) is told on the new ones only
        boolean[] focusTold = new boolean[2], stateTold = new boolean[2];
        for (int n = 0; n < 2; n++) {
            final int k = n;
            api.setAudioFocusChangeListener(new IAudioFocusChangeListener.Stub() {
                public void onAudioFocusChange(int focusChange) { focusTold[k] = true; }
            });
            api.registerAudioStateChangedByAudioFocusListener(new IAudioStateChangedByAudioFocusListener.Stub() {
                public void onAudioStatePlayingByGainAudioFocus() { stateTold[k] = true; }
                public void onAudioStatePausedByLossAudioFocus() { }
            });
        }
        PlayerManager.getInstance().notifyAudioFocus(api.getCurrentFocusChangeState());
        PlayerCustomizeManager.getInstance().notifyPlayerStateChangedByAudioFocus(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new boolean[]{false, true}, focusTold);
        assertArrayEquals(new boolean[]{false, true}, stateTold);

        boolean[] done = new boolean[3];
        // the client's play restarts the item (its history, then its audio advert) after onSuccuss; the home's plays meanwhile
        PlayerManager.getInstance().addPlayControlStateCallback(new BasePlayStateListener() {
            public void onPlayerPlaying(PlayItem playItem) { done[2] = true; }
        });
        api.playByKeywords("Bedtime", new IPlayResult.Stub() {
            public void onSuccuss() { done[0] = true; }
            public void onFailure(ErrorInfo error) { }
        });
        passTimeUntil(() -> done[0] && done[2] && api.getPlayState() == PlayState.PLAYING);
        Music first = api.getCurrentMusicInfo();
        assertEquals("Bedtime Tales", first.albumName);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(api.getProgress() > 0);

        api.pause();
        waitFor(() -> api.getPlayState() == PlayState.PAUSED);
        api.play();
        passTimeUntil(() -> api.getPlayState() == PlayState.PLAYING);
        api.playNext();
        passTimeUntil(() -> !first.audioName.equals(api.getCurrentMusicInfo().audioName));

        // search the catalog and play a result
        List<Music>[] found = new List[1];
        api.search("Night Train", new ISearchResult.Stub() {
            public void onSuccess(List<Music> musicList) { found[0] = musicList; }
            public void onFailure(ErrorInfo errorInfo) { }
        });
        waitFor(() -> found[0] != null);
        assertFalse(found[0].isEmpty());
        api.playMusic(found[0].get(0));
        passTimeUntil(() -> "Night Train".equals(api.getCurrentMusicInfo().albumName));
        assertNotEquals(first.albumId, api.getCurrentMusicInfo().albumId);

        // subscribe the playing album, then ask isSubscribed through execute
        api.subscribe(-1, new ISubscribeResult.Stub() {
            public void onSuccuss() { done[1] = true; }
            public void onFailure(ErrorInfo errorInfo) { }
        });
        waitFor(() -> done[1]);
        String[] answer = new String[1];
        KLClientAPI.getInstance().execute(new Gson().toJson(new IsSubscribedCmd(KLClientAPI.getInstance().getVersion())),
                new ExecuteResult() {
                    public void onResult(String result) { answer[0] = result; }
                });
        waitFor(() -> answer[0] != null);
        IsSubscribedCmd.Result subscribed = new Gson().fromJson(answer[0], IsSubscribedCmd.Result.class);
        assertEquals(1201, subscribed.getAlbumId());
        // with no user signed in, the subscribe component answers "not subscribed" without asking
        assertFalse(subscribed.getRst());

        // launchApp arrives on a binder thread, which has no looper
        Throwable[] failed = new Throwable[1];
        Thread binderThread = new Thread(() -> {
            try { api.launchApp(false); } catch (Throwable e) { failed[0] = e; }
        });
        binderThread.start();
        binderThread.join();
        assertNull(failed[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("launchApp start", ShadowToast.getTextOfLatestToast());

        // the exit broadcast stops the audio and closes the app
        app.sendBroadcast(new Intent("com.pelvolio.sdk.client").putExtra("extra_key_command", "extra_command_exit_app"));
        // the app's activities finish; the host then destroys them
        waitFor(() -> home.get().isFinishing());
        home.pause().stop().destroy();
        assertFalse(PlayerManager.getInstance().isPlaying());
    }
}
