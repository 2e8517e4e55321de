/*
 * Connects SettingFragment and SettingModel: attach pushes the grid items to the view, and the two
 * click handlers fetch skin or tone-quality options and pass them on. Each call checks that the
 * view is still present before using it.
 */
package com.pelvolio.kradio.setting;

import com.pelvolio.kradio.lib.base.mvp.BaseModel2;
import com.pelvolio.kradio.lib.base.mvp.BasePresenter;

import java.util.List;

/**
 * 设置中心 控制层
 */

public class SettingPresent extends BasePresenter {

    public SettingPresent(SettingView view) {
        super(view);
    }

    public void onSkinClicked() {
        List<SkinAndQualityAdapter.Item> skinOptions = ((SettingModel) model).getSkinOptions();
        if (view != null) {
            ((SettingView) view).showSkinItems(skinOptions);
        }
    }

    public void onQualityClicked() {
        List<SkinAndQualityAdapter.Item> skinOptions = ((SettingModel) model).getQualityOptions();
        if (view != null) {
            ((SettingView) view).showQualityItems(skinOptions);
        }
    }

    @Override
    public void attach() {
        super.attach();
        // The cast to SettingModel holds only because createModel returns newModel(); an override
        // of newModel must still return a SettingModel.
        List<SettingItem> settingItems = ((SettingModel) model).getSettingItems();
        if (view != null) {
            ((SettingView) view).showSettingItems(settingItems);
        }
    }

    @Override
    protected BaseModel2 createModel() {
        return newModel();
    }

    protected SettingModel newModel() {
        return new SettingModel();
    }
}
