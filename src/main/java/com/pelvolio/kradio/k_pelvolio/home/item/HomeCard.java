/*
 * A Section that also records its parent page position, with a toString that shows that position,
 * the subtitle and the link.
 */
package com.pelvolio.kradio.k_pelvolio.home.item;

import com.pelvolio.kradio.k_pelvolio.home.adapter.section.Section;

public class HomeCard extends Section {

    /**
     * 父页面位置
     */
    public int parentPosition;

    @Override
    public String toString() {
        return "HomeCard{"
                + "parentPosition=" + parentPosition
                + ", subtitle='" + subtitle + '\''
                + ", code='" + link + '\''
                + '}';
    }
}
