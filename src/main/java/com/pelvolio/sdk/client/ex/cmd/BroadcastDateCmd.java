/*
 * Declares a command identified by its method-name constant and a sequence id. Its Result bundles
 * a ProgramDateListData with an int error code.
 */
package com.pelvolio.sdk.client.ex.cmd;

import com.pelvolio.sdk.client.cmd.Command;
import com.pelvolio.sdk.client.ex.bean.ProgramDateListData;

public class BroadcastDateCmd extends Command {

    /**
     * method name.
     */

    public static final String METHOD_NAME = "BroadcastDateCmd";

    /**
     * parametered constructor.
     *
     * @param seqid seqid
     */
    public BroadcastDateCmd(int seqid) {
        // Hands the caller's seqid and the fixed METHOD_NAME to the Command base.
        super(seqid, METHOD_NAME);
    }


    /**
     * broadcast program date list result.
     */
    public static class Result {
        /**
         * Null until setProgramDateListData is called.
         */
        private ProgramDateListData programDateListData;

        /**
         * Reads as 0 unless set, so callers cannot tell a stored 0 from an unset code.
         */
        private int errorCode;

        public void setProgramDateListData(ProgramDateListData programDateListData) {

            this.programDateListData = programDateListData;
        }

        public ProgramDateListData getProgramDateListData() {

            return this.programDateListData;
        }

        public int getErrorCode() {

            return this.errorCode;
        }

        public void setErrorCode(int errorCode) {

            this.errorCode = errorCode;
        }
    }
}
