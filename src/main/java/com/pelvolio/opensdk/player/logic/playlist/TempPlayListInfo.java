/*
 * Implements IPlayListInfo without adding any fields or methods of its own.
 */
package com.pelvolio.opensdk.player.logic.playlist;

import com.pelvolio.opensdk.player.logic.playlist.innerinterface.IPlayListInfo;

public class TempPlayListInfo implements IPlayListInfo {
}
