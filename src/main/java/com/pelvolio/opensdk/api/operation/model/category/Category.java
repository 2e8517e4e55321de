/*
 * A node of the operation category tree. Each Category holds a list of child categories of the
 * same type, so the tree is walked by recursing into childCategories until a node has none. Leaves
 * are LeafCategory instances that add the member list, so a walker checks with instanceof before
 * reading members. toString includes the children, so printing the root prints the whole tree.
 */
package com.pelvolio.opensdk.api.operation.model.category;

import java.util.List;

/**
 * A category of the operation tree; a LeafCategory carries members.
 */
public class Category {

    private String code;
    private String name;
    private String description;
    private int contentType;
    private List<Category> childCategories;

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

    public List<Category> getChildCategories() {
        return childCategories;
    }

    public void setChildCategories(List<Category> childCategories) {
        this.childCategories = childCategories;
    }

    @Override
    public String toString() {
        return "Category{" +
                "code=" + code +
                ", name=" + name +
                ", description=" + description +
                ", contentType=" + contentType +
                ", childCategories=" + childCategories +
                "}";
    }
}
