/*
 * Preset builder whose constructor fixes the type to 5.
 */
package com.pelvolio.opensdk.player.logic.model;

public class LivePlayerBuilder extends CustomPlayerBuilder {

    public LivePlayerBuilder() {
        // live type
        super.setType(5);
    }
}
