package com.pelvolio.kradio;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds what a screen shows: views of a class, the texts it shows, and taps a shown text the way
 * a finger would (on the nearest clickable view that holds it).
 */
public final class ScreenViews {

    private ScreenViews() {
    }

    public static <T extends View> List<T> findAll(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(root, type, found);
        return found;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (view == null || !view.isShown()) {
            return;
        }
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (TextView text : findAll(root, TextView.class)) {
            texts.add(text.getText().toString());
        }
        return texts;
    }

    /**
     * Taps the shown text a moment after the last tap (the program drops taps on the same view id
     * within 500 ms); returns false when the screen does not show it.
     */
    public static boolean tap(View root, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        for (TextView view : findAll(root, TextView.class)) {
            if (text.contentEquals(view.getText())) {
                View target = view;
                while (!target.isClickable() && target.getParent() instanceof View) {
                    target = (View) target.getParent();
                }
                return target.performClick();
            }
        }
        return false;
    }
}
