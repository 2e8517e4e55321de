package com.pelvolio.kradio.lib.utils;

/**
 * 应用身份信息（{@link AppConfig}）
 */
public class AppInfo extends AppConfig {

    private static final AppInfo INSTANCE = new AppInfo();

    public static AppInfo getInstance() {
        return INSTANCE;
    }
}
