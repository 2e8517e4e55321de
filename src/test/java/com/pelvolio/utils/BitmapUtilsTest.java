/*
 * Checks BitmapUtils.createReflection on a plain 10×10 white bitmap under native graphics, so real
 * pixels are drawn and read back.
 */
package com.pelvolio.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A reflection made without the fade mask shows the mirrored picture. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapUtilsTest {

    @Test
    public void reflectionWithoutMaskKeepsPicture() {
        Bitmap src = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        src.eraseColor(Color.WHITE);
        Bitmap out = BitmapUtils.createReflection(src, 0.5f, 0, 0);
        // Row 12 is two rows below the 10-pixel source, inside the added reflection. White there
        // means no mask faded it.
        assertEquals(Color.WHITE, out.getPixel(5, 12));
    }
}
