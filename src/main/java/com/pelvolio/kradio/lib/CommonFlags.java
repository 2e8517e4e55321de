/*
 * Declares two Boolean constants and two Integer constants, all boxed and all set to false or
 * zero.
 */
package com.pelvolio.kradio.lib;

public final class CommonFlags {
    public static final Boolean FLAG_A = false;
    public static final Boolean FLAG_B = false;
    public static final Integer VALUE_C = 0;
    public static final Integer VALUE_D = 0;
}
