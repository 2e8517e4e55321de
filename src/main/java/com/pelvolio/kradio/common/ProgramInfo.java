/*
 * Mutable bean describing a program: key, name, url, path, start time, duration, extra data, type,
 * status and enabled and offline flags. Fields not set keep Java defaults: null strings, zero
 * numbers and false, except enabled.
 */
package com.pelvolio.kradio.common;

public class ProgramInfo {
    private String key;
    private String name;
    private String url;
    private String path;
    private long startTime;
    private long duration;
    private String extra;
    private int type;
    /**
     * Starts as true, so isEnabled reports true for a new instance.
     */
    private boolean enabled = true;
    private boolean offline;

    /**
     * Carries an int status that is read and written only through its accessors.
     */
    private int status;


    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getExtra() {
        return extra;
    }

    public boolean isOffline() {
        return offline;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public boolean isEnabled() {
        return enabled;
    }
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
