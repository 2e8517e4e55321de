// Stand-in for iFlytek MSC's SpeechConstant (not served here): the parameter name of the synthesis volume.
package com.iflytek.cloud;

public class SpeechConstant {

    public static final String VOLUME = "volume";
}
