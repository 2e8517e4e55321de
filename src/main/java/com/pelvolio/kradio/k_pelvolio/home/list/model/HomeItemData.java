/*
 * Plain field holder for one home list entry implementing HomeListItem, carrying identity, type,
 * style, image URL, card, titles and a playing flag, with no behaviour.
 */
package com.pelvolio.kradio.k_pelvolio.home.list.model;

import com.pelvolio.kradio.k_pelvolio.home.list.data.card.BaseCard;

public abstract class HomeItemData implements HomeListItem {
    public long id;                         //唯一标识
    public int type;                        //风格类型 专辑 电台 还是 榜单等
    public int style;                       //展示样式
    public String picUrl;                   //图片url
    public BaseCard card;
    public String title;
    public String subtitle;
    public boolean playing;                 //是否在播放当中
}
