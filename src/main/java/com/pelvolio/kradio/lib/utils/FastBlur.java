/*
 * Blurs a bitmap by averaging each pixel with its neighbours, first along rows into a scratch
 * array, then along columns back into the pixel array, and writes the result into the bitmap it
 * returns. Alpha, red, green and blue are each averaged separately.
 */
package com.pelvolio.kradio.lib.utils;

import android.graphics.Bitmap;

/**
 * 图片模糊（水平、竖直两遍均值模糊）
 */
public class FastBlur {

    /**
     * @param canReuseInBitmap 为true时直接在原图上模糊，否则在副本上处理
     */
    public static Bitmap blur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        // An immutable input is always copied, even when reuse was asked for, because setPixels
        // needs a mutable bitmap.
        Bitmap bitmap = canReuseInBitmap && sentBitmap.isMutable()
                ? sentBitmap : sentBitmap.copy(sentBitmap.getConfig(), true);
        // A radius below 1 returns the bitmap unblurred, which is still a copy unless the input
        // could be reused.
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        int[] out = new int[w * h];
        // The second pass reads the first pass's output and writes back into pix, so the column
        // pass works on row-blurred values and pix ends up holding the final result.
        boxBlur(pix, out, w, h, radius, true);
        boxBlur(out, pix, w, h, radius, false);
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    private static void boxBlur(int[] in, int[] out, int w, int h, int radius, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                // The window is clipped at the edges, so edge pixels average fewer samples: with
                // radius 2, index 0 averages indices 0 to 2, three values instead of five.
                for (int k = Math.max(0, i - radius); k <= Math.min(len - 1, i + radius); k++) {
                    int p = in[horizontal ? line * w + k : k * w + line];
                    a += (p >>> 24) & 0xff;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    count++;
                }
                // count is at least 1 because the window always includes index i itself, so the
                // divisions cannot be by zero.
                out[horizontal ? line * w + i : i * w + line] =
                        ((a / count) << 24) | ((r / count) << 16) | ((g / count) << 8) | (b / count);
            }
        }
    }
}
