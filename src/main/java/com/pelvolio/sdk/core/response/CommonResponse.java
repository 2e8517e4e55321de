package com.pelvolio.sdk.core.response;

import com.pelvolio.sdk.core.util.StringUtil;

/**
 * 通用返回response
 * 
 *
 * @param <Y>
 *            result类型
 */
public class CommonResponse<Y> extends BaseResponse {

    /**
     * 返回结果
     */
    private Y result;

    /**
     * @return the result
     */
    public Y getResult() {
        return result;
    }

    /**
     * @param result
     *            the result to set
     */
    public void setResult(Y result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // The result comes first and super.toString() last, so the BaseResponse fields follow the
        // result text.
        return StringUtil.join("CommonResponse{",
                "result=", result, "} ",
                super.toString());
    }
}
