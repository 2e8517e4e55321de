/*
 * Provides reflection helpers. One creates an instance from a class name, caching Class objects by
 * name and returning null when loading or construction fails. The other invokes a declared method,
 * including a private one, whose parameter types match the arguments' runtime classes.
 */
package com.pelvolio.kradio.lib.utils;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * utils for reflection.
 */
public final class Reflect {
    private static Map<String, Class> classCache = new HashMap();

    public static <T> T newInstanceOf(String name) {
        Object target = null;
        try {
            Class clazz = classCache.get(name);
            if (clazz == null) {
                clazz = Class.forName(name);
                classCache.put(name, clazz);
            }
            // Requires an accessible no-argument constructor. Each listed failure leaves target
            // null, which is then returned.
            target = clazz.newInstance();
        } catch (ClassNotFoundException e) {
        } catch (IllegalAccessException e) {
        } catch (InstantiationException e) {
        } catch (NoClassDefFoundError e) {
        }

        return (T) target;
    }

    public static Object invokeMethod(Class clazz, Object target, String method, Object... args) throws Exception {

        // Parameter types come from the arguments' runtime classes, so every argument must be
        // non-null. The lookup matches exactly: an Integer argument will not find an int or Number
        // parameter. Only methods declared directly on clazz are searched, not inherited ones.
        Class[] argsTypes = null;
        if (args != null) {
            argsTypes = new Class[args.length];
            for (int i = 0; i < args.length; i++) {
                argsTypes[i] = args[i].getClass();
            }
        }

        Method declaredMethod = clazz.getDeclaredMethod(method, argsTypes);
        declaredMethod.setAccessible(true);

        return declaredMethod.invoke(target, args);
    }
}
