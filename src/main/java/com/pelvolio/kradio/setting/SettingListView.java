package com.pelvolio.kradio.setting;

import java.util.List;

import com.pelvolio.kradio.lib.base.mvp.ViewContract;

/**
 * 设置界面
 */
public interface SettingListView extends ViewContract {

    /**
     * 显示设置项列表
     * @param items 设置项列表
     */
    void showItems(List<SettingItem> items);

    /**
     * 显示画质
     * @param qualityItems 画质列表
     */
    void showQualities(List<SkinAndQualityAdapter.Item> qualityItems);

}
