package com.pelvolio.opensdk.api.init;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure that runs the body of InitRequest#getInitParams for the around advice.
 */
public class InitParamsClosure extends AroundClosure {
    public InitParamsClosure(Object[] obj) {
        super(obj);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;

        // state is {InitRequest, JoinPoint} in the order getInitParams builds it. args is not
        // used.
        return InitRequest.getInitParamsBody(
                (InitRequest) state[0],
                (JoinPoint) state[1]
        );
    }
}
