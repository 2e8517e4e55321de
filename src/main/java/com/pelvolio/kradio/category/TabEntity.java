/*
 * Holds a tab's display title and a separate key for CommonTabLayout; both icon getters return 0,
 * so tabs carry no icons.
 */
package com.pelvolio.kradio.category;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * tab的实体类
 */
public class TabEntity implements CustomTabEntity {

    private String title;
    private String key;

    public TabEntity(String title, String key) {
        this.title = title;
        this.key = key;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    /**
     * The key is not part of CustomTabEntity.
     */
    public String getKey() {
        return key;
    }

    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}
