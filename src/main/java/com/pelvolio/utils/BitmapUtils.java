/*
 * Builds a new bitmap that holds the source image with a vertically flipped copy of its bottom
 * part added below it, optionally faded by a two-colour gradient. createReflection does this in
 * one pass: it copies and flips the lower slice, allocates a taller ARGB_8888 target, draws the
 * original and then the flipped slice onto it, and finally masks the slice.
 */
package com.pelvolio.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

/**
 * 有关 位图 的一些辅助工具类
 */
public final class BitmapUtils {

    private static final Canvas canvas = new Canvas();

    public enum ScalingLogic {
        CROP, FIT, TOP
    }

    /**
     * 生产倒影图片
     */
    public static Bitmap createReflection(Bitmap bitmap, float scale, int color1, int color2) {
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        // scale is the fraction of the source height that gets mirrored; for example, height 200
        // with scale 0.25 gives a 50-pixel reflection and a 250-pixel result.
        final int reflectHeight = (int) (height * scale);

        final Matrix matrix = new Matrix();
        // The negative y scale flips rows, so the slice taken from the bottom of the source comes
        // out upside down.
        matrix.preScale(1, -1);
        Bitmap reflection;
        Bitmap bitmapWithReflection;
        try {
            reflection = Bitmap.createBitmap(bitmap, 0,
                    height - reflectHeight, width, reflectHeight, matrix,
                    false);

            bitmapWithReflection = Bitmap.createBitmap(width,
                    height + 0 + reflectHeight, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return bitmap;
        }

        final int bitmapWithReflectionHeight = bitmapWithReflection.getHeight();

        final Canvas canvas = new Canvas(bitmapWithReflection);
        final Paint bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);

        final Paint bottomBgPaint = new Paint();
        LinearGradient bottomShader = new LinearGradient(0, width, height, height + 0, new int[]{Color.parseColor("#4D000000"), Color.parseColor("#00000000")}, null,
                Shader.TileMode.CLAMP);
        bottomBgPaint.setAntiAlias(true);
        bottomBgPaint.setShader(bottomShader);

        canvas.drawRect(0, height, width, height + 0, bottomBgPaint);
        // The flipped slice starts at y = height, directly under the original.
        canvas.drawBitmap(reflection, 0, 0 + height, bitmapPaint);

        Paint avatarPaint = new Paint();
        avatarPaint.setAntiAlias(true);

        // When both colours are zero no fade is applied and the reflection stays fully opaque.
        if (!(color1 == 0 && color2 == 0)) {
            LinearGradient shader = new LinearGradient(0,
                    bitmapWithReflectionHeight - reflectHeight, 0,
                    bitmapWithReflectionHeight, new int[]{color1, color2},
                    new float[]{0, 0.8f}, Shader.TileMode.REPEAT);

            avatarPaint.setShader(shader);
            // DST_IN keeps the pixels already drawn and scales them by the shader's alpha, so
            // color1 and color2 act as alpha masks; the fade reaches color2 at 80% of the
            // reflection height and holds it to the bottom.
            avatarPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawRect(0, bitmapWithReflectionHeight - reflectHeight, width, bitmapWithReflectionHeight, avatarPaint);
        }

        return bitmapWithReflection;
    }
}
