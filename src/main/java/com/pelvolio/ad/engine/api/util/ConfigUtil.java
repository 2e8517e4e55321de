package com.pelvolio.ad.engine.api.util;

/**
 * sdk配置
 */
public final class ConfigUtil {

	/**
	 * sdk 版本
	 */
	public static final String VERSION = "1.0.0";
}
