/*
 * Names the getHistory command and defines its Result, which carries a list of history items with
 * an error code; the constructor hands the SDK version and METHOD_NAME to Command.
 */
package com.pelvolio.sdk.client.ex.cmd;

import com.pelvolio.sdk.client.ex.bean.HistoryItem;

import java.util.List;

public class GetHistoryCmd extends Command {

    public GetHistoryCmd(int sdkVersion) {
        super(sdkVersion, METHOD_NAME);
    }

    public static final String METHOD_NAME = "getHistory";

    public static class Result {

        private List<HistoryItem> histories;

        /**
         * Stays 0 unless setErrorCode is called, and histories stays null until set.
         */
        private int errorCode;

        public List<HistoryItem> getHistories() {
            return histories;
        }

        public void setHistories(List<HistoryItem> histories) {
            this.histories = histories;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(int errorCode) {
            this.errorCode = errorCode;
        }
    }
}
