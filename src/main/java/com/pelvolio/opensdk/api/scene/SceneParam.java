/*
 * JSON request body for the scene endpoint: events maps each scene code to its type, and extInfo
 * carries optional extra key-value data.
 */
package com.pelvolio.opensdk.api.scene;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

class SceneParam {

    @SerializedName("events")
    private Map<String, String> events = new HashMap<>();


    @SerializedName("extInfo")
    private Map<String, String> extInfo;

    public void addScene(Scene requestScene) {
        // Keyed by code, so a second scene with the same code replaces the first one's type.
        events.put(requestScene.getCode(), requestScene.getType());
    }

    public void setExtInfo(Map<String, String> extInfo) {
        this.extInfo = extInfo;
    }
}
