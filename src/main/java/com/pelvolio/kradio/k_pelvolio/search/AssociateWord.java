/*
 * Holds one associate-word entry as a plain text and key pair, exposed through getters and
 * setters.
 */
package com.pelvolio.kradio.k_pelvolio.search;

/**
 * 搜索热词
 */

public class AssociateWord {
    private String text;
    private String key;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
