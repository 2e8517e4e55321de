package com.pelvolio.kradio.lib.base.flavor;

/**
 * Layout values of the home page's function area.
 */
public interface HomeFunctionConfig {

    int getNavigationMarginTop();
}
