/*
 * Value object for one scheduled advert: an id, a target timestamp in milliseconds and an optional
 * duration. Equality and hashing use only id and timestamp, so tasks that differ only in duration
 * are equal.
 */
package com.pelvolio.ad.timer;

import android.support.annotation.NonNull;

import java.util.Arrays;

public class AdvertTask implements Task, Comparable {
    private int id;
    private long timeDuration;
    private long timestamp;

    /**
     * Leaves timeDuration at 0.
     */
    public AdvertTask (int id, long timestamp){
        this.id = id;
        this.timestamp = timestamp;
    }

    public AdvertTask (int id, long timeDuration, long timestamp){
        this.id = id;
        this.timeDuration = timeDuration;
        this.timestamp = timestamp;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTimeDuration(long timeDuration) {
        this.timeDuration = timeDuration;
    }

    public long getTimeDuration() {
        return timeDuration;
    }

    public int getId() {
        return id;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AdvertTask task = (AdvertTask) o;
        return id == task.id &&
                timestamp == task.timestamp;
    }

    @Override
    public int hashCode() {

        return Arrays.hashCode(new Object[]{id, timestamp});
    }

    @Override
    public int compareTo(@NonNull Object o) {
        // Returns the difference in whole seconds, truncated. Timestamps 2500 ms apart give 2, and
        // 800 ms apart give 0, so those compare as equal. An argument that is not an AdvertTask
        // throws ClassCastException.
        return (int) ((timestamp - ((AdvertTask) o).timestamp) / 1000);
    }
}
