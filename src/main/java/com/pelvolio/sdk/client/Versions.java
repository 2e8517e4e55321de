/*
 * Constants for minimum version codes, currently only 132 as VERSION_CODE_132.
 */
package com.pelvolio.sdk.client;

/**
 * 其它接口的最低版本限制
 */
public final class Versions {
    public static final int VERSION_CODE_132 = 132;

}
