/*
 * AspectJ aspect that intercepts ResUtil.getColor and ResUtil.getDrawable. It returns the skin
 * library's resource for the first argument instead of running the original method, because
 * proceed() is never called. A single instance is created in the static initializer, and
 * aspectOf() hands it out or throws if that creation failed.
 */
package com.pelvolio.kradio.skin;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

import skin.support.content.res.SkinCompatResources;

/**
 * 换肤切面: 以被拦截方法的第一个参数作为资源id, 改由换肤资源返回结果.
 */
@Aspect
public class SkinAspect {

    private static Throwable initError;

    public static SkinAspect instance = null;

    static {
        // Errors from the static initializer are stored, not thrown, so the class still loads and
        // aspectOf() can report the cause.
        try {
            createInstance();
        } catch (Throwable e) {
            initError = e;
        }
    }

    public static SkinAspect aspectOf() {
        if (instance == null) {
            // initError is passed as the cause, so the exception shows why createInstance failed.
            throw new NoAspectBoundException("com.pelvolio.kradio.skin.SkinAspect", initError);
        } else {
            return instance;
        }
    }

    private static void createInstance() {
        instance = new SkinAspect();
    }

    @Around("execution(* com.pelvolio.kradio.lib.utils.ResUtil.getColor(..))")
    public Object aroundGetColor(ProceedingJoinPoint joinPoint) throws Throwable {
        // Assumes the first argument is an int resource id. A call with no arguments throws
        // ArrayIndexOutOfBoundsException, and a non-Integer argument throws ClassCastException.
        int methodExecutionResourceId = (int) joinPoint.getArgs()[0];
        return SkinCompatResources.getInstance().getColor(methodExecutionResourceId);
    }

    @Around("execution(* com.pelvolio.kradio.lib.utils.ResUtil.getDrawable(..))")
    public Object aroundGetDrawable(ProceedingJoinPoint joinPoint) throws Throwable {
        int methodExecutionResourceId = (int) joinPoint.getArgs()[0];
        return SkinCompatResources.getInstance().getDrawable(methodExecutionResourceId);
    }

}
