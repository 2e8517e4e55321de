/*
 * Holds a WebSocket together with either a connected flag, a text, or a reconnect marker; each
 * constructor fills only its own fields and leaves the rest at defaults.
 */
package com.pelvolio.opensdk.http.socket;

class SocketInfo {
        boolean connect;
        boolean reconnect;
        okhttp3.WebSocket webSocket;
        String text;


        private SocketInfo(){

        }

        SocketInfo(okhttp3.WebSocket webSocket, boolean connect){
            this.webSocket = webSocket;
            this.connect=connect;
        }

        public SocketInfo(okhttp3.WebSocket webSocket, String text) {
            this.webSocket = webSocket;
            this.text = text;
        }

        /**
         * The result has no WebSocket and no text; only reconnect is true.
         */
        static SocketInfo createReconnect(){
            SocketInfo info=new SocketInfo();
            info.reconnect=true;
            return info;
        }

        boolean isConnect() {
            return false;
        }

        okhttp3.WebSocket getWebSocket() {
            return webSocket;
        }
}
