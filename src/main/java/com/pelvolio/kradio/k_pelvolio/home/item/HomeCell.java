/*
 * Base data for home-grid cells: adds pay, VIP, advert, visibility and layout fields to
 * HomeItemData. Subclasses can override its defaults for layout and column span.
 */
package com.pelvolio.kradio.k_pelvolio.home.item;

import com.pelvolio.kradio.k_pelvolio.home.list.model.HomeItemData;

/**
 *
 * @desc 首页Cell
 */

public class HomeCell extends HomeItemData {

    /**
     * 章节/专辑付费类型
     */
    public int payType;

    /**
     * vip等级标识
     */
    public int vipLevel;

    /**
     * 额外信息
     */
    public String extra;

    /**
     * 广告标识，小于0表示非广告
     */
    public int imageAdFlag = -1;

    /**
     * 隐藏
     */
    public boolean hidden;

    /**
     * view type;
     */
    public int viewType;

    public String subtitle2;

    /**
     * Code of the column member; position is the cell's index within its card.
     */
    public String code;
    public int position;

    @Override
    public int getViewType() {
        // Returns the stored viewType, while subclasses such as SpaceCell return a fixed layout id
        // instead.
        return viewType;
    }


    public int getSpanCount() {
        return 1;
    }

    /**
     * 是否为付费内容
     */
    public boolean isPaid(){
        // Only a payType of exactly 1 counts as paid, and isVipOnly likewise needs a vipLevel of
        // exactly 1.
        return payType == 1;
    }

    /**
     * 是否为VIP内容
     */
    public boolean isVipOnly(){
        return vipLevel == 1;
    }

    @Override
    public String toString() {
        return "HomeCell{" +
                "name='" + title + '\'' +
                ", code='" + code + '\'' +
                ", parent=" + card +
                ", playId=" + id +
                ", resType=" + type +
                ", isImageAd=" + imageAdFlag +
                '}';
    }
}
