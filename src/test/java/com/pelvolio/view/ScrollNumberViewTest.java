/*
 * Drives ScrollNumberView directly with the application context and reads the text of its first
 * child after each update.
 */
package com.pelvolio.view;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A negative number shows its minus sign, and that slot takes the next number. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ScrollNumberViewTest {

    @Test
    public void minusSignShownAndReplaced() {
        ScrollNumberView view = new ScrollNumberView(RuntimeEnvironment.getApplication());
        view.update(-5);
        // For -5, the first slot holds the minus sign.
        assertEquals("-", ((TextView) view.getChildAt(0)).getText().toString());
        view.update(12);
        // For 12, the same first slot now shows the leading digit 1 instead of the minus.
        assertEquals("1", ((TextView) view.getChildAt(0)).getText().toString());
    }
}
