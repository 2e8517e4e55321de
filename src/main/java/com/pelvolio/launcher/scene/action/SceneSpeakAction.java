/*
 * Converts a scene-speak intent into a SceneInfo and passes it on as JSON. parseIntent fills the
 * info from the intent's extras once the base class accepts the intent. execute then sends it in
 * the "info" extra of a package-local service start, the same extra SceneService.onStartCommand
 * parses.
 */
package com.pelvolio.launcher.scene.action;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.pelvolio.kradio.lib.utils.IntentUtils;
import com.pelvolio.launcher.scene.sdk.SceneInfo;

public class SceneSpeakAction extends SceneAction {

    /**
     * One instance per action, overwritten field by field on each successful parse; execute sends
     * whatever the last parse left.
     */
    SceneInfo sceneInfo;

    public SceneSpeakAction(String msgType, int intentType, SceneAction.Callback callback) {
        super(msgType, intentType, callback);
        sceneInfo = new SceneInfo();
    }


    @Override
    public boolean parseIntent(Context context, Intent intent) {
        boolean success = super.parseIntent(context, intent);
        if (success) {
            sceneInfo.code = -1;
            // A missing RES_ID or RES_TYPE defaults to 0, and missing string extras stay null.
            sceneInfo.resId = intent.getLongExtra("RES_ID", 0);
            sceneInfo.resTitle = intent.getStringExtra("RES_TITLE");
            sceneInfo.resType = intent.getIntExtra("RES_TYPE", 0);
            sceneInfo.tts = intent.getStringExtra("TTS");
            sceneInfo.iconUrl = intent.getStringExtra("ICON_URL");
            intent.getIntExtra("INTENT_TYPE", 1);
        }
        return success;
    }

    @Override
    public void execute(Context context) {
        Log.i("kradio.scene", "    execute: onSuccess=" + sceneInfo);
        String json = new Gson().toJson(sceneInfo);
        Intent intent = new Intent("com.pelvolio.kradio.action.scene");
        intent.setPackage(context.getPackageName());
        intent.putExtra("info", json);
        IntentUtils.getInstance().startServiceCompat(context, intent);
    }
}
