/*
 * Holds one settings-page entry: an icon resource, a title resolved to text when the item is
 * built, and an integer state, an integer type and an untyped data payload. setState and setType
 * return the same item so calls can be chained.
 */
package com.pelvolio.kradio.setting;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import com.pelvolio.kradio.lib.utils.ResUtil;

/**
 * 设置页条目
 */

public class SettingItem {

    @DrawableRes
    private int iconRes;

    private String title;
    private int state;
    private int type;
    private Object data;

    public SettingItem() {
    }

    /**
     * The title is looked up once here and kept as a String, so the item stores the text rather
     * than the resource id.
     */
    public SettingItem(@DrawableRes int iconRes, @StringRes int titleStrRes) {
        this.iconRes = iconRes;
        this.title = ResUtil.getString(titleStrRes);
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }

    public int getState() {
        return state;
    }

    public SettingItem setState(int state) {
        this.state = state;
        return this;
    }

    public int getType() {
        return type;
    }

    public SettingItem setType(int type) {
        this.type = type;
        return this;
    }

    public Object getData() {
        return data;
    }
}
