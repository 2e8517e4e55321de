package com.pelvolio.kradio.lib.utils;

/**
 * Start-up logic holder. ProductFlavorInitializer calls init() once, after every flavor hook.
 */
public class LogicManager {

    private static final LogicManager INSTANCE = new LogicManager();

    private boolean initialized;

    private LogicManager() {
    }

    public static LogicManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        initialized = true;
    }
}
