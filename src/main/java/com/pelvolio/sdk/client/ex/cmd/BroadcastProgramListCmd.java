/*
 * Pairs a command, named by a constant and a sequence id, with a Result holding a list of
 * BroadcastRadioPlayItem and an error code.
 */
package com.pelvolio.sdk.client.ex.cmd;

import com.pelvolio.sdk.client.cmd.Command;
import com.pelvolio.sdk.client.ex.bean.BroadcastRadioPlayItem;

import java.util.List;

public class BroadcastProgramListCmd extends Command {

    /**
     * method  name.
     */
    public static final String METHOD_NAME = "BroadcastProgramListCmd";

    /**
     * @param seqid seqid
     */

    public BroadcastProgramListCmd(int seqid) {

        // Forwards seqid and METHOD_NAME to the Command base.
        super(seqid, METHOD_NAME);
    }


    /**
     * broadcast program list result.
     */
    public static class Result {
        /**
         * The setter stores the caller's list reference as given, without copying. Later changes
         * to that list show through the getter, and the field is null until set.
         */
        private List<BroadcastRadioPlayItem> broadcastProgramListData;

        /**
         * Defaults to 0 until set.
         */
        private int errorCode;

        public void setBroadcastProgramListData(List<BroadcastRadioPlayItem> programListData) {

            this.broadcastProgramListData = programListData;
        }

        public List<BroadcastRadioPlayItem> getBroadcastProgramListData() {

            return this.broadcastProgramListData;
        }

        public void setErrorCode(int errorCode) {
            this.errorCode = errorCode;
        }

        public int getErrorCode() {
            return this.errorCode;
        }
    }
}
