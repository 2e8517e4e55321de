/*
 * Holds one sound quality choice. Type, title and explanation are fixed at construction; only the
 * selected flag changes, so a list moves the choice by toggling items.
 */
package com.pelvolio.kradio.k_pelvolio.user.model;

/**
 * One sound quality option: its type (0 to 3), title, explanation and whether it is chosen.
 */
public class ToneQualityItem {

    /**
     * Stored as given, with no range check.
     */
    private final int type;
    private final String title;
    private final String explain;
    /**
     * A new item starts unselected until setSelected is called.
     */
    private boolean selected;

    public ToneQualityItem(int type, String title, String explain) {
        this.type = type;
        this.title = title;
        this.explain = explain;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getExplain() {
        return explain;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
