/*
 * Delegates to FlavorImplLoader.newImpl. The return type is Object, so callers must cast.
 */
package com.pelvolio.kradio.lib.utils;

/**
 * 实现创建工厂
 */
public class ImplFactory {
    public static<T> Object create(String implName){
        return FlavorImplLoader.newImpl(implName);
    }
}
