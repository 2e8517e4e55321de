/*
 * Closure handed to the skin aspect's around advice. On proceed, it takes the boxed id and join
 * point stored at construction and returns ResUtil.getDrawableCompat's drawable.
 */
package com.pelvolio.kradio.lib.utils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class GetDrawableClosure extends AroundClosure {
    public GetDrawableClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] state) {
        Object[] args = this.state;
        return ResUtil.getDrawableCompat(Conversions.intValue(args[0]), (JoinPoint) args[1]);
    }
}
