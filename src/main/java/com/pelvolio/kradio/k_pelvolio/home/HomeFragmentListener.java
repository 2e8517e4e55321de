/*
 * Keeps a fixed reference to a HorizontalHomePlayerFragment as an ObserverRegistry listener and
 * declares no methods of its own.
 */
package com.pelvolio.kradio.k_pelvolio.home;

import com.pelvolio.kradio.common.ObserverRegistry;

final class HomeFragmentListener implements ObserverRegistry.Listener {
    private final HorizontalHomePlayerFragment fragment;

    HomeFragmentListener(HorizontalHomePlayerFragment fragment) {
        this.fragment = fragment;
    }

}
