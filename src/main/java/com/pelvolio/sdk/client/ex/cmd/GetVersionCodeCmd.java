/*
 * Pairs a command, named by a constant and a sequence id, with a Result holding one int version
 * code.
 */
package com.pelvolio.sdk.client.ex.cmd;

import com.pelvolio.sdk.client.cmd.Command;

/**
 * 获取版本号
 */
public class GetVersionCodeCmd extends Command {

    /**
     * 方法名字
     */
    public static final String METHOD_NAME = "GetVersionCodeCmd";

    public GetVersionCodeCmd(int seqid) {
        super(seqid, METHOD_NAME);
    }

    /**
     * versionCode stays 0 until setVersionCode runs, so a 0 may mean no value was ever set.
     */
    public static class Result {
        /**
         * 版本号
         */
        private int versionCode;

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        public int getVersionCode() {
            return versionCode;
        }
    }
}
