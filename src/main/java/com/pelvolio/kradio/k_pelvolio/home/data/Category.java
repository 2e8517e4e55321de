/*
 * Plain data holders for a home screen's second-level categories and the third-level groups and
 * items under them, plus constant codes for category ids, card layouts, tap actions and group
 * control types. A Group holds a list of Items, and an Item can point back to a Group through
 * parent and to another Item through secondItem. None of these classes sets those links.
 * Item.Builder fills only seven Item fields and leaves the rest at their defaults.
 */
package com.pelvolio.kradio.k_pelvolio.home.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Map;

/**
 * 二级分类
 */
public class Category {

    /**
     * Ids 108 to 112 are strings while the broadcast id is an int, so checks against them must use
     * matching types.
     */
    public static final String ID_RECOMMEND = "108";
    public static final String ID_HEAD = "109";
    public static final String ID_MUSIC = "110";
    public static final String ID_ZONGYI = "111";
    public static final String ID_ZUANLAN = "112";
    public static final int ID_BROADCAST = 113;

    /**
     * Layout codes for Item.cardType; an Item starts as a big card unless set otherwise.
     */
    public static final int CARD_TYPE_BIG = 1;
    public static final int CARD_TYPE_SMALL_ALBUM = 2;
    public static final int CARD_TYPE_SMALL_FUNCTION = 3;
    public static final int CARD_TYPE_SMALL_BROADCAST = 4;

    /**
     * Tap action codes for Item.operateType; an Item defaults to play.
     */
    public static final int OPERATE_TYPE_PLAY = 0;
    public static final int OPERATE_TYPE_ENTRA = 1;
    public static final int OPERATE_TYPE_LIVE = 2;


    /**
     * SOURCE retention drops this annotation at compile time, and it lists no allowed values, so
     * it only marks the intended constants and enforces nothing.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CardType {
    }

    /**
     * Control codes for Group.appControlType; the field's int default equals CONTROL_TYPE_NONE.
     */
    public static final int MY_MUSIC = 3;
    public static final int FUNCTION_MODULE = 2;
    public static final int LATEST_BROADCAST = 1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface AppControlType {
    }

    public static final int CONTROL_TYPE_NONE = 0;

    @Retention(RetentionPolicy.SOURCE)
    public @interface OperateType {
    }

    public long id;
    public String title;
    public long redirectId;
    public String icon;
    public int targetPosition;

    @Override
    public String toString() {
        // Only id, title and redirectId are shown; id 110, title T and redirectId 0 give
        // [110:T:0].
        return "[" + id + ":" + title + ":" + redirectId + "]";
    }

    /**
     * 三级分类的电台／专辑单元对应的item
     */
    public static class Item {
        public String title; // 名称
        public String freq; // FM频率
        public String coverImgUrl; // 封面地址
        public long id;
        public int resType;
        public String callBack;
        public String outputMode;  // 输出方式

        @CardType
        public int cardType = CARD_TYPE_BIG;
        @OperateType
        public int operateType = OPERATE_TYPE_PLAY;
        // QQ 音乐类型
        public int qqCategoryType;
        public long cFirstId;// QQ一、二级分类ID
        public long cSecondId;// QQ一、二级分类ID
        public int displayForm;// QQ展示方式
        public Item secondItem;
        public Group parent;
        /**
         * The Builder never sets this, so it stays false unless assigned directly.
         */
        public boolean firstInGroup = false;
        public Map<String, String> extInfo;
        public boolean isSelected; // 电台是否被选中了
        public int subrtype;

        @Override
        public String toString() {
            // The freq value follows the word freq with no separator, and the two QQ ids are
            // joined by an underscore, e.g. [T:freq97.4:id=5:resType=1:2_3:img=null].
            return "[" + title + ":freq" + freq + ":id=" + id + ":resType=" + resType + ":" + cFirstId + "_"
                + cSecondId + ":img=" + coverImgUrl + "]";
        }

        public static class Builder {
            private long id;
            private String title;
            private String freq;
            private int resType;
            private String coverImgUrl;
            @CardType
            private int cardType = CARD_TYPE_BIG;
            @OperateType
            private int operateType = OPERATE_TYPE_PLAY;

            public Builder id(long id) {
                this.id = id;
                return this;
            }

            public Builder title(String title) {
                this.title = title;
                return this;
            }

            public Builder freq(String freq) {
                this.freq = freq;
                return this;
            }

            public Builder resType(int resType) {
                this.resType = resType;
                return this;
            }

            public Builder coverImgUrl(String coverImgUrl) {
                this.coverImgUrl = coverImgUrl;
                return this;
            }

            public Builder cardType(@CardType int cardType) {
                this.cardType = cardType;
                return this;
            }

            public Builder operateType(@OperateType int operateType) {
                this.operateType = operateType;
                return this;
            }

            /**
             * Each call returns a new Item, so one Builder can produce several Items. Fields the
             * Builder lacks, such as parent, secondItem and extInfo, stay null, zero or false.
             */
            public Item build() {
                Item item = new Item();
                item.id = this.id;
                item.title = this.title;
                item.resType = this.resType;
                item.coverImgUrl = this.coverImgUrl;
                item.cardType = this.cardType;
                item.operateType = this.operateType;
                item.freq = this.freq;
                return item;
            }
        }
    }

    /**
     * 三级分类的分组单元
     */
    public static class Group {
        /**
         * Title and subtitle start as empty strings rather than null, while items has no default
         * and stays null until assigned.
         */
        public String title = "";
        public String subtitle = "";
        public long parentCode;
        public List<Item> items;
        public int viewType = 0;
        public long id;

        @AppControlType
        public int appControlType;

        @Override
        public String toString() {
            return "[" + title + ", " + parentCode + "]";
        }
    }
}
