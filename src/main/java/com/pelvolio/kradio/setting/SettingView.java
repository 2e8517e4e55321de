package com.pelvolio.kradio.setting;

import com.pelvolio.kradio.lib.base.mvp.BaseView;

import java.util.List;

/**
 * 设置视图接口
 */

public interface SettingView extends BaseView {

    /**
     * 展示设置项
     * @param settingItems 设置项
     */
    void showSettingItems(List<SettingItem> settingItems);

    /**
     * 展示换肤项
     * @param skinItems 换肤项
     */
    void showSkinItems(List<SkinAndQualityAdapter.Item> skinItems);

    /**
     * 显示音质项
     * @param qualityItems 音质项
     */
    void showQualityItems(List<SkinAndQualityAdapter.Item> qualityItems);
}
