/*
 * Profile object that adds a brand field to OSProfile; its @Inject constructor lets Dagger create
 * it.
 */
package com.pelvolio.ad.profile;

import javax.inject.Inject;

/**
 * 广告组件 Profile 对象，用于描述调用者信息
 */
public class AdvertisingProfile extends OSProfile {
    /**
     * 品牌
     */
    private String brand;

    @Inject
    public AdvertisingProfile() {
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }
}
