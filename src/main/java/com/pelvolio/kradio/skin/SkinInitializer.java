/*
 * Sets up the skin library at app start. It creates the manager, lets a flavor listener opt the
 * build out, registers the view inflaters that make widgets skinnable, and loads a skin. On first
 * launch the skin is picked from AppConfig.cacheVersion and saved; on later launches the library
 * reloads the skin it already has stored.
 */
package com.pelvolio.kradio.skin;

import android.app.Application;
import android.util.Log;

import com.pelvolio.kradio.k_pelvolio.AppConfig;
import com.pelvolio.kradio.common.helper.SkinPrefs;
import com.pelvolio.kradio.lib.base.callback.EventListener;
import com.pelvolio.kradio.lib.init.AppInit;
import com.pelvolio.kradio.lib.init.AppInitializer;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;
import com.pelvolio.kradio.skin.view.MySkinInflater;

import skin.support.SkinCompatManager;

/**
 * 换肤控件初始化类
 */
@AppInit
public class SkinInitializer extends AppInitializer {

    @Override
    public void onCreate(Application application) {
        Log.i("app_start", "SkinInitializer: onCreate");
        SkinCompatManager skinManager = SkinCompatManager.withoutActivity(application);

        EventListener eventListener = FlavorImplLoader.newImpl("KRadioSkinImpl");
        // Skin setup continues when no listener exists or when it returns true. A false answer
        // stops here, after the manager is created but before any inflater is added.
        if (eventListener != null && !eventListener.onEvent(SkinInitializer.class.getName())) {
            //当前渠道不采用换肤功能
            return;
        }

        // Inflaters cover design, ConstraintLayout, AppCompat and the app's own views. Status bar
        // colouring stays off, while the window background follows the skin.
        skinManager.addInflater(new skin.support.design.app.SkinMaterialViewInflater())        //使design控件支持换肤
                .addInflater(new skin.support.constraint.app.SkinConstraintViewInflater())
                .addInflater(new skin.support.app.SkinAppCompatViewInflater())
                .addInflater(new MySkinInflater())
                .setSkinStatusBarColorEnable(false)
                .setSkinWindowBackgroundEnable(true);


        if(SkinPrefs.isFirstLaunch(application)){
            String skinName = "";
            int cacheVersion = AppConfig.cacheVersion;
            // Values 1, 2 and 3 pick and save yellow, gray and night. For any other value, if
            // SkinPrefs reports the day skin, day.skin is loaded without being saved; otherwise an
            // empty name is stored and the same empty name is passed to loadSkin.
            switch (cacheVersion) {
                case 1://默认皮肤为黄色皮肤
                    skinName = "yellow.skin";
                    SkinPrefs.saveSkinName(application, skinName);
                    break;
                case 2://灰色皮肤
                    skinName = "gray.skin";
                    SkinPrefs.saveSkinName(application, skinName);
                    break;
                case 3:
                    skinName = "night.skin";
                    SkinPrefs.saveSkinName(application, skinName);
                    break;
                default:
                    if (SkinPrefs.isDaySkin()) {
                        skinName = "day.skin";
                    } else {
                        SkinPrefs.saveSkinName(application, "");
                    }
                    break;
            }
            skinManager.loadSkin(skinName, 0);
        } else {
            Log.i("kradio.skin", "initSkin: [非]第一次启动.");
            skinManager.loadSkin();
        }
    }

    @Override
    public void onAppTerminate(Application application) {
        super.onAppTerminate(application);

    }

}
