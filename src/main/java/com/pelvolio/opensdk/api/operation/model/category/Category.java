package com.pelvolio.opensdk.api.operation.model.category;

/**
 * A category of the operation tree; a LeafCategory carries members.
 */
public class Category {

    private String code;
    private String name;
    private String description;
    private int contentType;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    @Override
    public String toString() {
        return "Category{" +
                "code=" + code +
                ", name=" + name +
                ", description=" + description +
                ", contentType=" + contentType +
                "}";
    }
}
