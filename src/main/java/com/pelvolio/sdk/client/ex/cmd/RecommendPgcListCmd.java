/*
 * Command for the getRecommendData method, passing the SDK version with METHOD_NAME to Command,
 * plus a Result holding a RecommendData list and an error code.
 */
package com.pelvolio.sdk.client.ex.cmd;

import com.pelvolio.sdk.client.ex.bean.RecommendData;

import java.util.List;

public class RecommendPgcListCmd extends Command {

    public RecommendPgcListCmd(int sdkVersion) {
        super(sdkVersion, METHOD_NAME);
    }

    /**
     * This string, not the class name, is what the constructor passes up, so the two need not
     * match.
     */
    public static final String METHOD_NAME = "getRecommendData";

    public static class Result {

        private List<RecommendData> recommendData;

        private int errorCode;

        /**
         * Accessor names are plural while the field is singular; both reach the same list, which
         * stays null until set.
         */
        public List<RecommendData> getRecommendDatas() {
            return recommendData;
        }

        public void setRecommendDatas(List<RecommendData> recommendData) {
            this.recommendData = recommendData;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(int errorCode) {
            this.errorCode = errorCode;
        }
    }
}
