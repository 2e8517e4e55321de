package com.pelvolio.kradio.history.bean;

import com.pelvolio.kradio.common.history.HistoryItem2;

/**
 * Header row of the history list: the login tip (type 151) or the count title (type 152).
 */
public class HeadTitleItem extends HistoryItem2 {

    private int count;
    private int itemHeight;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getItemHeight() {
        return itemHeight;
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }
}
