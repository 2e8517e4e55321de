// Stand-in for skin-support's SkinPreference (not served here): remembers the name of the loaded skin across launches.
package skin.support.utils;

import android.content.Context;
import android.content.SharedPreferences;

import skin.support.SkinCompatManager;

public class SkinPreference {

    private static final String FILE_NAME = "meta-data";
    private static final String KEY_SKIN_NAME = "skin-name";
    private static SkinPreference instance;

    private final SharedPreferences prefs;

    private SkinPreference(Context context) {
        prefs = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SkinPreference getInstance() {
        if (instance == null) {
            instance = new SkinPreference(SkinCompatManager.getInstance().getContext());
        }
        return instance;
    }

    public String getSkinName() {
        return prefs.getString(KEY_SKIN_NAME, "");
    }

    /**
     * Writes at once through apply(); the library's setSkinName only puts the value in its editor,
     * which commitEditor() then saves.
     */
    public SkinPreference setSkinName(String skinName) {
        prefs.edit().putString(KEY_SKIN_NAME, skinName).apply();
        return this;
    }
}
