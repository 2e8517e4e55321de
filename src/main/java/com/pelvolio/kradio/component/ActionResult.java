/*
 * Carries the outcome of a component action: a status code, a success flag and a map of returned
 * values. The factory methods build either a successful result with code 0 and data, or a failed
 * one holding just a code.
 */
package com.pelvolio.kradio.component;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>Action执行结果，包含状态码、是否成功以及返回的数据。</p>
 * <p>状态码0表示成功；-3表示没有结果，-4表示发生异常，-5表示组件不存在。</p>
 */
public class ActionResult {

    /**
     * 返回码，执行成功的状态是0。
     */
    int code;
    /**
     * Action是否执行成功。
     */
    boolean success;

    /**
     * Starts empty, but ofData can replace it, even with null; putData creates a new map when it
     * is null.
     */
    private Map<String, Object> data = new HashMap<>();

    /**
     * 生成一个表示没有结果（状态码-3）的{@code ActionResult}对象
     */
    public static ActionResult nullResult() {
        return ofCode(-3);
    }

    public static ActionResult fromException(Exception e) {
        if (e != null) {
            e.printStackTrace();
        }
        // -4：发生异常
        return ofCode(-4);
    }

    public static ActionResult ofData(Map<String, Object> data) {
        ActionResult result = new ActionResult();
        result.code = 0;
        result.success = true;
        result.data = data;
        return result;
    }

    public static ActionResult ofSingle(String key, Object extra) {
        Map<String, Object> cm = new HashMap<>(2);
        cm.put(key, extra);
        return ofData(cm);
    }

    public static ActionResult ofCode(int code) {
        ActionResult result = new ActionResult();
        result.code = code;
        result.success = false;
        return result;
    }

    /**
     * Returns this so calls can be chained; an existing key is overwritten.
     */
    public ActionResult putData(String key, Object value) {
        if (data == null) {
            data = new HashMap<>(16);
        }
        data.put(key, value);
        return this;
    }

    public int getCode() {
        return code;
    }

    public Map<String, Object> getData() {
        return data;
    }

    /**
     * The caller's target type picks T, so a stored value of another type fails with
     * ClassCastException at the caller's assignment.
     */
    @SuppressWarnings("unchecked")
    public <T> T getValue(String key) {
        return (T) data.get(key);
    }

}
