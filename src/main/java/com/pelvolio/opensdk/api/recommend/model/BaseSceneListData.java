package com.pelvolio.opensdk.api.recommend.model;

import com.pelvolio.opensdk.http.core.Response;

/**
 * Envelope of the scene radio list.
 */
public class BaseSceneListData<T> extends Response {

    private T result;

    public T getResult() {
        return result;
    }
}
