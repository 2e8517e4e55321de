package com.pelvolio.kradio.lib.base;

/**
 * Marks a flavor hook that may react to configuration changes; it declares no methods.
 */
public interface ConfigurationAware {
}
