package com.pelvolio.kradio.flavor;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.pelvolio.kradio.flavor";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "liangshan_kradio";
    public static final int VERSION_CODE = 21010;
    public static final String VERSION_NAME = "2.10.1.0001";
    public static final Boolean IS_SHOW_ACTIVATION_HOME_BACK = false;
    public static final Boolean IS_SHOW_HOME_BACK = false;
    public static final Integer SET_DEFAULT_SKIN = 2;
    public static final Boolean SHOW_Q_R_CODE_LOGIN = false;
}
