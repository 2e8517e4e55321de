/*
 * Scene driven entirely by the intent. On a match it copies resource, TTS and icon extras into a
 * stored SceneInfo, and execute sends that info as JSON to the app's own scene service instead of
 * fetching it.
 */
package com.pelvolio.launcher.scene.trigger;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.pelvolio.kradio.lib.utils.IntentUtils;
import com.pelvolio.launcher.scene.sdk.SceneInfo;

public class TestScene extends TimeScene {

    /**
     * Held across calls and overwritten on each match, so execute sends whatever the latest match
     * stored.
     */
    SceneInfo sceneInfo = new SceneInfo();
    public TestScene(String action, int id, Rule rule) {
        super(action, id, rule);
    }

    @Override
    public boolean matches(Context context, Intent intent) {
        boolean matches = super.matches(context, intent);
        if (matches) {
            sceneInfo.code = -1;
            // Missing extras fall back to 0 for the numeric fields and to null for the string
            // fields.
            sceneInfo.resId = intent.getLongExtra("RES_ID", 0);
            sceneInfo.resTitle = intent.getStringExtra("RES_TITLE");
            sceneInfo.resType = intent.getIntExtra("RES_TYPE", 0);
            sceneInfo.tts = intent.getStringExtra("TTS");
            sceneInfo.iconUrl = intent.getStringExtra("ICON_URL");

            int type = intent.getIntExtra("INTENT_TYPE", 1);
        }
        return matches;
    }

    @Override
    public void execute(Context context) {
        Log.i("kradio.scene", "    execute: onSuccess=" + sceneInfo);

        // 到这一步 info 应该含有 内容和TTS
        String infoJson = new Gson().toJson(sceneInfo);

        Intent sceneIntent = new Intent("com.pelvolio.kradio.action.scene");
        // Limits the service intent to this app's own package.
        sceneIntent.setPackage(context.getPackageName());
        sceneIntent.putExtra("info", infoJson);
        IntentUtils.getInstance().startServiceCompat(context, sceneIntent);
    }

}
