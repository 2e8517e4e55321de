/*
 * Plain row model for the purchased list, filled by PurchasedModel from server items and read by
 * the list view.
 */
package com.pelvolio.kradio.purchased;

public class PurchasedListItem {

    /**
     * Only a setter is shown; PurchasedModel writes the same value to every row.
     */
    private int contentType;
    private long id;
    private String name;
    /**
     * The model sets 0 on every row, and the presenter counts any row whose state is 0 as pending.
     */
    private int state;
    private String image;
    /**
     * Holds a relative-time text built from the purchase creation time, not a raw timestamp.
     */
    private String displayTime;
    private int category;
    private int vip;
    private int fine;
    /**
     * Defaults to true. PurchasedModel sets it to true only when the server flag is exactly 1.
     */
    private boolean online = true;
    /**
     * Set to true only when this row's id, as text, equals the radio id of the item currently
     * playing.
     */
    private boolean playing = false;
    private boolean enabled = true;

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public int getFine() {
        return fine;
    }

    public void setFine(int fine) {
        this.fine = fine;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getDisplayTime() {
        return displayTime;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setDisplayTime(String displayTime) {
        this.displayTime = displayTime;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }
}
