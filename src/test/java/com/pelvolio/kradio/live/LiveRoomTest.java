/*
 * Drives the live room from the home's live card through to a sent voice message. Leaving a
 * message logs the user in by QR first. Chat entry is then awaited, and a message injected through
 * ChatRoomService must appear in the room's view. Recording is first refused for lack of
 * permission, then starts once it is granted. The file is written, runs to the recorder's limit
 * and is sent, while an observer collects the recorder statuses. The upload is then read back
 * through the filename in the saveVoiceMail callback. The steps share one room fragment and its
 * view, so they must run in this order.
 */
package com.pelvolio.kradio.live;

import static com.pelvolio.kradio.ScreenViews.tap;
import static com.pelvolio.kradio.ScreenViews.texts;
import static com.pelvolio.kradio.StandInHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.pelvolio.kradio.HomeScreenTest;
import com.pelvolio.kradio.StandInHost;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.k_pelvolio.user.UserCenterTest;
import com.pelvolio.kradio.live.mvp.HomeLiveFragment;
import com.pelvolio.kradio.live.player.LiveManager;
import com.pelvolio.kradio.live.player.NimManager;
import com.pelvolio.kradio.live.player.RecorderStatus;
import com.pelvolio.kradio.user.UserManager;
import com.pelvolio.kradio.user.ui.UserLoginActivity;
import com.pelvolio.launcher.LauncherActivity;
import com.pelvolio.launcher.ServerRequests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The home's live card opens the live room; after login it enters the room's chat and shows a
 * listener's message; a recorded voice message is uploaded to OSS (with its voice-mail callback)
 * and sent into the room.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest extends HomeScreenTest {

    @Test
    public void theLiveRoomShowsAMessageAndSendsAVoiceMessage() throws Exception {
        LauncherActivity home = startHome();
        View screen = home.getWindow().getDecorView();
        waitForTheStartPlay();
        // tap returns whether it found the text, so wrapping it in waitFor retries until the card
        // is shown and tapped.
        waitFor(() -> tap(screen, "Call-in Hour"));
        waitFor(() -> home.getTopFragment() instanceof HomeLiveFragment);
        HomeLiveFragment room = (HomeLiveFragment) home.getTopFragment();
        View view = room.getView();
        waitFor(() -> texts(view).contains("Call-in Hour"));

        // leaving a message asks an unbound user to log in first (the user center's login page)
        click(view, R.id.live_leave_a_message);
        // The login button is looked up in the home activity's window, not in the room fragment's
        // view.
        waitFor(() -> home.findViewById(R.id.btn_to_login) != null && home.findViewById(R.id.btn_to_login).isShown());
        click(home.getWindow().getDecorView(), R.id.btn_to_login);
        // Robolectric does not launch the intent the home started, so the login page is built from
        // it here.
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        UserCenterTest.confirmQrLogin("Ada");
        waitFor(() -> UserManager.getInstance().isUserBound() && login.isFinishing());
        // Both conditions are awaited because the message built next uses NimManager's room id.
        waitFor(() -> home.getTopFragment() == room && NimManager.getInstance().isChatRoomEntered());

        // another listener's message in the room is shown
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomTextMessage(NimManager.getInstance().getRoomId(), "Hello");
        message.setFromAccount("listener-2");
        message.setRemoteExtension(Collections.<String, Object>singletonMap("nickName", "Bea"));
        NIMClient.getService(ChatRoomService.class).sendMessage(message, false);
        waitFor(() -> texts(view).contains(room.getString(R.string.live_message_received, "Bea")));

        // record (the microphone's bytes land in the recorder's file) until the 20 s limit ends it, then send;
        // the microphone was taken back, so the program asks for it and records once the user allows it
        List<Object> statuses = new ArrayList<>();
        // The observer appends each status in arrival order, so the whole sequence can be checked
        // afterwards.
        LiveManager.getInstance().addRecorderObserver((o, status) -> statuses.add(status));
        // With RECORD_AUDIO denied, the next click must request it instead of recording.
        shadowOf(home.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        click(view, R.id.live_leave_a_message);
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertEquals(Collections.singletonList(Manifest.permission.RECORD_AUDIO), Arrays.asList(asked.requestedPermissions));
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The request result is delivered by hand, since Robolectric shows no permission dialog.
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(LiveManager.getInstance().isRecording());
        // Known bytes are written over the recorder's file, so the uploaded content can be
        // compared at the end.
        Files.write(Paths.get(LiveManager.getInstance().getRecordPath()), "voice message".getBytes(StandardCharsets.UTF_8));
        waitFor(() -> LiveManager.getInstance().isFinished());
        click(view, R.id.live_leave_a_message);
        // Waiting for either terminal status lets a failed upload end the wait and fail on the
        // assertion below, instead of timing out.
        waitFor(() -> statuses.contains(RecorderStatus.UPLOADED) || statuses.contains(RecorderStatus.FAILURE));
        // Only the first four statuses are compared; any later ones are ignored.
        assertEquals(Arrays.asList(RecorderStatus.RECORDING, RecorderStatus.FINISHED, RecorderStatus.UPLOADING,
                RecorderStatus.UPLOADED), statuses.subList(0, 4));

        String callback = ServerRequests.on("/live/saveVoiceMail");
        assertTrue(callback, callback.contains("liveProgramId=5101") && callback.contains("filename=kradio_live_radio/"));
        // Worked example: a body containing "filename=kradio_live_radio/a1.aac&x=1" yields
        // "kradio_live_radio/a1.aac". The (?s) flag lets the dots cross line breaks, and the key
        // stops at a quote or an ampersand.
        String key = callback.replaceAll("(?s).*filename=(kradio_live_radio/[^\"&]+).*", "$1");
        assertEquals("voice message", StandInHost.call("/example-live-bucket/" + key));
    }

    /**
     * Each click first idles the main looper for 600 ms, so pending main-thread work runs before
     * the tap.
     */
    private static void click(View view, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.findViewById(id).performClick();
    }
}
