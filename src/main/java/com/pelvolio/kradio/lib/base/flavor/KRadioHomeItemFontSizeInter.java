package com.pelvolio.kradio.lib.base.flavor;

import com.pelvolio.kradio.lib.base.callback.CountProvider;

/**
 * 首页条目字体大小：提供字体大小的dimen资源id。
 * The home cells load the impl as a {@link CountProvider}; its count is this size id.
 */
public interface KRadioHomeItemFontSizeInter extends CountProvider {

    int getSizeId();

    @Override
    default int getCount() {
        return getSizeId();
    }
}
