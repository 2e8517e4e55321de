/*
 * Picks the on-screen pixel size for an image ad from the image's own size and the device's real
 * screen size. calculate stores the image size and ratio in static fields that the sizing helpers
 * read, so it overwrites them before any helper runs; the result comes back as an AdPoint with
 * width in posX and height in posY.
 */
package com.pelvolio.ads.image;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

public class AdSizeCalculator {

    private static float adWidth;
    private static float adHeight;
    private static float aspectRatio;

    /**
     * Picks one of four cases. For example, a 1920x1080 landscape screen and a 1000x800 image give
     * 3840/1080 ≈ 3.56 > 1.25 and 540 < 800, so the ad is sized by height to 675x540.
     */
    public static AdPoint calculate(Context context, float imgWidth, float imgHeight) {
        adWidth = imgWidth;
        adHeight = imgHeight;
        aspectRatio = adWidth / adHeight;
        AdPoint point = new AdPoint();
        float width = screenWidth(context);
        float height = screenHeight(context);

        if (width > height && width * 2 / height > aspectRatio && height / 2 < adHeight) {
            Log.i("adsize", "1");
            point = sizeByHeight(point, width, height);
        } else if (width <= height && width <= adWidth) {
            Log.i("adsize", "2");
            point = sizeByWidth(point, width, height);
        } else if (width > height && (width * 2 / height == aspectRatio && height / 2 <= adHeight || width * 2 / height < aspectRatio && width <= adWidth)) {
            Log.i("adsize", "3");
            point = sizeByWidth(point, width, height);
        } else {
            Log.i("adsize", "4");
            point = applyDefaultSize(point);
        }

        return point;
    }

    private static AdPoint applyDefaultSize(AdPoint point) {
        point.posX = (int) adWidth;
        point.posY = (int) adHeight;
        return point;
    }

    private static AdPoint sizeByWidth(AdPoint point, float width, float height) {
        // Uses two thirds of the screen width and derives the height from the stored ratio, so the
        // image keeps its proportions.
        point.posX = (int) (width * 2 / 3);
        point.posY = (int) (point.posX / aspectRatio);
        return point;
    }

    private static AdPoint sizeByHeight(AdPoint point, float width, float height) {
        // Uses half the screen height, and the width follows from the stored ratio.
        point.posY = (int) (height / 2);
        point.posX = (int) (point.posY * aspectRatio);
        return point;
    }

    public static int screenWidth(Context context) {
        WindowManager vm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics point = new DisplayMetrics();
        // getRealMetrics reports the full display including system bars, not only the app window.
        vm.getDefaultDisplay().getRealMetrics(point);
        return point.widthPixels;
    }

    public static int screenHeight(Context context) {
        WindowManager vm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics point = new DisplayMetrics();
        vm.getDefaultDisplay().getRealMetrics(point);
        return point.heightPixels;
    }
}
