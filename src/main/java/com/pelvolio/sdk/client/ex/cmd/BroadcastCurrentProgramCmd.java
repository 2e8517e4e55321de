/*
 * Names a command by a fixed method string and a caller-chosen sequence id. It pairs the command
 * with a Result carrying one BroadcastRadioPlayItem and an int error code.
 */
package com.pelvolio.sdk.client.ex.cmd;

import com.pelvolio.sdk.client.cmd.Command;
import com.pelvolio.sdk.client.ex.bean.BroadcastRadioPlayItem;

public class BroadcastCurrentProgramCmd extends Command {

    /**
     * method  name.
     */
    public static final String METHOD_NAME = "BroadcastCurrentProgramCmd";

    /**
     * parametered constructor.
     *
     * @param seqid seqid
     */

    public BroadcastCurrentProgramCmd(int seqid) {

        // The caller supplies seqid, while the method name is always this class's constant.
        super(seqid, METHOD_NAME);
    }


    /**
     * current program result.
     */
    public static class Result {
        /**
         * Stays null until the setter runs. A Result can therefore hold only an error code.
         */
        private BroadcastRadioPlayItem broadcastRadioPlayItem;

        /**
         * Defaults to 0 when setErrorCode is never called.
         */
        private int errorCode;

        public void setBroadcastRadioPlayItem(BroadcastRadioPlayItem broadcastRadioPlayItem) {

            this.broadcastRadioPlayItem = broadcastRadioPlayItem;
        }

        public BroadcastRadioPlayItem getBroadcastRadioPlayItem() {

            return this.broadcastRadioPlayItem;
        }

        public void setErrorCode(int errorCode) {
            this.errorCode = errorCode;
        }

        public int getErrorCode() {
            return this.errorCode;
        }
    }
}
