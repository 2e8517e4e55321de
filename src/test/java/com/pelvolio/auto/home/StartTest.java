package com.pelvolio.auto.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelvolio.kradio.HomeScreenTest;
import com.pelvolio.kradio.ScreenViews;
import com.pelvolio.kradio.StandInHost;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.launcher.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

/**
 * The start: the stand-in server, then the program from its launcher activity HubActivity
 * (agreement notice, splash, SDK activation) to LauncherActivity's home screen. Prints the texts
 * the screen shows and writes target/start-home.png. The README's start command runs this class.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends HomeScreenTest {

    @Test
    public void startsFromHubActivityToTheHomeScreen() throws Exception {
        LauncherActivity launcher = startHome();
        View root = launcher.getWindow().getDecorView();
        RecyclerView list = root.findViewById(R.id.rv_home_content);
        // the columns come over the push socket, which a slow machine can lose before they do; it reconnects 2 s later by the program's clock
        StandInHost.passTimeUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        root.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1280, 720);
        shadowOf(Looper.getMainLooper()).idle();

        List<String> texts = ScreenViews.texts(root);
        System.out.println("Home screen shows: " + texts);
        Bitmap shot = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/start-home.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start-home.png");

        // The catalog's column group is the nav tab; its first column's members fill the cards.
        assertTrue(texts.toString(), texts.contains("Home"));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(
                "Bedtime Tales", "Story Mix", "Night Train", "Silk and Salt", "Call-in Hour")));
        assertEquals(View.VISIBLE, root.findViewById(R.id.pb_home_play).getVisibility());
    }
}
