/*
 * Command for method playDefaultRadio, with the version passed in by the caller.
 */
package com.pelvolio.sdk.client.cmd;

/**
 * 直接播放默认电台
 */

public final class PlayDefaultRadioCmd extends Command {

    public static final String METHOD_NAME = "playDefaultRadio";


    public PlayDefaultRadioCmd(int version) {
        super(version, METHOD_NAME);
    }
}
