/*
 * Wraps BaseRequestService.addPublicKey with AspectJ around-advice so that the public parameter
 * map it returns also carries an isUpgrade flag. The value comes from
 * HistoryPlayerHelper.isUpgrade for the application.
 */
package com.pelvolio.kradio.network;

import com.pelvolio.base.utils.CollectionUtils;
import com.pelvolio.kradio.history.helper.HistoryPlayerHelper;
import com.pelvolio.kradio.lib.base.AppDelegate;

import java.util.Map;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class ActivationAspect {

    private static final ActivationAspect instance = new ActivationAspect();

    /**
     * Gives AspectJ the single shared aspect instance held in the static field.
     */
    public static ActivationAspect aspectOf() {
        return instance;
    }

    @Around("execution(* com.pelvolio.kradio.network.BaseRequestService.addPublicKey(..))")
    public Object addUpgradeFlag(ProceedingJoinPoint joinPoint) throws Throwable {
        // The original method runs first. Its returned map is then changed in place and returned,
        // so callers see the extra key.
        Map<String, String> args = (Map<String, String>) joinPoint.proceed();
        // A null or empty map is returned untouched, without the flag.
        if (!CollectionUtils.isEmpty(args)) {
            String isUpgrade;
            boolean upgrade = HistoryPlayerHelper.isUpgrade(AppDelegate.getInstance().getApplication());
            // true is sent as "1" and false as "0".
            isUpgrade = upgrade ? "1" : "0";
            args.put("isUpgrade", isUpgrade);
        }

        return args;
    }
}
