/*
 * Abstract item data for home list entries: broadcast id and type, a display mode, a label, the
 * owning section, image and jump URLs, and a selection flag. Subclasses supply the view type.
 */
package com.pelvolio.kradio.k_pelvolio.home.adapter.item;

import com.pelvolio.kradio.k_pelvolio.home.adapter.section.Section;

public abstract class HomeItemData implements ViewTypeProvider {

    public long broadcastId;

    public int displayMode;

    public String label;

    public int broadcastType;

    public Section section;

    public String imageUrl;

    public String jumpUrl;

    public boolean selected;
}
