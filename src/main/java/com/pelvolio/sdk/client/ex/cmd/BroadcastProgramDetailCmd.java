/*
 * Builds a command from a sequence id and a fixed method name. Its Result holds one
 * BroadcastRadioPlayItem plus an error code.
 */
package com.pelvolio.sdk.client.ex.cmd;

import com.pelvolio.sdk.client.cmd.Command;
import com.pelvolio.sdk.client.ex.bean.BroadcastRadioPlayItem;

/**
 * 广播节目详细信息
 */
public class BroadcastProgramDetailCmd extends Command{

    /**
     * method name.
     */
    public static final String METHOD_NAME = "BroadcastProgramDetailCmd";

    /**
     * constructor with id.
     *
     * @param seqid seqid
     */
    public BroadcastProgramDetailCmd(int seqid) {
        // The only varying input is seqid; the method name is fixed.
        super(seqid, METHOD_NAME);
    }


    /**
     * Cmd 回复结果.
     */
    public static class Result {
        /**
         * Package-private rather than private, so classes in this package can read or write it
         * without the accessors.
         */
        BroadcastRadioPlayItem broadcastRadioPlayItem;
        /**
         * Starts at 0 and changes only through setErrorCode.
         */
        private int errorCode;

        public void setBroadcastRadioPlayItem(BroadcastRadioPlayItem broadcastRadioPlayItem) {

            this.broadcastRadioPlayItem = broadcastRadioPlayItem;
        }

        public BroadcastRadioPlayItem getBroadcastRadioPlayItem() {
            return broadcastRadioPlayItem;
        }

        public void setErrorCode(int errorCode) {

            this.errorCode = errorCode;
        }

        public int getErrorCode() {

            return this.errorCode;
        }
    }
}
