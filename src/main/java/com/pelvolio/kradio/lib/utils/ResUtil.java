/*
 * Reads resources from the application held by AppDelegate; several differently named wrappers
 * delegate to the same lookups. Colours and drawables go through SkinAspect's around advice.
 * getColor and getDrawable build an AspectJ join point for the call and wrap the id and join point
 * in a closure. The aspect returns the final value, and the closure's proceed path falls back to
 * getColorCompat or getDrawableCompat. The join point static parts are created once, by the static
 * block, before any lookup can use them.
 */
package com.pelvolio.kradio.lib.utils;

import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ArrayRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.StringRes;
import android.util.TypedValue;

import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.skin.SkinAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 资源
 */
public class ResUtil {

    /**
     * Static join point descriptors for getColor and getDrawable, filled by initJoinPoints.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static JoinPoint.StaticPart ajc$tjp_1 = null;

    public static String getString3(@StringRes int id) {
        return AppDelegate.getInstance().getApplication().getResources().getString(id);
    }

    public static String getString(@StringRes int id) {
        return getString3(id);
    }

    public static String[] getStringArray(@ArrayRes int id) {
        return getStringArray2(id);
    }

    /**
     * Returns whole pixels from getDimensionPixelSize, so a 10.4 px dimension gives 10.
     * getDimension2 returns the unrounded float.
     */
    public static int getDimen(@DimenRes int id) {
        return getDimenPixelSize(id);
    }

    /**
     * Goes through the skin aspect, like getColor.
     */
    public static int getColor2(@ColorRes int id) {
        return getColor(id);
    }

    public static Drawable getDrawable2(@DrawableRes int id) {
        return getDrawable(id);
    }

    public static boolean getBoolean(@BoolRes int id) {
        return getBoolean3(id);
    }

    public static int getInteger(@IntegerRes int id) {
        return getInteger2(id);
    }

    public static int getInt(@IntegerRes int id) {
        return getInteger2(id);
    }

    public static int getDimenPixelSize(@DimenRes int id) {
        return (AppDelegate.getInstance().getApplication().getResources().getDimensionPixelSize(id));
    }

    public static String[] getStringArray2(@ArrayRes int id) {

        return AppDelegate.getInstance().getApplication().getResources().getStringArray(id);
    }

    /**
     * Unrounded pixel value; TextSizeUtil uses it as a px text size.
     */
    public static float getDimension2(@DimenRes int id) {

        return AppDelegate.getInstance().getApplication().getResources().getDimension(id);
    }


    /**
     * The aspect receives the linked closure. It can return a skinned colour or proceed to
     * getColorCompat for the base resource.
     */
    public static int getColor(@ColorRes int id) {
        try {
            // 经由换肤切面取色
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, (Object) null, (Object) null, Conversions.intObject(id));
            SkinAspect aspect = SkinAspect.aspectOf();
            return Conversions.intValue(aspect.aroundGetColor(new GetColorClosure(new Object[]{Conversions.intObject(id),
                    joinPoint}).linkClosureAndJoinPoint(65536)));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static Drawable getDrawable(@DrawableRes int id) {
        try {
            // 经由换肤切面取图
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, (Object) null, (Object) null, Conversions.intObject(id));
            SkinAspect aspect = SkinAspect.aspectOf();
            return (Drawable) aspect.aroundGetDrawable(new GetDrawableClosure(new Object[]{Conversions.intObject(id),
                    joinPoint}).linkClosureAndJoinPoint(65536));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }


    public static boolean getBoolean3(@BoolRes int id) {
        return AppDelegate.getInstance().getApplication().getResources().getBoolean(id);
    }

    public static int getInteger2(@IntegerRes int id) {
        return AppDelegate.getInstance().getApplication().getResources().getInteger(id);
    }

    /**
     * When no application is set, this reports landscape.
     */
    public static int getOrientation() {
        if (AppDelegate.getInstance().getApplication() != null) {
            return AppDelegate.getInstance().getApplication().getResources().getConfiguration().orientation;
        } else {
            return Configuration.ORIENTATION_LANDSCAPE;
        }
    }

    public static float getFloatDimen(@DimenRes int id) {
        // Resources.getFloat exists from API 29. Earlier versions read the raw TypedValue, whose
        // getFloat is meaningful only for float-typed resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return AppDelegate.getInstance().getApplication().getResources().getFloat(id);
        } else {
            TypedValue outValue = new TypedValue();
            AppDelegate.getInstance().getApplication().getResources().getValue(id, outValue, true);
            return outValue.getFloat();
        }
    }

    /**
     * From API 23 it calls the theme-taking overload with no theme; older versions use the
     * single-argument call. The joinPoint parameter is not read.
     */
    static final int getColorCompat(int resId, JoinPoint joinPoint) {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)?AppDelegate.getInstance().getApplication().getResources()
                .getColor(resId, null):AppDelegate.getInstance().getApplication().getResources()
                .getColor(resId);
    }

    /**
     * Same split as getColorCompat, but at API 21.
     */
    static final Drawable getDrawableCompat(int resId, JoinPoint joinPoint) {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) ?
                AppDelegate.getInstance().getApplication().getResources().getDrawable(resId, null) :
                AppDelegate.getInstance().getApplication().getResources().getDrawable(resId);
    }

    static {
        // The field initialisers to null run first, in textual order, so the descriptors set here
        // are the ones later lookups see.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ResUtil.java", ResUtil.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getColor", "com.pelvolio.kradio.lib.utils.ResUtil", "int", "resId", "", "int"), 54);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getDrawable", "com.pelvolio.kradio.lib.utils.ResUtil", "int", "resId", "", "android.graphics.drawable.Drawable"), 62);
    }

    // 不声明地抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
