/*
 * Builds the unbind command through Command with a sequence id. Unlike bindTingban, its method
 * string ends in Cmd. Result carries only the reply code and no user data.
 */
package com.pelvolio.sdk.client.ex.cmd;

import com.pelvolio.sdk.client.cmd.Command;

/**
 * 解绑听伴
 */
public class UnbindTingbanCmd extends Command {

    public static final String METHOD_NAME = "unbindTingbanCmd";

    public UnbindTingbanCmd(int seqid) {
        super(seqid, METHOD_NAME);
    }

    /**
     * code 1 is success.
     */
    public static class Result {

        private int code;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }
    }
}
