/*
 * Final holder of four public mutable fields, with no behaviour or checks.
 */
package com.pelvolio.kradio.common.state;

/**
 * Playback snapshot.
 */
public final class PlaybackSnapshot {
    public int type;
    public String label;
    public long timestamp;
    public int count;
}
