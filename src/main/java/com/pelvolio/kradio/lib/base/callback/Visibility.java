/*
 * One no-argument boolean query for whether the implementer is visible.
 */
package com.pelvolio.kradio.lib.base.callback;

public interface Visibility {

    boolean isVisible();

}
