/*
 * Plain data holder filled from the SDK scene response: code, icon URL, message text as tts, and a
 * resource id, type and title. @Keep keeps it from being renamed or stripped during shrinking.
 */
package com.pelvolio.launcher.scene.sdk;

import android.support.annotation.Keep;

@Keep
public class SceneInfo {

    public long code;
    public String iconUrl;
    public String tts;
    public long resId;
    public int resType;
    public String resTitle;

    @Override
    public String toString() {
        return "SceneInfo{" +
                "code=" + code +
                ", iconUrl='" + iconUrl + '\'' +
                ", tts='" + tts + '\'' +
                ", resId=" + resId +
                ", resType=" + resType +
                ", resTitle='" + resTitle + '\'' +
                '}';
    }
}
