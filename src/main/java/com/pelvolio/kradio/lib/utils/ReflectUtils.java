/*
 * Loads classes by name, creates instances through the no-argument constructor, caches classes and
 * shared instances in static maps, and calls declared methods by name through reflection.
 */
package com.pelvolio.kradio.lib.utils;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public final class ReflectUtils {

    private static Map<String, Class> classCache = new HashMap<>();
    private static Map<String, Object> instanceCache = new HashMap<>();

    public static <T> T createInstance(String className) {
        T t = null;
        try {
            // Loaded classes are cached by name, so Class.forName runs once per name that loads; a
            // failed load is not cached and is retried on the next call.
            Class clazz = classCache.get(className);
            if (clazz == null) {
                clazz = Class.forName(className);
                classCache.put(className, clazz);
            }
            t = (T) clazz.newInstance();
        } catch (ClassNotFoundException
                | IllegalAccessException
                | InstantiationException
                | NoClassDefFoundError ex) {
            return null;
        }
        return t;
    }

    public static synchronized <T> T getOrCreateInstance(String className) {
        T t = null;
        if (instanceCache.containsKey(className)) {
            t = (T) instanceCache.get(className);
        }
        // A null result from createInstance is stored as well, but because t stays null, the next
        // call tries to create the instance again.
        if (t == null) {
            t = createInstance(className);
            instanceCache.put(className, t);
        }
        return t;
    }

    public static Object invokeMethod(Class clazz, Object target,String methodName, Object... args) throws Exception {
        Object result = null;
        Class[] paramTypes = null;
        if(args!=null){
            paramTypes = new Class[args.length];
            for (int i = 0; i < args.length; i++) {
                // Each argument's runtime class becomes the parameter type, so the method must be
                // declared in clazz itself with exactly these types; for example, a boxed Integer
                // does not match an int parameter.
                paramTypes[i] = args[i].getClass();
            }
        }
        Method method = clazz.getDeclaredMethod(methodName, paramTypes);
        method.setAccessible(true);
        result = method.invoke(target, args);
        return result;
    }

}
