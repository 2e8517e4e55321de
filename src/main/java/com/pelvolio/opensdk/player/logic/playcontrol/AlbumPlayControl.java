/*
 * Album playback control that adds nothing; all its behavior comes from BasePlayControl.
 */
package com.pelvolio.opensdk.player.logic.playcontrol;

public class AlbumPlayControl extends BasePlayControl {

}
