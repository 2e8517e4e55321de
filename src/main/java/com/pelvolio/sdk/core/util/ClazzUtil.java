/*
 * Reflection helpers: one creates an object from a class name through its no-argument constructor,
 * and one calls a declared method, private ones included, on a target.
 */
package com.pelvolio.sdk.core.util;

import java.lang.reflect.Method;

public final class ClazzUtil {

    /**
     * 通过类名创建对应的对象
     */
    public static Object getClazzInstance(String clazzName) {
        try {
            Class<?> clz = Class.forName(clazzName);
            if (clz != null) {
                // Needs an accessible no-argument constructor. Class-not-found, access and
                // instantiation failures all give null.
                return clz.newInstance();
            }
        } catch (ClassNotFoundException e) {

        } catch (IllegalAccessException e) {

        } catch (InstantiationException e) {

        }
        return null;
    }

    /**
     * 调用private方法
     */
    public static Object invoke(Class<?> clazz, Object target, String methodName, Object ... args)
            throws Exception {
        Class<?>[] params = null;
        if (args != null) {
            params = new Class<?>[args.length];
            for (int i = 0; i < args.length; i++) {
                // Parameter types come from each argument's runtime class, so the method must be
                // declared with exactly those types. An Integer argument matches Integer, not int
                // or Number, and a null argument throws NullPointerException here.
                params[i] = args[i].getClass();
            }
        }
        // getDeclaredMethod searches only clazz itself, not its superclasses.
        Method method = clazz.getDeclaredMethod(methodName, params);
        method.setAccessible(true);
        return method.invoke(target, args);
    }

}
