/*
 * Single-method listener notified through onAlbumAudioCompleted, with no arguments.
 */
package com.pelvolio.sdk.client.ex;

public interface ISceneRadioListener {
    void onAlbumAudioCompleted();
}
