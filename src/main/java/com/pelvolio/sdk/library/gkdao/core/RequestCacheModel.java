/*
 * Plain holder for one deferred request: its result callback, request params, an int id and a
 * response type, all public and also reachable through getters and setters.
 */
package com.pelvolio.sdk.library.gkdao.core;

import com.pelvolio.sdk.vehicle.JsonResultCallback;

import java.lang.reflect.Type;
import java.util.Map;

public class RequestCacheModel {
    public JsonResultCallback mJsonResultCallback;
    public Map map;
    /**
     * XDaoImpl stores the request's resource id in this field.
     */
    public int flag;
    /**
     * Non-null marks a cache-mode request; a null type makes the replay take the no-cache path.
     */
    public Type type;

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public JsonResultCallback getmJsonResultCallback() {
        return mJsonResultCallback;
    }

    public void setmJsonResultCallback(JsonResultCallback mJsonResultCallback) {
        this.mJsonResultCallback = mJsonResultCallback;
    }

    public Map getMap() {
        return map;
    }

    public void setMap(Map map) {
        this.map = map;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public RequestCacheModel(JsonResultCallback jsonResultCallback, Map map, int flag, Type type) {
        this.mJsonResultCallback = jsonResultCallback;
        this.map = map;
        this.flag = flag;
        this.type = type;
    }
}
