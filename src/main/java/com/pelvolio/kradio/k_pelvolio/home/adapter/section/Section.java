/*
 * Plain holder for one home section: title and subtitle text, a link, its items and a layout type.
 */
package com.pelvolio.kradio.k_pelvolio.home.adapter.section;

import com.pelvolio.kradio.k_pelvolio.home.adapter.item.ViewTypeProvider;

import java.util.List;

public class Section {
    public String title;
    public String subtitle;
    public String link;
    public List<? extends ViewTypeProvider> items;
    public int layoutType;
}
