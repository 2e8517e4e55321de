// Stand-in for iFlytek MSC's InitListener (not served here): told when the synthesizer is ready.
package com.iflytek.cloud;

public interface InitListener {

    void onInit(int code);
}
