/*
 * Builds the plain data lists the settings screen shows: the grid entries, and the option rows for
 * the skin and tone-quality dialogs. Each method creates a new list on every call and marks the
 * active choice using SkinPrefs, SkinCompatManager or ToneQualityHelper. SettingPresent calls
 * these methods and passes the lists on to the view.
 */
package com.pelvolio.kradio.setting;

import com.pelvolio.kradio.common.helper.SkinPrefs;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.callback.OkChecker;
import com.pelvolio.kradio.lib.base.mvp.BaseModel;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.opensdk.player.logic.util.ToneQualityHelper;

import java.util.ArrayList;
import java.util.List;

import skin.support.SkinCompatManager;

public class SettingModel extends BaseModel {

    @Override
    public void destroy() {

    }

    /**
     * The list order is the grid order. SettingFragment.handleItemClick acts on the state values
     * (14, 11, 17) and on type 21.
     */
    public List<SettingItem> getSettingItems() {
        List<SettingItem> items = new ArrayList<>();
        items.add(new SettingItem(R.drawable.settings_skin_mode, R.string.day_night_mode).setState
                (14).setType(20));
        items.add(new SettingItem(R.drawable.settings_aboutus, R.string.person_center_aboutus_str).setState
                (10).setType(21));
        items.add(new SettingItem(R.drawable.settings_suguest, R.string.person_center_count_suggest_str).setState
                (11).setType(20));
        SettingItem customizeItem = new SettingItem(R.drawable.settings_customize,
                R.string.person_center_customize_str).setState
                (17).setType(20);
        // When the flavor has no "SettingModelInterImpl", checker is null and the customize entry
        // is left out; the entry is also left out when isOk returns false.
        OkChecker checker = (OkChecker) FlavorImplLoader.newImpl("SettingModelInterImpl");
        boolean customizeOk = checker != null ? checker.isOk() : false;
        if (customizeOk) {
            items.add(customizeItem);
        }
        return items;
    }

    public List<SkinAndQualityAdapter.Item> getSkinOptions() {
        List<SkinAndQualityAdapter.Item> items = new ArrayList<>();
        String currentSkinName = SkinCompatManager.getInstance().getCurSkinName();
        boolean useDaySkin;
        // An empty current skin name also counts as day, so exactly one of the two rows is always
        // selected.
        if (SkinPrefs.isDaySkin() || "".equals(currentSkinName)) {
            useDaySkin = true;
        } else {
            useDaySkin = false;
        }

        SkinAndQualityAdapter.Item item = new SkinAndQualityAdapter.Item();
        item.title = ResUtil.getString(R.string.day_mode);
        item.subtitle = ResUtil.getString(R.string.day_mode_default);
        item.skinKey = "day.skin";
        item.selected = useDaySkin;
        items.add(item);

        item = new SkinAndQualityAdapter.Item();
        item.title = ResUtil.getString(R.string.night_mode);
        // A single space rather than null, so Holder keeps the subtitle view visible for the night
        // row.
        item.subtitle = " ";
        item.skinKey = "night.skin";
        item.selected = !useDaySkin;
        items.add(item);

        return items;
    }

    public List<SkinAndQualityAdapter.Item> getQualityOptions() {
        String[] titles = ResUtil.getStringArray(R.array.tone_quality_title);
        String[] subTitles = ResUtil.getStringArray(R.array.tone_quality_title_explain);
        // titles sets the row count. subTitles and toneQualities are indexed with the same i, so
        // neither may be shorter, which limits titles to four entries.
        int len = titles.length;
        int currentQuality = ToneQualityHelper.getInstance().getToneQuality();
        int[] toneQualities = new int[]{1, 2, 3, 4};
        List<SkinAndQualityAdapter.Item> qualityItems = new ArrayList<>();
        for (int i = 0; i < len; i++) {
            SkinAndQualityAdapter.Item item = new SkinAndQualityAdapter.Item();
            item.title = titles[i];
            item.subtitle = subTitles[i];
            item.toneQuality = toneQualities[i];
            // For example, if the current quality is 3, only the row at i = 2 is marked selected.
            item.selected = currentQuality == toneQualities[i];
            qualityItems.add(item);
        }
        return qualityItems;
    }
}
