package com.pelvolio.sdk.client.ex.cmd;

import com.pelvolio.sdk.client.cmd.Command;
import com.pelvolio.sdk.client.ex.bean.UserInfo;

/**
 * 绑定状态变化监听
 *
 */
public class BindListenerCmd extends Command {

    /**
     * 方法名
     */
    public static final String METHOD_NAME = "BindListenerCmd";

    /**
     * 构造
     *
     * @param seqid 序列号
     */
    public BindListenerCmd(int seqid) {

        // The method name is fixed for this class; only the sequence number differs per instance.
        super(seqid, METHOD_NAME);
    }

    /**
     * BindListenerCmd 回复结果
     */
    public static class Result {

        /**
         * 状态码 未知
         */
        public static final int UNKNOWN = 0;
        /**
         * 状态码 已绑定
         */
        public static final int BIND = 1;

        /**
         * 状态码 解绑
         */
        public static final int UNBIND = 2;

        /**
         * 状态码 更新Token
         */
        public static final int UPDATE_TOKEN = 3;

        /**
         * The error code, independent of state. A result can carry any code with any bind state.
         */
        private int code;

        /**
         * Public and defaults to UNKNOWN. For UNKNOWN and UPDATE_TOKEN, isBind() and isUnBind()
         * both return false.
         */
        public int state = UNKNOWN;

        private UserInfo userInfo;

        /**
         * 设置错误码
         *
         * @param code 错误码
         */
        public void setCode(int code) {

            this.code = code;
        }

        /**
         * 获取错误码
         *
         * @return <code>int</code> 错误码
         */
        public int getCode() {

            return code;
        }

        /**
         * 设置用户信息
         *
         * @param userInfo 用户信息
         */
        public void setUserInfo(UserInfo userInfo) {

            this.userInfo = userInfo;
        }

        /**
         * 获取用户信息
         *
         * @return {@link UserInfo} 用户信息
         */
        public UserInfo getUserInfo() {

            return userInfo;
        }

        /**
         * @return {@link boolean} 返回是否已经绑定
         */
        public boolean isBind() {

            return state == BIND;
        }

        /**
         * @return {@link boolean} 返回是否解绑
         */
        public boolean isUnBind() {

            return state == UNBIND;
        }
    }
}
