/*
 * A node of a column tree: it carries a group's code, text, images and extra key-value info, plus
 * a list of child groups of any ColumnGrp subtype, so groups can nest to any depth. Setters store
 * what they are given, with no checks. toString prints each field and reaches into the children
 * through the list's own toString.
 */
package com.pelvolio.opensdk.api.operation.model.column;

import java.util.List;
import java.util.Map;
import com.pelvolio.opensdk.api.operation.model.ImageFile;

/**
 * A group of columns of the home feed; a Column carries members.
 */
public class ColumnGrp {

    private String code;
    private String title;
    private String subtitle;
    private String description;
    /**
     * Images keyed by a string name; the map reference is stored as given and is null until set.
     */
    private Map<String, ImageFile> imageFiles;
    private Map<String, String> extInfo;
    /**
     * The wildcard lets a list of any ColumnGrp subclass be set; reads yield ColumnGrp, but only
     * null can be added through this type.
     */
    private List<? extends ColumnGrp> childColumns;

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

    public List<? extends ColumnGrp> getChildColumns() {
        return childColumns;
    }

    public void setChildColumns(List<? extends ColumnGrp> childColumns) {
        this.childColumns = childColumns;
    }

    @Override
    public String toString() {
        return "ColumnGrp{" +
                "code=" + code +
                ", title=" + title +
                ", subtitle=" + subtitle +
                ", description=" + description +
                ", imageFiles=" + imageFiles +
                ", extInfo=" + extInfo +
                ", childColumns=" + childColumns +
                "}";
    }
}
