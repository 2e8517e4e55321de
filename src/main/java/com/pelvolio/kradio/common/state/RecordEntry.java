package com.pelvolio.kradio.common.state;

/**
 *
 * 记录的条目
 *
 */
public final class RecordEntry {
    /** 条目编码 */
    public int code;
    /** 记录时间 */
    public long timestamp;
    /** 条目计数 */
    public int count;
    /** 条目描述 */
    public String label;
}
