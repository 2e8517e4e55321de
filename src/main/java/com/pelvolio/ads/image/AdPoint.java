/*
 * Screen position of an advert as two public integer coordinates, compared by value: two points
 * are equal when both posX and posY match.
 */
package com.pelvolio.ads.image;

import android.support.annotation.Nullable;

/**
 * 广告显示坐标
 *
 */
public class AdPoint {
    //横坐标
    public int posX;
    //纵坐标
    public int posY;

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof AdPoint) {
            AdPoint adPoint = (AdPoint) obj;
            return this.posX == adPoint.posX && this.posY == adPoint.posY;
        } else {
            return false;
        }
    }
}
