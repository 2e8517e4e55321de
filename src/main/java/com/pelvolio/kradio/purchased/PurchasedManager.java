/*
 * Keeps one PurchasedManager per process; it is created when getInstance first touches the holder
 * class.
 */
package com.pelvolio.kradio.purchased;

public class PurchasedManager {

    public static PurchasedManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static final class InstanceHolder {
        private static final PurchasedManager INSTANCE = new PurchasedManager();
    }
}
