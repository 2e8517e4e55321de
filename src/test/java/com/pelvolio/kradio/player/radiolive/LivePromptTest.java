package com.pelvolio.kradio.player.radiolive;

import static com.pelvolio.kradio.ScreenViews.tap;
import static com.pelvolio.kradio.StandInHost.passTimeUntil;
import static com.pelvolio.kradio.StandInHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvolio.kradio.HomeScreenTest;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.launcher.LauncherActivity;
import com.pelvolio.opensdk.player.logic.PlayerManager;
import com.pelvolio.opensdk.player.logic.model.item.LiveStreamPlayItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Live prompts: while a radio plays, the server pushes that its live began; the program shows
 * the in-app prompt with the push's notice and pauses the radio; its 确定 plays the live.
 */
@RunWith(RobolectricTestRunner.class)
public class LivePromptTest extends HomeScreenTest {

    @Test
    public void aPushThatThePlayingRadioWentLiveShowsThePrompt() throws Exception {
        LauncherActivity home = startHome();
        waitForTheStartPlay();
        // the prompt closes itself 12 s of program time after it shows; so its text is taken when
        // the program puts it on screen
        AtomicReference<String> prompt = new AtomicReference<>();
        AtomicReference<View> window = new AtomicReference<>();
        ((ViewGroup) home.findViewById(android.R.id.content)).setOnHierarchyChangeListener(
                new ViewGroup.OnHierarchyChangeListener() {
                    @Override
                    public void onChildViewAdded(View parent, View child) {
                        TextView text = child.findViewById(R.id.flow_text);
                        if (text != null) {
                            prompt.compareAndSet(null, text.getText().toString());
                            window.compareAndSet(null, child);
                        }
                    }

                    @Override
                    public void onChildViewRemoved(View parent, View child) {
                    }
                });
        // answered once, with a list, when the lives of the radio entered next are pulled; a push
        // before that would be taken as the pull's answer
        List<List<RadioLiveInfo>> answers = new ArrayList<>();
        LiveStateManager.getInstance().queryLives(3101, answers::add);

        waitFor(() -> tap(home.getWindow().getDecorView(), "Story Mix"));
        passTimeUntil(() -> playing() != null && "3101".equals(playing().getRadioId())
                && PlayerManager.getInstance().isPlaying() && !answers.isEmpty());
        assertNotNull(answers.get(0));
        System.gc(); // the program keeps watching its stored live events through a collection
        push("[{\"radioId\":3101,\"liveId\":5101,\"liveProgramId\":510101,\"status\":\"began\","
                + "\"notice\":\"Call-in Hour is live now\"}]");
        passTimeUntil(() -> prompt.get() != null);
        assertEquals("Call-in Hour is live now", prompt.get());
        assertFalse(PlayerManager.getInstance().isPlaying());

        // 确定 switches the radio to the live's stream
        window.get().findViewById(R.id.btnSure).performClick();
        assertTrue(playing() instanceof LiveStreamPlayItem && playing().getPlayUrl() != null);
        passTimeUntil(() -> PlayerManager.getInstance().isPlaying());
    }

    private static void push(String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("kradio.server")
                + "/standin/push?event=livePush&uid=").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }
}
