/*
 * Follows one traffic-jam scene from the command broadcast to playback, with the test playing the
 * system's parts in order. It runs the enqueued init jobs and sends the broadcast. It then picks
 * the started intent that resolves to SceneService and creates that service with it, because
 * Robolectric only records service starts. Next it waits for the flow text on the home and checks
 * the TTS log. Finally it clicks the nearest clickable ancestor and waits for the player to play
 * the radio whose id is in the intent's info extra.
 */
package com.pelvolio.launcher.scene;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelvolio.kradio.HomeScreenTest;
import com.pelvolio.kradio.StandInHost;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.launcher.InitJobs;
import com.pelvolio.launcher.LauncherActivity;
import com.pelvolio.launcher.scene.sdk.SceneInfo;
import com.pelvolio.opensdk.player.logic.util.PlayerConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Launcher scenes: the traffic-jam command broadcast → SceneReceiver → SceneDispatcher → the scene
 * fetched from the server → SceneService speaks it, shows the scene window; its tap plays it.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneTest extends HomeScreenTest {

    @Test
    public void trafficJamCommandFetchesSpeaksShowsAndPlaysTheScene() throws Exception {
        LauncherActivity home = startHome();
        // The init work runs before the command is sent, as it would have at program start.
        InitJobs.runEnqueued();
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.pelvolio.kradio.scene.CMD").putExtra("cmd", "cmd_jam"));

        // the program starts its scene service with the fetched scene; the system creates it
        Intent[] started = new Intent[1];
        StandInHost.waitFor(() -> {
            // getNextStartedService removes each recorded start as it returns it, so each poll
            // checks the next one and passes over starts of other services.
            Intent next = shadowOf(app).getNextStartedService();
            ResolveInfo target = next == null ? null : app.getPackageManager().resolveService(next, 0);
            if (target != null && SceneService.class.getName().equals(target.serviceInfo.name)) started[0] = next;
            return started[0] != null;
        });
        // Flags 0 and start id 1 stand for the system's first start of the service.
        Robolectric.buildService(SceneService.class, started[0]).create().startCommand(0, 1);

        StandInHost.passTimeUntil(() -> home.findViewById(R.id.flow_text) != null);
        TextView text = home.findViewById(R.id.flow_text);
        assertTrue(text.getText().toString(), text.getText().length() > 0);
        // The whole message must match exactly, so a log line with another result does not count
        // as spoken.
        boolean spoken = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("kradio.tts")) {
            spoken |= item.msg.equals("调用tts播放: 结果: 0");
        }
        assertTrue("the scene was not spoken", spoken);

        // The text view may have no listener of its own, so the loop climbs parents until it
        // reaches the window's clickable view.
        View window = text;
        while (!window.hasOnClickListeners()) window = (View) window.getParent();
        window.performClick();
        // the radio of the fetched scene plays
        SceneInfo scene = new Gson().fromJson(started[0].getStringExtra("info"), SceneInfo.class);
        // resId is converted to text before it is compared with the player's radio id.
        StandInHost.passTimeUntil(() -> playing().getType() == PlayerConstants.RESOURCES_TYPE_RADIO
                && String.valueOf(scene.resId).equals(playing().getRadioId()));
    }
}
