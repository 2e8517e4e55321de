/*
 * Reads an identifier from plain SharedPreferences under a store name separate from the encrypted
 * one; a missing key yields an empty string, which the chain treats as no value.
 */
package com.pelvolio.base.udid;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 从SharedPreferences中读取UDID。
 */
public class PrefsUdidProvider extends ChainedUdidProvider {


    @Override
    protected String readUdid(Context context) {
        return prefs(context).getString("udid_value", "");
    }

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("udid_information_pf", 0);
    }
}
