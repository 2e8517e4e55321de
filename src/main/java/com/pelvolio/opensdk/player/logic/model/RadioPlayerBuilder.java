/*
 * Preset builder that sets type 3, the key PlayControlFactory maps to RadioPlayControl.
 */
package com.pelvolio.opensdk.player.logic.model;

public class RadioPlayerBuilder extends CustomPlayerBuilder {

    public RadioPlayerBuilder() {
        // radio type
        super.setType(3);
    }
}
