/*
 * Carries the fields of one search query: two int codes, field and tag, plus strings for artist,
 * audio, album, category, keyword and free text. Any string left unset stays null, and both ints
 * start at 0.
 */
package com.pelvolio.opensdk.api.search.internal;

/**
 * The semantic search request: field and tag tell what the words name.
 */
public class Word {

    /**
     * What each number means is not fixed in this class; it only stores them.
     */
    private int field;
    private int tag;
    private String artist;
    private String audioName;
    private String albumName;
    private String category;
    private String keyword;
    /**
     * Held apart from keyword; the class keeps both and never merges them.
     */
    private String text;

    public int getField() {
        return field;
    }

    public void setField(int field) {
        this.field = field;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getAudioName() {
        return audioName;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
