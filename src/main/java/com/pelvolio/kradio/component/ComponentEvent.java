/*
 * Wraps a component call in two modes. Built from a ComponentContext, it relies on the inherited
 * call methods. Built from a ComponentSession, it lazily builds a ComponentContext from the
 * session and routes dispatch, result and cancel through that context. The name, id and parameter
 * getters are aliases of the inherited getters.
 */
package com.pelvolio.kradio.component;

/**
 * 组件调用（{@link RealComponentCall}）：组件收到的调用对象，也是{@link ComponentSession}发起调用的句柄。
 */
public class ComponentEvent extends RealComponentCall {

    ComponentEvent(ComponentContext request) {
        super(request);
    }

    /**
     * The session's handle. The session gets its name, tag, params and keep-alive flag after this is
     * made, so the request is built from them only when the session is dispatched.
     */
    ComponentEvent(ComponentSession session) {
        super(null);
        this.session = session;
    }

    private ComponentSession session;
    private ComponentContext sessionRequest;

    private ComponentContext sessionRequest() {
        if (sessionRequest == null) {
            // Cached after the first build, so setCallback, getActionParams and release all act on
            // the same request object.
            sessionRequest = ComponentContext.obtainBuilder(session.getName())
                    .setAction(session.getTag())
                    .putExtras(session.getParams())
                    .setSticky(session.isKeepAlive())
                    .build();
        }
        return sessionRequest;
    }

    /**
     * 向调用ID为callId的调用回复结果
     */
    public static void register(String callId, ActionParams result) {
        // Static: completes whichever call matches the id, not this instance.
        completeById(callId, result);
    }

    /**
     * 异步调用，结果通过callback返回
     */
    public void setCallback(ActionCallback callback) {
        if (session != null) {
            sessionRequest().dispatch(callback);
            return;
        }
        enqueue(callback);
    }

    /**
     * 同步调用，返回结果
     */
    public ActionParams getActionParams() {
        // Both modes return ActionParams; from() copies when the result is a plain ActionResult.
        return ActionParams.from(session != null ? sessionRequest().getResult() : execute());
    }

    public void release() {
        if (session != null) {
            // If the session request was never built, nothing was dispatched, so there is nothing
            // to cancel.
            if (sessionRequest != null) {
                sessionRequest.cancel();
            }
            return;
        }
        cancelIfPending();
    }

    public String getActionName() {
        return getRequestName();
    }

    public String actionName() {
        return getRequestName();
    }

    public String getAction() {
        return getRequestName();
    }

    public String getTag() {
        return getCallId();
    }

    public String getSessionId() {
        return getCallId();
    }

    public <T> T getValue(String key) {
        return getParam(key);
    }

    public <T> T getExtra(String key) {
        return getParam(key);
    }
}
