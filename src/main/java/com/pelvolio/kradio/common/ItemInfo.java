/*
 * Mutable bean for a listed item: id, title, total, cover, author, rank, count, description,
 * label, page size and level, each set independently through its setter. Nothing here checks
 * values; unset strings stay null and numbers zero.
 */
package com.pelvolio.kradio.common;

public class ItemInfo {
    /**
     * The id is a long while the counts and rank are ints.
     */
    private long id;
    private String title;
    private int total;
    private String cover;
    private String author;
    private int rank;
    private int count;
    private String description;
    private String label;
    private int pageSize;
    private int level;

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
