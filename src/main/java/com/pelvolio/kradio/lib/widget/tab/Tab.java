/*
 * Plain mutable model for one tab, filled in by the tab layout.
 */
package com.pelvolio.kradio.lib.widget.tab;

public class Tab {

    private static final int INVALID_POSITION = -1;

    public String title;
    public String code;
    public boolean select = false;
    /**
     * Stays -1 until the tab is given a real index.
     */
    public int position = INVALID_POSITION;
    public TabView tabView;

}
