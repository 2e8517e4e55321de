// Stand-in for skin-support's SkinCompatManager (not served here): keeps the layout inflaters and the current skin; loading a skin (e.g. "night.skin") switches the resources SkinCompatResources resolves to the app's own "<name>_night" variants and re-skins every skinnable view created since.
package skin.support;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import skin.support.app.SkinLayoutInflater;
import skin.support.content.res.SkinCompatResources;
import skin.support.utils.SkinPreference;
import skin.support.widget.SkinCompatSupportable;

public class SkinCompatManager {

    public interface SkinLoaderListener {
        void onStart();

        void onSuccess();

        void onFailed(String errMsg);
    }

    private static final SkinCompatManager instance = new SkinCompatManager();

    private final List<SkinLayoutInflater> inflaters = new ArrayList<>();
    private final Map<SkinCompatSupportable, Boolean> views = new WeakHashMap<>();
    private Context context;
    private String curSkinName = "";
    /** This stand-in colours no status bar; the app turns it off anyway. */
    private boolean skinStatusBarColorEnable = true;
    private boolean skinWindowBackgroundEnable = true;

    public static SkinCompatManager getInstance() {
        return instance;
    }

    public static SkinCompatManager withoutActivity(Application application) {
        instance.context = application.getApplicationContext();
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public SkinCompatManager addInflater(SkinLayoutInflater inflater) {
        inflaters.add(inflater);
        return this;
    }

    public List<SkinLayoutInflater> getInflaters() {
        return inflaters;
    }

    public SkinCompatManager setSkinStatusBarColorEnable(boolean enable) {
        skinStatusBarColorEnable = enable;
        return this;
    }

    public SkinCompatManager setSkinWindowBackgroundEnable(boolean enable) {
        skinWindowBackgroundEnable = enable;
        return this;
    }

    public boolean isSkinWindowBackgroundEnable() {
        return skinWindowBackgroundEnable;
    }

    /** Remembers a skinnable view so that later skin changes re-skin it. */
    public synchronized void addSkinView(SkinCompatSupportable view) {
        views.put(view, Boolean.TRUE);
    }

    public String getCurSkinName() {
        return curSkinName;
    }

    /** Loads the skin saved by the last load. */
    public void loadSkin() {
        loadSkin(SkinPreference.getInstance().getSkinName(), null, 0);
    }

    public void loadSkin(String skinName, int strategy) {
        loadSkin(skinName, null, strategy);
    }

    /** Skins are built into the app's resources, so every strategy loads the same way. */
    public void loadSkin(String skinName, SkinLoaderListener listener, int strategy) {
        if (listener != null) {
            listener.onStart();
        }
        curSkinName = skinName == null ? "" : skinName;
        SkinPreference.getInstance().setSkinName(curSkinName);
        SkinCompatResources.getInstance().reset();
        applySkinToViews();
        if (listener != null) {
            listener.onSuccess();
        }
    }

    public void restoreDefaultTheme() {
        loadSkin("", null, 0);
    }

    private void applySkinToViews() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    applySkinToViews();
                }
            });
            return;
        }
        List<SkinCompatSupportable> list;
        synchronized (this) {
            list = new ArrayList<>(views.keySet());
        }
        for (SkinCompatSupportable view : list) {
            view.applySkin();
        }
    }
}
