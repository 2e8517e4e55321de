/*
 * A home card that also records parentPosition, which toString prints together with the subtitle
 * and code.
 */
package com.pelvolio.kradio.k_pelvolio.home.item;

import com.pelvolio.kradio.k_pelvolio.home.list.data.card.BaseCard;

/**
 * 首页卡片的Cell
 */

public class HomeCardCell extends BaseCard {

    public int parentPosition;

    @Override
    public String toString() {
        return "HomeCard{" +
                "parentPosition=" + parentPosition +
                ", subtitle='" + subtitle + '\'' +
                ", code='" + code + '\'' +
                '}';
    }
}
