/*
 * A Category subtype that adds the member list. childCategories is still inherited, so the type,
 * not an empty child list, marks a leaf. Its toString prints the members and then the Category
 * text.
 */
package com.pelvolio.opensdk.api.operation.model.category;

import java.util.List;

/**
 * A category without children: it holds its members.
 */
public class LeafCategory extends Category {

    private List<CategoryMember> categoryMembers;

    public List<CategoryMember> getCategoryMembers() {
        return categoryMembers;
    }

    public void setCategoryMembers(List<CategoryMember> categoryMembers) {
        this.categoryMembers = categoryMembers;
    }

    @Override
    public String toString() {
        return "LeafCategory{" +
                "categoryMembers=" + categoryMembers +
                "}" + super.toString();
    }
}
