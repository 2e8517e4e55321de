/*
 * The base record for one member of a leaf category: a code, texts, vip and fine flags, a map of
 * images and a map of extra string values. The album, broadcast and radio subclasses add a typed
 * id and a play count, and their toString puts their own fields before this one's. Neither map is
 * copied on set or get, so a caller who changes a returned map changes the member.
 */
package com.pelvolio.opensdk.api.operation.model.category;

import java.util.Map;
import com.pelvolio.opensdk.api.operation.model.ImageFile;

/**
 * A member of a leaf category (album, broadcast, radio, live show ...).
 */
public class CategoryMember {

    private String code;
    private String title;
    private String subtitle;
    private String description;
    /**
     * vip and fine are int flags that are 0 when unset.
     */
    private int vip;
    private int fine;
    /**
     * Keyed by image role, for example "icon" and "cover" as ImageFile's comment lists. Looking up
     * a key that is not present returns null.
     */
    private Map<String, ImageFile> imageFiles;
    /**
     * Free-form string pairs, null when the data carries none.
     */
    private Map<String, String> extInfo;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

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

    public Map<String, ImageFile> getImageFiles() {
        return imageFiles;
    }

    public void setImageFiles(Map<String, ImageFile> imageFiles) {
        this.imageFiles = imageFiles;
    }

    public Map<String, String> getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(Map<String, String> extInfo) {
        this.extInfo = extInfo;
    }

    @Override
    public String toString() {
        return "CategoryMember{" +
                "code=" + code +
                ", title=" + title +
                ", subtitle=" + subtitle +
                ", description=" + description +
                ", vip=" + vip +
                ", fine=" + fine +
                ", imageFiles=" + imageFiles +
                ", extInfo=" + extInfo +
                "}";
    }
}
