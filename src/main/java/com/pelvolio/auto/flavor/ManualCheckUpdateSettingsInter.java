package com.pelvolio.auto.flavor;

/**
 * 手动检查更新的一些配置
 */

public interface ManualCheckUpdateSettingsInter {
	/**
	 * 手动检查更新
	 */
	boolean doManualCheckUpdate(Object... args);
}
