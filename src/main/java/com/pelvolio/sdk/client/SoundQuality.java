package com.pelvolio.sdk.client;

/**
 *  声音品质
 */

public enum SoundQuality {
	/** 音质较差  */
	LOW,
	/** 音质较好  */
	HIGH,
}
