/*
 * A column member that carries a web address in url on top of the ColumnMember fields, and prints
 * it before them.
 */
package com.pelvolio.opensdk.api.operation.model.column;

public class WebViewColumnMember extends ColumnMember {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "WebViewColumnMember{" +
                "url=" + url +
                "}" + super.toString();
    }
}
