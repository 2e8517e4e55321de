/*
 * Preset builder that sets type 11, the key PlayControlFactory maps to BroadcastPlayControl.
 */
package com.pelvolio.opensdk.player.logic.model;

public class BroadcastPlayerBuilder extends CustomPlayerBuilder {
    public BroadcastPlayerBuilder() {
        // broadcast type
        super.setType(11);
    }
}
