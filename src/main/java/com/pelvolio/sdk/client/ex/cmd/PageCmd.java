/*
 * Builds a command whose method name is the fixed string gotoPage. It has no Result type.
 */
package com.pelvolio.sdk.client.ex.cmd;

import com.pelvolio.sdk.client.cmd.Command;

/**
 * 打开对应页面
 */
public class PageCmd extends Command {

    /**
     * 方法名
     */
    public static final String METHOD = "gotoPage";

    public PageCmd(int seqid) {
        super(seqid, METHOD);
    }
}
