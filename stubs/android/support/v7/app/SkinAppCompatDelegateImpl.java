// Stand-in for skin-support-appcompat's SkinAppCompatDelegateImpl (not served here; it lives in the support package to extend AppCompatDelegateImpl): inflates an activity's views through SkinCompatManager's inflaters and registers the skinnable ones for skin changes.
package android.support.v7.app;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

import skin.support.SkinCompatManager;
import skin.support.app.SkinLayoutInflater;
import skin.support.widget.SkinCompatSupportable;

public class SkinAppCompatDelegateImpl extends AppCompatDelegateImpl {

    private static final Map<Activity, AppCompatDelegate> delegates = new WeakHashMap<>();

    private SkinAppCompatDelegateImpl(Activity activity, AppCompatCallback callback) {
        super(activity, activity.getWindow(), callback);
    }

    /** The one delegate of the activity. */
    public static AppCompatDelegate get(Activity activity, AppCompatCallback callback) {
        AppCompatDelegate delegate = delegates.get(activity);
        if (delegate == null) {
            delegate = new SkinAppCompatDelegateImpl(activity, callback);
            delegates.put(activity, delegate);
        }
        return delegate;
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
