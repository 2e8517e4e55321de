/*
 * Answers screen questions from the application context: orientation, real screen size, status and
 * navigation bar heights, and px-to-dp conversion. It also derives menu, sidebar and content
 * widths from dimension resources chosen by orientation. getContentWidth subtracts the sidebar and
 * menu widths from the real screen width. getContentHeight subtracts the status bar height from
 * the real screen height.
 */
package com.pelvolio.kradio.lib.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.pelvolio.kradio.lib.R;
import com.pelvolio.kradio.lib.base.AppDelegate;

import java.lang.reflect.Method;

public class DisplayUtil {

    /**
     * Resolved once when the class is initialised, and used by every method, so AppDelegate must
     * already hold the application by then.
     */
    private static Context appContext = AppDelegate.getInstance().getApplication().getApplicationContext();

    public static boolean isPortrait() {
        return appContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's own dimension by name. An id of 0 means the resource does not
        // exist, and the method then returns 0.
        int resourceId = appContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = appContext.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static int getScreenWidth() {
        WindowManager wm = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        // getRealMetrics measures the whole display, including areas covered by system bars, so
        // the result is not reduced by any bar.
        wm.getDefaultDisplay().getRealMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    public static int getScreenHeight() {
        WindowManager wm = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    public static int getNavigationBarHeight() {
        // Returns 0 whenever hasNavigationBar reports no bar, even if the dimension resource
        // exists.
        if (!hasNavigationBar()) {
            return 0;
        }
        int result = 0;
        Resources resources = appContext.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static boolean hasNavigationBar() {
        // Below API 21 a navigation bar is always reported as absent.
        if (Build.VERSION.SDK_INT < 21) {
            return false;
        }
        boolean hasNavigationBar = false;
        Resources resources = appContext.getResources();
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = resources.getBoolean(id);
        }
        // The system property "qemu.hw.mainkeys" overrides the resource value: "1" forces false
        // and "0" forces true. Any other value, or a reflection failure (which is only printed),
        // keeps the resource result.
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if (TextUtils.equals("1", navBarOverride)) {
                hasNavigationBar = false;
            } else if (TextUtils.equals("0", navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasNavigationBar;
    }

    public static int getContentHeight() {
        return getScreenHeight() - getStatusBarHeight();
    }

    public static int pxToDp(int px) {
        float density = appContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest integer. With density 2.0, 45 px
        // gives 22.5 + 0.5 = 23 dp.
        return (int) ((px / density) + 0.5f);
    }

    public static int getMenuWidth(int orientation) {
        // Landscape uses the x80 dimension; portrait and any other orientation value use x50.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return ResUtil.getDimenPixelSize(R.dimen.x80);
        } else {
            return ResUtil.getDimenPixelSize(R.dimen.x50);
        }
    }

    public static int getSidebarWidth(int orientation) {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return ResUtil.getDimenPixelSize(R.dimen.x104);
        } else {
            return ResUtil.getDimenPixelSize(R.dimen.x50);
        }
    }

    public static int getCenterOffset(View view, int orientation) {
        int parentWidth = view.getWidth();
        if (parentWidth == 0) {
            // A view that has not been laid out yet reports a width of 0, so the m80 dimension
            // stands in as the parent width.
            parentWidth = ResUtil.getDimenPixelSize(R.dimen.m80);
        }
        int currentWidth = (parentWidth - view.getPaddingLeft() - view.getPaddingRight()) / 2;
        // The result is the menu width minus half the parent width. For example, menu 80 and
        // parent 200 give 80 - 100 = -20.
        return getMenuWidth(orientation) - parentWidth / 2;
    }

    public static int getContentWidth(int orientation) {
        return getScreenWidth() - getSidebarWidth(orientation) - getMenuWidth(orientation);
    }
}
