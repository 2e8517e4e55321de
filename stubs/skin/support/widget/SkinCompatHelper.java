// Stand-in for skin-support's SkinCompatHelper (not served here): base of the view helpers; only the app's own resources can be skinned.
package skin.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public abstract class SkinCompatHelper {

    public static final int INVALID_ID = 0;

    /** Returns the id if it is one of the app's resources (package 0x7f), else INVALID_ID. */
    public static int checkResourceId(int resId) {
        return (resId >>> 24) == 0x7f ? resId : INVALID_ID;
    }

    /** The resource id a view attribute refers to, or INVALID_ID. */
    static int resourceId(Context context, AttributeSet attrs, int defStyleAttr, int attr) {
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr}, defStyleAttr, 0);
        try {
            return a.getResourceId(0, INVALID_ID);
        } finally {
            a.recycle();
        }
    }

    public abstract void applySkin();
}
