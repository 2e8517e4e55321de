package com.pelvolio.sdk.core.response;

import java.util.ArrayList;

/**
 * 通用返回response
 * 
 *
 * @param <Y>
 *            result类型
 */
public class CommonListResponse<Y> extends BaseResponse {

    /**
     * 返回结果
     */
    private ArrayList<Y> result;

    /**
     * @return the result
     */
    public ArrayList<Y> getResult() {
        // Returns the stored list itself, not a copy, so changes to it also change this response.
        // It is null until setResult is called.
        return result;
    }

    /**
     * @param result
     *            the result to set
     */
    public void setResult(ArrayList<Y> result) {
        this.result = result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CommonListResponse{");
        // A null list prints as "result=null". Unlike CommonResponse, the BaseResponse fields are
        // not included.
        sb.append("result=").append(result);
        sb.append('}');
        return sb.toString();
    }
}
