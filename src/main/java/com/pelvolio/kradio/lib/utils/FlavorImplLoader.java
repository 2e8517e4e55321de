/*
 * Resolves a flavor implementation by its short class name under the fixed flavor package and
 * instantiates it through ReflectUtils, either fresh on each call or cached and shared; an empty
 * name yields null.
 */
package com.pelvolio.kradio.lib.utils;

public class FlavorImplLoader {

    public static <T> T newImpl(String implClassName) {
        if (StringUtils.isEmpty(implClassName)) {
            return null;
        }
        return ReflectUtils.createInstance(StringUtils.concat("com.pelvolio.kradio.flavor.impl.", implClassName));
    }

    public static <T> T getSharedImpl(String implClassName) {
        if (StringUtils.isEmpty(implClassName)) {
            return null;
        }
        return ReflectUtils.getOrCreateInstance(StringUtils.concat("com.pelvolio.kradio.flavor.impl.", implClassName));
    }

}
