/*
 * A column member that carries a search keyword on top of the ColumnMember fields; toString prints
 * the keyword, then the inherited block.
 */
package com.pelvolio.opensdk.api.operation.model.column;

public class SearchResultColumnMember extends ColumnMember {

    private String keyword;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public String toString() {
        return "SearchResultColumnMember{" +
                "keyword=" + keyword +
                "}" + super.toString();
    }
}
