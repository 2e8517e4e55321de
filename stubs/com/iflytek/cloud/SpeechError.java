// Stand-in for iFlytek MSC's SpeechError (not served here): the error a synthesis ends with.
package com.iflytek.cloud;

public class SpeechError extends Exception {

    public SpeechError(String message) {
        super(message);
    }
}
