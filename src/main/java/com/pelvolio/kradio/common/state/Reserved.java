/*
 * Final class with no members at all, which also cannot be subclassed.
 */
package com.pelvolio.kradio.common.state;

public final class Reserved {
}
