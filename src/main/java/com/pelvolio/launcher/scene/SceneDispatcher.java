/*
 * Picks at most one scene per broadcast. A single dispatcher holds a fixed, ordered list of scenes
 * that is built once, and it runs only the first scene whose matches check passes. Matching can
 * write cooldown timestamps to preferences, so the list order also decides which scene gets
 * stamped.
 */
package com.pelvolio.launcher.scene;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.pelvolio.launcher.scene.trigger.Scene2;
import com.pelvolio.launcher.scene.trigger.TestScene;
import com.pelvolio.launcher.scene.trigger.TimeScene;

import java.util.ArrayList;
import java.util.List;

public class SceneDispatcher {
    /**
     * Filled only by the constructor. It is declared above the instance field because static
     * fields initialize in textual order and the constructor adds to this list.
     */
    private static final List<Scene2> scenes = new ArrayList<>();

    public static SceneDispatcher getInstance() {
        return instance;
    }

    private static final SceneDispatcher instance = new SceneDispatcher();
    private SceneDispatcher() {
        // Each cmd_acc window has its own preference key, so each keeps a separate 12-hour
        // cooldown (12*60*60*1000 = 43,200,000 ms).
        scenes.add(new TimeScene(SceneUtils.commandAction("cmd_acc"),
                4865,
                new TimeScene.Rule(null, 6, 9.30f, "KEY_ACCSCENE6_930", 12*60*60*1000)));
        scenes.add(new TimeScene(SceneUtils.commandAction("cmd_acc"),
                4865,
                new TimeScene.Rule(null, 11, 13.30f, "KEY_ACCSCENE11_1330", 12*60*60*1000)));
        scenes.add(new TimeScene(SceneUtils.commandAction("cmd_acc"),
                4865,
                new TimeScene.Rule(null, 17, 19.30f, "KEY_ACCSCENE17_1930", 12*60*60*1000)));
        scenes.add(new TimeScene(SceneUtils.commandAction("cmd_acc"),
                4865,
                new TimeScene.Rule(new int[] { 2, 3, 4, 5, 6}, 20, 23.00f, "KEY_ACCSCENE20_23", 12*60*60*1000)));

        scenes.add(new TimeScene(SceneUtils.commandAction("cmd_jam"),
                4867,
                new TimeScene.Rule(null, 0, 24, "KEY_TRAFFICJAMSCENE", 4*60*60*1000)));

        scenes.add(new TimeScene(SceneUtils.commandAction("cmd_high"),
                4868,
                new TimeScene.Rule(null, 0, 24, "KEY_HIGHSPEEDSCENE", 6*60*60*1000)));

        // 测试
        scenes.add(new TestScene(SceneUtils.commandAction("cmd_test"),
                4869,
                new TimeScene.Rule(null, 0, 24, null, 0)));
    }

    public final void dispatch(Context context, Intent intent) {
        // 每个场景检测是否触发
        // 触发则执行第一个匹配的场景
        Scene2 matched = null;
        for (int i = 0; i < scenes.size(); i++) {
            Scene2 scene = scenes.get(i);
            if (scene.matches(context, intent)) {
                Log.i("kradio.scene", "触发:" + scene);
                matched = scene;
                // Stop at the first match: a matching time scene has already stored its trigger
                // time, so later scenes are neither checked nor stamped.
                break;
            }
        }

        if (matched != null) {
            matched.execute(context);
        }
    }
}
