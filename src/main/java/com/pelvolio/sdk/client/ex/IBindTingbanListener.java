/*
 * Callbacks for bind, unbind and user-info update events; bind and unbind also pass an int code.
 */
package com.pelvolio.sdk.client.ex;

import com.pelvolio.sdk.client.ex.bean.UserInfo;

public interface IBindTingbanListener {
    void onBindTingban(int code, UserInfo info);

    void onUnBindTingban(int code);

    void onUpdateUserInfo(UserInfo info);
}
