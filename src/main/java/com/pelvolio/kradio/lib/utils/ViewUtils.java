/*
 * Helpers for views: set visibility or enabled state only when it changes, enlarge a touch area
 * through the parent's TouchDelegate, and find the hosting Activity. They also compute measure
 * specs that keep an aspect ratio by orientation, set layout params by orientation, and test
 * screen points and visible size.
 */
package com.pelvolio.kradio.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;

import com.pelvolio.kradio.lib.sdk.utils.PerformanceSettingMananger;

public final class ViewUtils {

    public static void setVisibilityIfChanged(View view, int visibility) {
        if (view == null) {
            return;
        }
        // Returning early on an equal value avoids a redundant setVisibility call.
        if (view.getVisibility() == visibility) {
            return;
        }
        view.setVisibility(visibility);
    }

    public static boolean isVisible(View view) {
        if (view == null) {
            return false;
        }
        return view.getVisibility() == View.VISIBLE;
    }

    public static void setEnabledIfChanged(View view, boolean enabled) {
        if (view == null) {
            return;
        }
        if (view.isEnabled() == enabled) {
            return;
        }
        view.setEnabled(enabled);
    }

    /**
     * Expands the touch area of the given View by the given amounts on each side.
     *
     * @param view         target view
     * @param topFactor    extra pixels above the view
     * @param bottomFactor extra pixels below the view
     * @param leftFactor   extra pixels left of the view
     * @param rightFactor  extra pixels right of the view
     */

    public static void expandTouchArea(final View view, final int topFactor,
                                final int bottomFactor, final int leftFactor, final int rightFactor) {
        // The view must already have a View parent. The rect is computed in a posted runnable so
        // that getHitRect reads bounds after layout.
        View parent = (View) view.getParent();
        parent.post(() -> {
            Rect r = new Rect();
            view.setEnabled(true);
            view.getHitRect(r);
            r.top -= topFactor;
            r.bottom += bottomFactor;
            r.left -= leftFactor;
            r.right += rightFactor;
            // For example, a hit rect of 100,100,200,150 with every factor at 20 becomes
            // 80,80,220,170. A parent holds only one TouchDelegate, so calling this for a second
            // child replaces the first delegate.
            TouchDelegate td = new TouchDelegate(r, view);
            if (View.class.isInstance(view.getParent())) {
                ((View) view.getParent()).setTouchDelegate(td);
            }
        });
    }

    public static Activity findActivity(View view) {
        Context ctx = view.getContext();
        // Unwraps the ContextWrapper chain until an Activity is found, and returns null when it
        // reaches a context that is not a wrapper.
        while (ctx instanceof ContextWrapper) {
            if (ctx instanceof Activity) {
                return (Activity) ctx;
            }
            ctx = ((ContextWrapper) ctx).getBaseContext();
        }
        return null;
    }

    public static int[] computeMeasureSpecs(View contentView, double widthRatio,
                                            double heightRatio, int contentWidthSpec, int contentHeightSpec) {
        int[] specs = new int[2];
        // A zero in either ratio passes the given specs through unchanged.
        if (widthRatio == 0 || heightRatio == 0) {
            specs[0] = contentWidthSpec;
            specs[1] = contentHeightSpec;
        } else {
            final int orientation = ResUtil.getOrientation();
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // In landscape, the exact width is derived from the measured height: a 16:9 ratio
                // with height 900 gives width 1600, and the height spec is kept. contentView must
                // already be measured.
                final double rate = widthRatio / heightRatio;
                specs[0] = View.MeasureSpec.makeMeasureSpec((int) (contentView.getMeasuredHeight() * rate),
                        View.MeasureSpec.EXACTLY);
                specs[1] = contentHeightSpec;
            } else {
                // In portrait, the exact height is derived from the measured width: width 1080
                // with 16:9 gives 1080 × 9 / 16 = 607.5, cast to 607.
                final double rate = heightRatio / widthRatio;
                final int contentHeight = (int) (contentView.getMeasuredWidth() * rate);

                specs[0] = contentWidthSpec;
                specs[1] = View.MeasureSpec.makeMeasureSpec(contentHeight, View.MeasureSpec.EXACTLY);
            }
        }
        return specs;
    }

    public static void applyOrientation(ViewGroup.LayoutParams params, int orientation) {
        boolean landscape = orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Landscape gives wrap_content width and match_parent height, and any other orientation
        // gives the reverse.
        params.width = landscape ? ViewGroup.LayoutParams.WRAP_CONTENT :
                ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = landscape ? ViewGroup.LayoutParams.MATCH_PARENT :
                ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public static void applyVisibilityByPerformance(View view) {
        PerformanceSettingMananger manager = PerformanceSettingMananger.getInstance();
        // The view is hidden only when isShowConfig is true and isHomeNeedMongolia is false; in
        // every other case it is shown.
        if (manager.isShowConfig() && !manager.isHomeNeedMongolia()) {
            setVisibilityIfChanged(view, View.GONE);
        } else {
            setVisibilityIfChanged(view, View.VISIBLE);
        }
    }

    public static boolean containsScreenPoint(View view, int rawX, int rawY) {
        Rect outRect = new Rect();
        view.getDrawingRect(outRect);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // The rect is rebuilt from the view's on-screen position and size, so rawX and rawY must
        // be screen coordinates, such as MotionEvent.getRawX and getRawY. Rect.contains excludes
        // the right and bottom edges.
        outRect.left = location[0];
        outRect.top = location[1];
        outRect.right = location[0] + view.getWidth();
        outRect.bottom = location[1] + view.getHeight();
        return outRect.contains(rawX, rawY);
    }

    public static boolean isShownWithSize(View view){

        if (view == null) {
            return false;
        }

        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }

        // A visible view that has not been laid out, with zero width or height, counts as not
        // shown. The visibility of parent views is not checked.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return false;
        }

        return true;
    }
}
