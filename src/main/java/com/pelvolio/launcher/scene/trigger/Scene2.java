/*
 * Base scene that matches an incoming intent against the scene's action string, then on execute
 * fetches this scene's info by id and queues it as a notification. Subclasses add further checks
 * in matches and may replace execute. The dispatcher calls matches first and calls execute only on
 * a match.
 */
package com.pelvolio.launcher.scene.trigger;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.pelvolio.kradio.lib.base.ActivityManager2;
import com.pelvolio.launcher.scene.SceneUtils;
import com.pelvolio.launcher.scene.sdk.SceneInfo;
import com.pelvolio.launcher.scene.sdk.SceneInfoFetcher;
import com.pelvolio.notify.NotifyQueue;
import com.pelvolio.notify.NotifyRequest;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;

/**
 * 场景：定义+执行
 */

public abstract class Scene2 {

    protected final String action;
    protected final int sceneId;

    @Override
    public String toString() {
        return action + ":" + sceneId;
    }

    /**
     * 构造函数
     */
    public Scene2(String action, int id) {
        this.action = action;
        this.sceneId = id;
    }

    /**
     * 触发第一步：由于不同的广播和特征不同，触发先按请求区分，然后每个场景内根据配置区分
     */
    public boolean matches(Context context, Intent intent) {
        // A scene without an action, or a null intent, never matches.
        if (TextUtils.isEmpty(action) || intent == null) {
            Log.i("kradio.scene", "trigger: " + getClass().getSimpleName() + ",action is null or intent=" + intent);
            return false;
        }
        String targetAction = intent.getAction();
        // Command intents carry the command in the cmd extra, rebuilt with commandAction, so
        // cmd="cmd_acc" matches the cmd_acc scenes. A missing extra gives an action ending in
        // CMD_null.
        if (SceneUtils.isCommandIntent(intent)) {
            String cmd = intent.getStringExtra("cmd");
            targetAction = SceneUtils.commandAction(cmd);
        }

        Log.i("kradio.scene", "trigger: " + getClass().getSimpleName() + ",目标action=" + targetAction);
        return action.equals(targetAction);
    }

    /**
     * 执行
     */
    public void execute(Context context) {
        Log.i("kradio.scene", "execute: class=" + getClass().getSimpleName());
        SceneInfoFetcher fetcher = new SceneInfoFetcher();
        // Asynchronous: execute returns before the fetch ends, and on error only a log line is
        // written.
        fetcher.fetchSceneInfo(sceneId, new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                showSceneInfo((SceneInfo) data);
            }

            public void showSceneInfo(SceneInfo info) {
                Log.i("kradio.scene", "    execute: onSuccess=" + info);

                // 到这一步 info 应该含有 内容和TTS
                String infoJson = new Gson().toJson(info);
                NotifyRequest request = new NotifyRequest.Builder(2)
                        .setActivity(ActivityManager2.getInstance().getWeakActivity())
                        .setTag(infoJson).build();
                NotifyQueue.getInstance().enqueue(request);
            }

            @Override
            public void onError(ApiException e) {
                Log.i("kradio.scene", "    execute: onError=" + e);
            }
        });
    }

}
