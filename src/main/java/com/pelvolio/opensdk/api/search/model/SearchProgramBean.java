/*
 * Holds one search result item as the search endpoints return it. Gson fills the fields from the
 * JSON keys named in the annotations, and the Parcelable methods let a result pass between Android
 * components together with its nested presenter and highlight lists. writeToParcel and the
 * protected Parcel constructor form a pair that must list all seventeen fields in the same order
 * with matching types, because a Parcel stores values by position. The nested Compere type and
 * HighLightWord rebuild the two list fields through their own CREATOR objects. Every field has a
 * getter and a setter.
 */
package com.pelvolio.opensdk.api.search.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Function: 搜索实体类<br>
 */
public class SearchProgramBean implements Parcelable {
    /**
     * id
     */
    @SerializedName("id")
    private long id;

    /**
     * 图片
     */
    @SerializedName("img")
    private String img;

    /**
     * 节目名称
     */
    @SerializedName("name")
    private String name;

    /**
     * oldId
     */
    @SerializedName("oldId")
    private long oldId;

    /**
     * 播放链接
     */
    @SerializedName("playUrl")
    private String playUrl;

    /**
     * 数据来源标记 100:'自制内容',200:'鹿入CP',300:'蜻蜓内容提供商',400:'蜻蜓开启电台'
     */
    @SerializedName("source")
    private int source;


    /**
     * 数据来源名称 100:'自制内容',200:'鹿入CP',300:'蜻蜓内容提供商',400:'蜻蜓开启电台'
     */
    @SerializedName("sourceName")
    private String sourceName;


    /**
     * 搜索结果类型，type=10000 专辑， type=20000 电台，type=30000 节目，type=40000 listenLive，type=50000 直播电台
     */
    @SerializedName("type")
    private int type;

    @SerializedName("albumName")
    //专辑名称
    private String albumName;

    /**
     * Gson accepts either the comperes key or the host key for this list. If both appear in one
     * object, Gson keeps the value it reads last.
     */
    @SerializedName(value = "comperes", alternate = "host")
    private List<Compere> comperes;

    @SerializedName("duration")
    private long duration;

    @SerializedName("freq")
    private String freq;

    /**
     * 点击推荐接口需要的推荐类型，在播放Object 和PlayReportInfo。
     */
    @SerializedName("callback")
    private String callback;
    /**
     * This field has no SerializedName. Under Gson's default naming policy it is filled from a
     * JSON key spelled exactly listenNum.
     */
    private long listenNum;

    /**
     * The Java field is spelled hightLight, but Gson reads it from the JSON key highlight. The
     * getter and setter keep the hightLight spelling.
     */
    @SerializedName("highlight")
    private List<HighLightWord> hightLight;

    @SerializedName("vip")
    private int vip;

    @SerializedName("fine")
    private int fine;

    /**
     * Public no-arg constructor for building an item by hand. Declaring the Parcel constructor
     * below removes the implicit one, so this one is needed.
     */
    public SearchProgramBean() {
    }

    /**
     * The Parcel constructor reads these values back in this same order. A new field must go in at
     * the same position in both methods, or every later read lands on the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.img);
        dest.writeString(this.name);
        dest.writeLong(this.oldId);
        dest.writeString(this.playUrl);
        dest.writeInt(this.source);
        dest.writeString(this.sourceName);
        dest.writeInt(this.type);
        dest.writeString(this.albumName);
        // For a null list, writeTypedList writes a null marker, and createTypedArrayList then
        // returns null. So an absent comperes array stays null after a round trip instead of
        // becoming an empty list.
        dest.writeTypedList(this.comperes);
        dest.writeLong(this.duration);
        dest.writeString(this.freq);
        dest.writeString(this.callback);
        dest.writeLong(listenNum);
        dest.writeTypedList(this.hightLight);
        dest.writeInt(this.vip);
        dest.writeInt(this.fine);
    }

    /**
     * Protected so that outside code reaches it through CREATOR. It mirrors writeToParcel step by
     * step: for example, the long read for listenNum must come after the string read for callback.
     */
    protected SearchProgramBean(Parcel in) {
        this.id = in.readLong();
        this.img = in.readString();
        this.name = in.readString();
        this.oldId = in.readLong();
        this.playUrl = in.readString();
        this.source = in.readInt();
        this.sourceName = in.readString();
        this.type = in.readInt();
        this.albumName = in.readString();
        // Each element is rebuilt by Compere.CREATOR, so it must match the element type that
        // writeTypedList wrote for comperes.
        this.comperes = in.createTypedArrayList(Compere.CREATOR);
        this.duration = in.readLong();
        this.freq = in.readString();
        this.callback = in.readString();
        this.listenNum = in.readLong();
        // Rebuilds the highlight list through HighLightWord.CREATOR. A null list that was written
        // as a null marker comes back as null.
        this.hightLight = in.createTypedArrayList(HighLightWord.CREATOR);
        this.vip = in.readInt();
        this.fine = in.readInt();
    }

    /**
     * Returns 0 because no field, nested ones included, holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SearchProgramBean> CREATOR = new Creator<SearchProgramBean>() {
        @Override
        public SearchProgramBean createFromParcel(Parcel source) {
            return new SearchProgramBean(source);
        }

        @Override
        public SearchProgramBean[] newArray(int size) {
            return new SearchProgramBean[size];
        }
    };

    public String getAlbumName() {
        return albumName;
    }

    public List<Compere> getComperes() {
        return comperes;
    }

    public long getDuration() {
        return duration;
    }

    public String getFreq() {
        return freq;
    }

    public long getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public long getOldId() {
        return oldId;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public int getSource() {
        return source;
    }

    public String getSourceName() {
        return sourceName;
    }

    public int getType() {
        return type;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public void setComperes(List<Compere> comperes) {
        this.comperes = comperes;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setFreq(String freq) {
        this.freq = freq;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOldId(long oldId) {
        this.oldId = oldId;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCallback() {
        return callback;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public long getListenNum() {
        return listenNum;
    }

    public void setListenNum(long listenNum) {
        this.listenNum = listenNum;
    }

    public List<HighLightWord> getHightLight() {
        return hightLight;
    }

    public void setHightLight(List<HighLightWord> hightLight) {
        this.hightLight = hightLight;
    }

    /**
     * One presenter entry inside comperes, filled from the JSON keys name, des and img. It parcels
     * its three strings in the same order its Parcel constructor reads them, following the same
     * positional rule as the outer class.
     */
    public static class Compere implements Parcelable {

        @SerializedName("name")
        private String name;

        @SerializedName("des")
        private String des;

        @SerializedName("img")
        private String img;

        public String getName() {
            return name;
        }

        public String getDes() {
            return des;
        }

        public String getImg() {
            return img;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public void setImg(String img) {
            this.img = img;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.des);
            dest.writeString(this.img);
        }

        /**
         * Declaring the Parcel constructor removes the implicit no-arg one, so this explicit
         * constructor keeps new Compere() available.
         */
        public Compere() {
        }

        /**
         * Reads name, des and img in the order writeToParcel writes them. Reordering either method
         * would swap the strings without any error.
         */
        protected Compere(Parcel in) {
            this.name = in.readString();
            this.des = in.readString();
            this.img = in.readString();
        }

        public static final Creator<Compere> CREATOR = new Creator<Compere>() {
            @Override
            public Compere createFromParcel(Parcel source) {
                return new Compere(source);
            }

            @Override
            public Compere[] newArray(int size) {
                return new Compere[size];
            }
        };
    }

    /**
     * Returns the raw vip integer from the response. Nothing in this class gives it any meaning,
     * so callers decide how to interpret its values.
     */
    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public int getFine() {
        return fine;
    }

    public void setFine(int fine) {
        this.fine = fine;
    }
}
