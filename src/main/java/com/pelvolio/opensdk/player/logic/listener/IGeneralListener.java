/*
 * Declares two error callbacks, each receiving only an integer error code.
 */
package com.pelvolio.opensdk.player.logic.listener;

public interface IGeneralListener {

    void playUrlError(int errorCode);


    void getPlayListError(int errorCode);


}
