/*
 * Defines int codes 1 to 3 for the config kinds: play, private report and car parameters.
 */
package com.pelvolio.report.util;

/**
 * <p>
 *接口配置常量类
 */
public class ConfigConstant {

    public static final int TYPE_PLAY_PARAMETER = 1; //上报协议需要的参数
    public static final int TYPE_REPORT_PRIVATE_PARAMETER = 2; //上报内嵌参数
    public static final int TYPE_REPORT_CAR_PARAMETER = 3; //上报车载参数
}
