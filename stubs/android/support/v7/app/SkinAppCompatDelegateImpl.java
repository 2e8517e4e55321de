// Stand-in for skin-support-appcompat's SkinAppCompatDelegateImpl (not served here; it lives in the support package to extend AppCompatDelegateImpl): inflates an activity's views through SkinCompatManager's inflaters, registers the skinnable ones for skin changes and skins the window background when the activity is created and on each change.
package android.support.v7.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

import skin.support.SkinCompatManager;
import skin.support.app.SkinLayoutInflater;
import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatHelper;
import skin.support.widget.SkinCompatSupportable;

public class SkinAppCompatDelegateImpl extends AppCompatDelegateImpl implements SkinCompatSupportable {

    private static final Map<Activity, WeakReference<AppCompatDelegate>> delegates = new WeakHashMap<>();

    private final Activity activity;

    private SkinAppCompatDelegateImpl(Activity activity, AppCompatCallback callback) {
        super(activity, activity.getWindow(), callback);
        this.activity = activity;
        SkinCompatManager.getInstance().addSkinView(this);
        applySkin();
    }

    /** The one delegate of the activity (held by the activity's inflater and window). */
    public static AppCompatDelegate get(Activity activity, AppCompatCallback callback) {
        WeakReference<AppCompatDelegate> ref = delegates.get(activity);
        AppCompatDelegate delegate = ref == null ? null : ref.get();
        if (delegate == null) {
            delegate = new SkinAppCompatDelegateImpl(activity, callback);
            delegates.put(activity, new WeakReference<>(delegate));
        }
        return delegate;
    }

    /** Sets the window background of the theme from the current skin, where that is enabled. */
    @Override
    public void applySkin() {
        if (!SkinCompatManager.getInstance().isSkinWindowBackgroundEnable()) {
            return;
        }
        TypedArray a = activity.obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        int resId = SkinCompatHelper.checkResourceId(a.getResourceId(0, 0));
        a.recycle();
        if (resId != SkinCompatHelper.INVALID_ID) {
            activity.getWindow().setBackgroundDrawable(SkinCompatResources.getDrawable(activity, resId));
        }
    }

    @Override
    public View createView(View parent, String name, Context context, AttributeSet attrs) {
        View view = null;
        for (SkinLayoutInflater inflater : SkinCompatManager.getInstance().getInflaters()) {
            view = inflater.createView(context, name, attrs);
            if (view != null) {
                break;
            }
        }
        if (view == null) {
            view = super.createView(parent, name, context, attrs);
        }
        if (view == null && name.indexOf('.') > 0) {
            // A custom view class: created here so that a skinnable one is registered too.
            try {
                view = (View) context.getClassLoader().loadClass(name)
                        .getConstructor(Context.class, AttributeSet.class).newInstance(context, attrs);
            } catch (ReflectiveOperationException | RuntimeException e) {
                view = null;
            }
        }
        if (view instanceof SkinCompatSupportable) {
            SkinCompatManager.getInstance().addSkinView((SkinCompatSupportable) view);
        }
        return view;
    }
}
