/*
 * Creates an AdViewPresenter from a fully qualified class name by reflection, using that class's
 * no-argument constructor even when that constructor is not public.
 */
package com.pelvolio.ads.image;

import com.pelvolio.ads.image.base.AdViewPresenter;

import java.lang.reflect.Constructor;

/**
 * 利用反射实例化不同的AdViewPresenter实现类
 *
 */
public class AdAdapterFactory {

    /**
     * 根据类名创建广告适配器实例
     *
     * @param className 广告类型对应的AdViewPresenter实现类
     */
    public static AdViewPresenter createAdapter(String className) throws Exception {
        // A missing class or one that does not extend AdViewPresenter throws here, and the
        // exception passes to the caller.
        Class<? extends AdViewPresenter> clazz = Class.forName(className)
                .asSubclass(AdViewPresenter.class);
        Constructor<? extends AdViewPresenter> clazzConstructor = clazz
                .getDeclaredConstructor((Class[]) null);
        clazzConstructor.setAccessible(true);
        return clazzConstructor.newInstance();
    }
}
