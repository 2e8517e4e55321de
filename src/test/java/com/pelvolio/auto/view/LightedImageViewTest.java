/*
 * Checks that a pressed LightedImageView paints something where an unpressed bare view would be
 * empty. NATIVE graphics mode makes draw produce real pixels, which the test then reads from a
 * bitmap.
 */
package com.pelvolio.auto.view;

import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A pressed view shows its glow in what it draws. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LightedImageViewTest {

    @Test
    public void pressedViewDrawsGlow() {
        LightedImageView view = new LightedImageView(RuntimeEnvironment.getApplication(), null);
        // Measuring and laying out give the view a 300 by 300 size; without them its bounds stay
        // zero and nothing is drawn.
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 300);
        view.setPressed(true);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Zero is a fully transparent pixel. The point sits at the horizontal centre, 40 px from
        // the top.
        assertNotEquals(0, bitmap.getPixel(150, 40));
    }
}
