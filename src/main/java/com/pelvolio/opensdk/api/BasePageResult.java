/*
 * Holds one page of a paged list as plain fields with getters and setters. Nothing here computes
 * or checks anything, so the flags, page numbers and counts agree only as far as whatever fills
 * them. T is the type of the whole list value, not of one element, so a caller names the list
 * type, such as BasePageResult<List<Activity>>.
 */
package com.pelvolio.opensdk.api;

/**
 * One page of a list: haveNext/havePre are 1 when there is a next/previous page.
 */
public class BasePageResult<T> {

    /**
     * An int flag, not a boolean. The class comment gives 1 for a next page, and a new instance
     * holds 0.
     */
    private int haveNext;
    private int nextPage;
    private int havePre;
    private int prePage;
    private int currentPage;
    private int count;
    private int sumPage;
    private int pageSize;
    /**
     * The generic list payload, which stays null until it is set.
     */
    private T dataList;

    public int getHaveNext() {
        return haveNext;
    }

    public void setHaveNext(int haveNext) {
        this.haveNext = haveNext;
    }

    public int getNextPage() {
        return nextPage;
    }

    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }

    public int getHavePre() {
        return havePre;
    }

    public void setHavePre(int havePre) {
        this.havePre = havePre;
    }

    public int getPrePage() {
        return prePage;
    }

    public void setPrePage(int prePage) {
        this.prePage = prePage;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getSumPage() {
        return sumPage;
    }

    public void setSumPage(int sumPage) {
        this.sumPage = sumPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public T getDataList() {
        return dataList;
    }

    public void setDataList(T dataList) {
        this.dataList = dataList;
    }
}
