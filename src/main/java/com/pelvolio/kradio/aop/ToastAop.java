/*
 * Intercepts every execution of ToastUtil.showOnly and, when ToastConfig's isShowOnActivity is
 * set, shows the toast itself through ToastUtil.show instead. The aspect is a single instance
 * built in the static initializer; a failure there is kept and reported by getInstance.
 */
package com.pelvolio.kradio.aop;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.pelvolio.kradio.lib.base.ActivityStackManager;
import com.pelvolio.kradio.lib.toast.ToastUtil;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.kradio.lib.utils.ToastConfig;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

/**
 * Toast AOP
 */
@Aspect
public class ToastAop {

    /**
     * Set once by the static initializer; stays null if that failed.
     */
    public static ToastAop instance = null;

    private static Throwable initError;

    static {
        try {
            ajc$postClinit();
        } catch (Throwable th) {
            initError = th;
        }
    }


    public static ToastAop getInstance() {
        if (instance == null) {
            // Reports the stored initializer failure as the cause.
            throw new NoAspectBoundException(
                    "com.pelvolio.kradio.aop.ToastAop", initError);
        }
        return instance;
    }

    private static void ajc$postClinit() {
        instance = new ToastAop();
    }


    /**
     * show toast; falls back to an activity context when the given one is not an activity
     */
    @Around("execution(* com.pelvolio.kradio.lib.toast.ToastUtil.showOnly(..))")
    public void showToast(ProceedingJoinPoint joinPoint)
            throws Throwable {
        // When the config flag is off, the original toast method runs unchanged.
        if (ToastConfig.getInstance().isShowOnActivity()) {
            try {
                // The first argument is taken as the context and the second as either a String or
                // an Integer resource id; any other second argument fails the Integer cast and
                // lands in the catch.
                Context context = (Context) joinPoint.getArgs()[0];
                String msg;
                if (joinPoint.getArgs()[1] instanceof String) {
                    Log.i("ToastAop", "toastShowOnActivity: msg  instanceof String ");
                    msg = (String) joinPoint.getArgs()[1];
                } else {
                    Log.i("ToastAop", "toastShowOnActivity: msg  instanceof int ");
                    msg = ResUtil.getString3((Integer) joinPoint.getArgs()[1]);
                }
                // A null or non-Activity context is swapped for ActivityStackManager's current
                // activity, so the toast is shown against an activity.
                ToastUtil
                        .show(
                                context == null || !(context instanceof Activity)
                                        ? ActivityStackManager.getInstance().getCurrentActivity() : context,
                                msg,
                                1);
            } catch (Exception e) {
                // Any failure while building or showing the toast falls back to joinPoint.proceed().
                joinPoint.proceed();
                // If proceed itself throws, that Throwable leaves this method and the stack trace
                // is not printed.
                e.printStackTrace();
            }
        } else {
            joinPoint.proceed();
        }
    }
}
