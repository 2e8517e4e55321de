/*
 * Closure handed to the skin aspect's around advice. On proceed, it takes the boxed id and join
 * point stored at construction and returns ResUtil.getColorCompat's colour as an Integer.
 */
package com.pelvolio.kradio.lib.utils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class GetColorClosure extends AroundClosure {
    public GetColorClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] state) {
        Object[] args = this.state;
        return Conversions.intObject(ResUtil.getColorCompat(Conversions.intValue(args[0]), (JoinPoint) args[1]));
    }
}
