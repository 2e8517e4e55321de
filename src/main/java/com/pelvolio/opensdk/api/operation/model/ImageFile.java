/*
 * A plain image descriptor holding a URL and an integer width and height, with getters, setters
 * and a toString. CategoryMember keys these by name in its imageFiles map.
 */
package com.pelvolio.opensdk.api.operation.model;

/**
 * An image of an operation item (keys "icon", "cover").
 */
public class ImageFile {

    private String url;
    /**
     * width and height default to 0 when the data lacks them, so a 0 here may mean unknown.
     */
    private int width;
    private int height;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public String toString() {
        return "ImageFile{" +
                "url=" + url +
                ", width=" + width +
                ", height=" + height +
                "}";
    }
}
