/*
 * UI advert base that carries its fields through a Parcel in a fixed order: id, session, type,
 * subtype, skip flag and seconds, duration, url, local path, exposure duration, then the extra
 * map. The Parcel constructor reads in exactly the order writeToParcel writes. Subclasses append
 * their own fields after calling super, so a field added here must go into both methods at the
 * same position. It is abstract and declares no CREATOR; each concrete subclass supplies its own.
 */
package com.pelvolio.ad.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * UI层通用广告对象
 */
public abstract class Advert implements Parcelable {

    private long id;
    private String sessionId;
    private int type;
    /**
     * Starts at -1, unlike the other ints, which start at 0, and keeps that value until setSubtype
     * is called.
     */
    private int subtype = -1;
    private boolean jump;
    private int jumpSeconds;
    private int duration;
    private String url;
    private String localPath;
    private int exposeDuration;
    private Map<String, Object> extra;

    public Advert() {
    }

    /**
     * Must mirror writeToParcel field by field; one mismatch shifts every later read, including
     * the fields that subclasses read after this.
     */
    protected Advert(Parcel in) {
        id = in.readLong();
        sessionId = in.readString();
        type = in.readInt();
        subtype = in.readInt();
        // The boolean travels as a byte: 1 for true, 0 for false.
        jump = in.readByte() != 0;
        jumpSeconds = in.readInt();
        duration = in.readInt();
        url = in.readString();
        localPath = in.readString();
        exposeDuration = in.readInt();
        // Map values are rebuilt with this class's class loader, so value types from this package
        // can be restored.
        extra = in.readHashMap(Advert.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(sessionId);
        dest.writeInt(type);
        dest.writeInt(subtype);
        dest.writeByte((byte) (jump ? 1 : 0));
        dest.writeInt(jumpSeconds);
        dest.writeInt(duration);
        dest.writeString(url);
        dest.writeString(localPath);
        dest.writeInt(exposeDuration);
        // extra may still be null here if putExtra was never called.
        dest.writeMap(extra);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSubtype() {
        return subtype;
    }

    public void setSubtype(int subtype) {
        this.subtype = subtype;
    }

    public boolean isJump() {
        return jump;
    }

    public void setJump(boolean jump) {
        this.jump = jump;
    }

    public int getJumpSeconds() {
        return jumpSeconds;
    }

    public void setJumpSeconds(int jumpSeconds) {
        this.jumpSeconds = jumpSeconds;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public int getExposeDuration() {
        return exposeDuration;
    }

    public void setExposeDuration(int exposeDuration) {
        this.exposeDuration = exposeDuration;
    }

    public Map<String, Object> getExtra() {
        return extra;
    }

    /**
     * Creates the map lazily on the first put, so getExtra returns null until then; a repeated key
     * overwrites the earlier value.
     */
    public void putExtra(String key, Object value) {
        if (extra == null) {
            extra = new HashMap<>();
        }
        extra.put(key, value);
    }
}
