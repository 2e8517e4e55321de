/*
 * Callback that receives a bind status as six strings through
 * VipDataManagerInter.validationBindStatus.
 */
package com.pelvolio.auto.flavor;

public interface ValidationBind {
    void userBindStatus(String code, String status, String packageName, String expire, String phone, String errMsg);
}
