/*
 * Builds the getUserInfo command through Command with a sequence id chosen by the caller. The
 * nested Result pairs the reply code with the returned UserInfo.
 */
package com.pelvolio.sdk.client.ex.cmd;

import com.pelvolio.sdk.client.cmd.Command;
import com.pelvolio.sdk.client.ex.bean.UserInfo;

/**
 * 获取用户信息
 */
public class GetUserInfoCmd extends Command {

    /**
     * Passed to Command as the method name, so it must stay in step with whatever handles that
     * name.
     */
    public static final String METHOD_NAME = "getUserInfo";

    public GetUserInfoCmd(int seqid) {
        super(seqid, METHOD_NAME);
    }

    /**
     * code 1 is success.
     */
    public static class Result {

        private int code;

        /**
         * Stays null until set, for example in a reply whose code is not 1.
         */
        private UserInfo userInfo;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public UserInfo getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfo userInfo) {
            this.userInfo = userInfo;
        }
    }
}
