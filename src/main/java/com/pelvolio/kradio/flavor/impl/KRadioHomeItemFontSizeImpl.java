/*
 * Returns one fixed dimension resource, R.dimen.m20, as the size id for this flavor interface.
 */
package com.pelvolio.kradio.flavor.impl;

import com.pelvolio.kradio.flavor.R;
import com.pelvolio.kradio.lib.base.flavor.KRadioHomeItemFontSizeInter;

public class KRadioHomeItemFontSizeImpl implements KRadioHomeItemFontSizeInter {

    @Override
    public int getSizeId() {
        return R.dimen.m20;
    }
}
