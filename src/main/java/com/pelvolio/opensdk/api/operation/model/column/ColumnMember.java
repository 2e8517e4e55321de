/*
 * Base of the column member types: it holds the fields every member shares, such as code, titles,
 * callBack, outputMode, images and extra info. Each subclass adds its own ids and prints them
 * before this class's toString block. Setters store the given values as they are, with no checks.
 */
package com.pelvolio.opensdk.api.operation.model.column;

import java.util.Map;
import com.pelvolio.opensdk.api.operation.model.ImageFile;

/**
 * A member of a column (album, audio, broadcast, radio, category, search, web page ...).
 */
public class ColumnMember {

    private String code;
    private String title;
    private String subtitle;
    private String description;
    /**
     * Kept as an opaque string; nothing in this class reads or parses it.
     */
    private String callBack;
    private String outputMode;
    /**
     * Values are ImageFile objects keyed by string; the map reference is stored and returned as
     * is, so callers share it.
     */
    private Map<String, ImageFile> imageFiles;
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

    public String getCallBack() {
        return callBack;
    }

    public void setCallBack(String callBack) {
        this.callBack = callBack;
    }

    public String getOutputMode() {
        return outputMode;
    }

    public void setOutputMode(String outputMode) {
        this.outputMode = outputMode;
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
        // Subclasses append this text after their own closing brace, so output reads like
        // "AudioDetailColumnMember{...}ColumnMember{...}".
        return "ColumnMember{" +
                "code=" + code +
                ", title=" + title +
                ", subtitle=" + subtitle +
                ", description=" + description +
                ", callBack=" + callBack +
                ", outputMode=" + outputMode +
                ", imageFiles=" + imageFiles +
                ", extInfo=" + extInfo +
                "}";
    }
}
