/*
 * Declares a command built from a sequence id and a fixed method name. Its Result holds a
 * CityBroadcastListData and an error code.
 */
package com.pelvolio.sdk.client.ex.cmd;

import com.pelvolio.sdk.client.cmd.Command;
import com.pelvolio.sdk.client.ex.bean.CityBroadcastListData;

public class CityBroadcastListCmd extends Command {

    /**
     * method name.
     */
    public static final String METHOD_NAME = "CityBroadcastListCmd";

    /**
     * parametered constructor.
     *
     * @param seqid seqid
     */
    public CityBroadcastListCmd(int seqid) {
        // Forwards the caller's seqid with METHOD_NAME.
        super(seqid, METHOD_NAME);
    }


    public static class Result {
        /**
         * Null until its setter is called.
         */
        private CityBroadcastListData cityBroadcastListData;

        /**
         * Defaults to 0 and changes only through setErrorCode.
         */
        private int errorCode;

        public void setCityBroadcastListData(CityBroadcastListData cityBroadcastListData) {

            this.cityBroadcastListData = cityBroadcastListData;
        }

        public CityBroadcastListData getCityBroadcastListData() {

            return this.cityBroadcastListData;
        }

        public void setErrorCode(int errorCode) {
            this.errorCode = errorCode;
        }

        public int getErrorCode() {
            return this.errorCode;
        }
    }
}
