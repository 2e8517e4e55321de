/*
 * Builds a command from a sequence id and the fixed method name requestAudioFocus. It defines no
 * Result.
 */
package com.pelvolio.sdk.client.ex.cmd;

import com.pelvolio.sdk.client.cmd.Command;

/**
 * 申请声音焦点
 */
public class RequestAudioFocusCmd extends Command{

    /**
     * 方法
     */
    public static final String METHOD = "requestAudioFocus";

    public RequestAudioFocusCmd(int seqid) {
        super(seqid, METHOD);
    }
}
