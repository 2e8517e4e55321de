/*
 * Preset builder that sets type 0, the key PlayControlFactory maps to AlbumPlayControl.
 */
package com.pelvolio.opensdk.player.logic.model;

public class AlbumPlayerBuilder extends CustomPlayerBuilder {

    public AlbumPlayerBuilder() {
        // album type
        super.setType(0);
    }
}
