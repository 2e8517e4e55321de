/*
 * Command for the isSubscribed method, whose Result pairs a boolean answer with an album id; the
 * constructor passes the SDK version and METHOD_NAME to Command.
 */
package com.pelvolio.sdk.client.ex.cmd;

public class IsSubscribedCmd extends Command {

    public IsSubscribedCmd(int sdkVersion) {
        super(sdkVersion, METHOD_NAME);
    }

    public static final String METHOD_NAME = "isSubscribed";

    public static class Result {

        /**
         * Both fields read false and 0 until their setters run.
         */
        private boolean rst;
        private long albumId;

        public boolean getRst() {
            return rst;
        }

        public void setRst(boolean rst) {
            this.rst = rst;
        }

        public void setAlbumId(long albumId) {
            this.albumId = albumId;
        }

        public long getAlbumId() {
            return albumId;
        }
    }
}
