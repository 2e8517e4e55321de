/*
 * Defines a command named by a constant and a sequence id. Its Result carries a
 * BroadcastRadioDetailData, the type BroadcastRadioPlayItem can be built from, together with an
 * error code.
 */
package com.pelvolio.sdk.client.ex.cmd;

import com.pelvolio.sdk.client.cmd.Command;
import com.pelvolio.sdk.client.ex.bean.BroadcastRadioDetailData;

public class BroadcastRadioDetailCmd extends Command {

    /**
     * method  name.
     */
    public static final String METHOD_NAME = "BroadcastRadioDetailCmd";

    /**
     * @param seqid seqid
     */

    public BroadcastRadioDetailCmd(int seqid) {

        // seqid is caller-provided; the method name is the class constant.
        super(seqid, METHOD_NAME);
    }


    /**
     * radio detail cmd result.
     */
    public static class Result {
        /**
         * Null until setBroadcastRadioDetailData runs.
         */
        private BroadcastRadioDetailData broadcastRadioDetailData;

        /**
         * Holds 0 unless setErrorCode is called.
         */
        private int errorCode;

        public void setBroadcastRadioDetailData(BroadcastRadioDetailData broadcastRadioDetailData) {
            this.broadcastRadioDetailData = broadcastRadioDetailData;
        }

        public BroadcastRadioDetailData getBroadcastRadioDetailData() {
            return this.broadcastRadioDetailData;
        }

        public void setErrorCode(int errorCode) {
            this.errorCode = errorCode;
        }

        public int getErrorCode() {
            return this.errorCode;
        }
    }
}
