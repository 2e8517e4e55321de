/*
 * Builds component-call results. create() gives an empty result with code -3, of and create(key,
 * value) give a successful result holding one entry, and from adapts any ActionResult. put and
 * addData both add through putData and return this for chaining.
 */
package com.pelvolio.kradio.component;

import java.util.Map;

/**
 * 组件调用的结果（{@link ActionResult}）。
 */
public class ActionParams extends ActionResult {

    /**
     * 没有结果（状态码-3）
     */
    public static ActionParams create() {
        ActionParams params = new ActionParams();
        params.code = -3;
        return params;
    }

    public static ActionParams create(String key, Object value) {
        return of(key, value);
    }

    public static ActionParams of(String key, Object value) {
        ActionParams params = new ActionParams();
        params.success = true;
        params.putData(key, value);
        return params;
    }

    /**
     * Returns the same object when it already is an ActionParams. Otherwise the code, success flag
     * and data are copied into a new one, whose data stays empty when the source has none.
     */
    static ActionParams from(ActionResult result) {
        if (result instanceof ActionParams) {
            return (ActionParams) result;
        }
        ActionParams params = new ActionParams();
        params.code = result.code;
        params.success = result.success;
        if (result.getData() != null) {
            params.getData().putAll(result.getData());
        }
        return params;
    }

    public ActionParams addData(String key, Object value) {
        putData(key, value);
        return this;
    }

    public ActionParams put(String key, Object value) {
        putData(key, value);
        return this;
    }

    public Map<String, Object> getParams() {
        return getData();
    }
}
