// Stand-in for skin-support's SkinCompatResources (not served here): resolves a resource through the current skin, i.e. to the app's resource of the same type named "<name>_<skin>" (skin name without ".skin") where one exists, else to the resource itself.
package skin.support.content.res;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.SparseIntArray;

import skin.support.SkinCompatManager;

/**
 * Treats every non-empty skin name as an in-app resource suffix, unlike the library, which
 * resolves only built-in-strategy skins this way and reads other skins from the resources of a
 * separately loaded skin package.
 */
public class SkinCompatResources {

    private static final SkinCompatResources instance = new SkinCompatResources();

    private final SparseIntArray targets = new SparseIntArray();

    public static SkinCompatResources getInstance() {
        return instance;
    }

    /** Forgets the resolved ids after a skin change. */
    public synchronized void reset() {
        targets.clear();
    }

    private synchronized int targetId(Context context, int resId) {
        String skin = SkinCompatManager.getInstance().getCurSkinName();
        if (skin.isEmpty()) {
            return resId;
        }
        int target = targets.get(resId, -1);
        if (target == -1) {
            Resources res = context.getResources();
            int dot = skin.lastIndexOf('.');
            String suffix = dot > 0 ? skin.substring(0, dot) : skin;
            try {
                target = res.getIdentifier(res.getResourceEntryName(resId) + "_" + suffix,
                        res.getResourceTypeName(resId), res.getResourcePackageName(resId));
            } catch (Resources.NotFoundException e) {
                target = 0;
            }
            targets.put(resId, target);
        }
        return target != 0 ? target : resId;
    }

    private static Context context() {
        return SkinCompatManager.getInstance().getContext();
    }

    public static int getColor(Context context, int resId) {
        return ContextCompat.getColor(context, instance.targetId(context, resId));
    }

    public static ColorStateList getColorStateList(Context context, int resId) {
        return ContextCompat.getColorStateList(context, instance.targetId(context, resId));
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, instance.targetId(context, resId));
    }

    public int getColor(int resId) {
        return getColor(context(), resId);
    }

    public ColorStateList getColorStateList(int resId) {
        return getColorStateList(context(), resId);
    }

    public Drawable getDrawable(int resId) {
        return getDrawable(context(), resId);
    }
}
