/*
 * A command made only of a fixed method name and a sequence id. It defines no Result type.
 */
package com.pelvolio.sdk.client.ex.cmd;

import com.pelvolio.sdk.client.cmd.Command;

/**
 * 是否继续播放接口
 */
public class ContinuePlayCmd extends Command {

    /**
     * 方法名字
     */
    public static final String METHOD_NAME = "ContinuePlayCmd";

    public ContinuePlayCmd(int seqid) {
        super(seqid, METHOD_NAME);
    }
}
