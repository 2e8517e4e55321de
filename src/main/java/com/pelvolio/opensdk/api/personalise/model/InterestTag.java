/*
 * Pairs a tag name with a selected flag, which stays false until set; toString prints both.
 */
package com.pelvolio.opensdk.api.personalise.model;

/**
 * An interest tag; selected when the user chose it.
 */
public class InterestTag {

    private String name;
    /**
     * Primitive, so it can never be null; an absent value reads as false.
     */
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        return "InterestTag{" +
                "name=" + name +
                ", selected=" + selected +
                "}";
    }
}
