package com.pelvolio.kradio.lib.base.callback;

import com.pelvolio.kradio.lib.data.DataConfig;

/**
 * Configuration provider interface.
 * Provides DataConfig instance.
 */
public interface ConfigProvider {

    /**
     * Get data configuration
     * @return DataConfig instance
     */
    DataConfig getConfig();
}
