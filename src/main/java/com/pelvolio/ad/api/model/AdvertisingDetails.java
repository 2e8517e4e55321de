/*
 * Describes one ad creative, filled from JSON by Gson and passed between Android components as a
 * Parcelable: media URLs and sizes, several durations, jump settings, monitoring URLs, and a set
 * of "more interaction" values. subtype and sessionId have no @SerializedName and can also be set
 * through their setters or the full constructor. writeToParcel and the Parcel constructor move all
 * thirty-two fields in one fixed order that differs from the declaration order. CREATOR calls that
 * constructor, so unparceling restores the same values.
 */
package com.pelvolio.ad.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdvertisingDetails implements Parcelable {

    /**
     * Boxed Long so an absent or null JSON value stays null; it is parceled with writeValue and
     * readValue, which keep that null intact.
     */
    @SerializedName("creativeId")
    private Long creativeId;
    /**
     * The JSON key is "adzoneId" with a lower-case z, unlike the field name; the annotation
     * string, not the field name, has to match the JSON.
     */
    @SerializedName("adzoneId")
    private int adZoneId;
    /**
     * Copied from JSON as an int code; nothing in this class branches on it.
     */
    @SerializedName("adType")
    private int adType;
    @SerializedName("width")
    private int width;
    @SerializedName("height")
    private int height;
    @SerializedName("imageUrl")
    private String imageUrl;
    @SerializedName("attachImageUrl")
    private String attachImageUrl;
    /**
     * attachWidth and attachHeight are declared here but travel last in the parcel, after
     * sessionId, together with moreInteractionWidth and moreInteractionHeight.
     */
    @SerializedName("attachWidth")
    private int attachWidth;
    @SerializedName("attachHeight")
    private int attachHeight;

    @SerializedName("audioUrl")
    private String audioUrl;

    @SerializedName("clickMonitorUrl")
    private String clickMonitorUrl;
    @SerializedName("pvMonitorUrl")
    private String pvMonitorUrl;

    @SerializedName("jumpSeconds")
    private int jumpSeconds;
    /**
     * Copied from JSON as is; no check in this class limits it to particular values.
     */
    @SerializedName("monitorType")
    private int monitorType;
    @SerializedName("imageDuration")
    private int imageDuration;
    /**
     * imageDuration, duration, audioDuration, attachImageDuration and
     * moreInteractionDisplayDuration are independent ints; this class neither relates them to each
     * other nor converts units.
     */
    @SerializedName("duration")
    private int duration;
    @SerializedName("audioDuration")
    private int audioDuration;
    @SerializedName("attachImageDuration")
    private int attachImageDuration;
    @SerializedName("moreInteraction")
    private int moreInteraction;
    @SerializedName("moreInteractionIcon")
    private String moreInteractionIcon;
    @SerializedName("moreInteractionType")
    private int moreInteractionType;
    @SerializedName("moreInteractionImage")
    private String moreInteractionImage;
    @SerializedName("moreInteractionWidth")
    private int moreInteractionWidth;
    @SerializedName("moreInteractionHeight")
    private int moreInteractionHeight;

    /**
     * The JSON key ends in upper-case "URL" while the field ends in "Url"; Gson matches the
     * annotation exactly, so that case matters.
     */
    @SerializedName("moreInteractionDestURL")
    private String moreInteractionDestUrl;
    @SerializedName("moreInteractionDisplayDuration")
    private int moreInteractionDisplayDuration;
    @SerializedName("moreInteractionIconDisplayOption")
    private int moreInteractionIconDisplayOption;
    @SerializedName("moreInteractionText")
    private String moreInteractionText;
    /**
     * JSON "isJump" fills an int, not a boolean, so a JSON true or false here makes Gson fail with
     * a syntax error instead of converting it.
     */
    @SerializedName("isJump")
    private int jump;

    /**
     * Gson fills this from a JSON array of strings; across a parcel a null list stays null and any
     * other list comes back as a new ArrayList.
     */
    @SerializedName("adPlayTimestamp")
    private List<String> adPlayTimestamps;

    /**
     * Starts at -1 instead of 0; the value survives JSON that lacks the key and is parceled as a
     * plain int.
     */
    private int subtype = -1;
    private String sessionId;

    /**
     * Gson builds instances through this no-argument constructor, so field initializers such as
     * subtype = -1 run before the JSON values are applied.
     */
    public AdvertisingDetails() {
    }

    /**
     * Reads fields in exactly writeToParcel's order, with the four width and height fields at the
     * end rather than where they are declared; a new field has to go in at the same position in
     * both methods.
     */
    protected AdvertisingDetails(Parcel in) {
        // readValue returns an Object whose type comes from the tag writeValue stored; a null
        // written there comes back as null, which the cast accepts.
        creativeId = (Long) in.readValue(Long.class.getClassLoader());
        adZoneId = in.readInt();
        adType = in.readInt();
        width = in.readInt();
        height = in.readInt();
        imageUrl = in.readString();
        attachImageUrl = in.readString();
        audioUrl = in.readString();
        clickMonitorUrl = in.readString();
        pvMonitorUrl = in.readString();
        jumpSeconds = in.readInt();
        monitorType = in.readInt();
        imageDuration = in.readInt();
        duration = in.readInt();
        audioDuration = in.readInt();
        attachImageDuration = in.readInt();
        moreInteraction = in.readInt();
        moreInteractionIcon = in.readString();
        moreInteractionType = in.readInt();
        moreInteractionImage = in.readString();
        moreInteractionDestUrl = in.readString();
        moreInteractionDisplayDuration = in.readInt();
        moreInteractionIconDisplayOption = in.readInt();
        moreInteractionText = in.readString();
        jump = in.readInt();
        adPlayTimestamps = in.createStringArrayList();
        subtype = in.readInt();
        sessionId = in.readString();
        attachWidth = in.readInt();
        attachHeight = in.readInt();
        moreInteractionWidth = in.readInt();
        moreInteractionHeight = in.readInt();
    }

    /**
     * Android finds this field by the name CREATOR to unparcel the class; createFromParcel hands
     * the Parcel to the protected constructor, and newArray lets arrays of details be unparceled.
     */
    public static final Creator<AdvertisingDetails> CREATOR = new Creator<AdvertisingDetails>() {
        @Override
        public AdvertisingDetails createFromParcel(Parcel in) {
            return new AdvertisingDetails(in);
        }

        @Override
        public AdvertisingDetails[] newArray(int size) {
            return new AdvertisingDetails[size];
        }
    };

    /**
     * The argument order copies the parcel order, not the field declaration order, so the four
     * width and height parameters come last; with so many int parameters in a row, swapped
     * arguments still compile.
     */
    public AdvertisingDetails(Long creativeId, int adZoneId, int adType, int width, int height, String imageUrl, String attachImageUrl, String audioUrl, String clickMonitorUrl, String pvMonitorUrl, int jumpSeconds, int monitorType, int imageDuration, int duration, int audioDuration, int attachImageDuration, int moreInteraction, String moreInteractionIcon, int moreInteractionType, String moreInteractionImage, String moreInteractionDestUrl, int moreInteractionDisplayDuration, int moreInteractionIconDisplayOption, String moreInteractionText, int jump, List<String> adPlayTimestamps, int subtype, String sessionId, int attachWidth, int attachHeight, int moreInteractionWidth, int moreInteractionHeight) {
        this.creativeId = creativeId;
        this.adZoneId = adZoneId;
        this.adType = adType;
        this.width = width;
        this.height = height;
        this.imageUrl = imageUrl;
        this.attachImageUrl = attachImageUrl;
        this.audioUrl = audioUrl;
        this.clickMonitorUrl = clickMonitorUrl;
        this.pvMonitorUrl = pvMonitorUrl;
        this.jumpSeconds = jumpSeconds;
        this.monitorType = monitorType;
        this.imageDuration = imageDuration;
        this.duration = duration;
        this.audioDuration = audioDuration;
        this.attachImageDuration = attachImageDuration;
        this.moreInteraction = moreInteraction;
        this.moreInteractionIcon = moreInteractionIcon;
        this.moreInteractionType = moreInteractionType;
        this.moreInteractionImage = moreInteractionImage;
        this.moreInteractionDestUrl = moreInteractionDestUrl;
        this.moreInteractionDisplayDuration = moreInteractionDisplayDuration;
        this.moreInteractionIconDisplayOption = moreInteractionIconDisplayOption;
        this.moreInteractionText = moreInteractionText;
        this.jump = jump;
        this.adPlayTimestamps = adPlayTimestamps;
        this.subtype = subtype;
        this.sessionId = sessionId;
        this.attachWidth = attachWidth;
        this.attachHeight = attachHeight;
        this.moreInteractionWidth = moreInteractionWidth;
        this.moreInteractionHeight = moreInteractionHeight;
    }

    public Long getCreativeId() {
        return creativeId;
    }

    /**
     * Takes a primitive long and autoboxes it. An int literal picks this overload because widening
     * wins over boxing. Only the Long overload further down accepts null.
     */
    public void setCreativeId(long creativeId) {
        this.creativeId = creativeId;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getAttachImageUrl() {
        return attachImageUrl;
    }

    public void setAttachImageUrl(String attachImageUrl) {
        this.attachImageUrl = attachImageUrl;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getClickMonitorUrl() {
        return clickMonitorUrl;
    }

    public void setClickMonitorUrl(String clickMonitorUrl) {
        this.clickMonitorUrl = clickMonitorUrl;
    }

    public String getPvMonitorUrl() {
        return pvMonitorUrl;
    }

    public void setPvMonitorUrl(String pvMonitorUrl) {
        this.pvMonitorUrl = pvMonitorUrl;
    }

    public int getJumpSeconds() {
        return jumpSeconds;
    }

    public void setJumpSeconds(int jumpSeconds) {
        this.jumpSeconds = jumpSeconds;
    }

    public int getMonitorType() {
        return monitorType;
    }

    public void setMonitorType(int monitorType) {
        this.monitorType = monitorType;
    }

    public int getImageDuration() {
        return imageDuration;
    }

    public void setImageDuration(int imageDuration) {
        this.imageDuration = imageDuration;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getAudioDuration() {
        return audioDuration;
    }

    public void setAudioDuration(int audioDuration) {
        this.audioDuration = audioDuration;
    }

    public int getAttachImageDuration() {
        return attachImageDuration;
    }

    public void setAttachImageDuration(int attachImageDuration) {
        this.attachImageDuration = attachImageDuration;
    }

    public int getMoreInteraction() {
        return moreInteraction;
    }

    public void setMoreInteraction(int moreInteraction) {
        this.moreInteraction = moreInteraction;
    }

    public String getMoreInteractionIcon() {
        return moreInteractionIcon;
    }

    public void setMoreInteractionIcon(String moreInteractionIcon) {
        this.moreInteractionIcon = moreInteractionIcon;
    }

    public int getMoreInteractionType() {
        return moreInteractionType;
    }

    public void setMoreInteractionType(int moreInteractionType) {
        this.moreInteractionType = moreInteractionType;
    }

    public String getMoreInteractionImage() {
        return moreInteractionImage;
    }

    public void setMoreInteractionImage(String moreInteractionImage) {
        this.moreInteractionImage = moreInteractionImage;
    }

    public String getMoreInteractionDestUrl() {
        return moreInteractionDestUrl;
    }

    public void setMoreInteractionDestUrl(String moreInteractionDestUrl) {
        this.moreInteractionDestUrl = moreInteractionDestUrl;
    }

    public int getMoreInteractionDisplayDuration() {
        return moreInteractionDisplayDuration;
    }

    public void setMoreInteractionDisplayDuration(int moreInteractionDisplayDuration) {
        this.moreInteractionDisplayDuration = moreInteractionDisplayDuration;
    }

    public int getMoreInteractionIconDisplayOption() {
        return moreInteractionIconDisplayOption;
    }

    public void setMoreInteractionIconDisplayOption(int moreInteractionIconDisplayOption) {
        this.moreInteractionIconDisplayOption = moreInteractionIconDisplayOption;
    }

    public String getMoreInteractionText() {
        return moreInteractionText;
    }

    public void setMoreInteractionText(String moreInteractionText) {
        this.moreInteractionText = moreInteractionText;
    }

    /**
     * Returns the int field jump, the same value getJump returns.
     */
    public int isJump() {
        return jump;
    }

    public void setJump(int jump) {
        this.jump = jump;
    }

    public List<String> getAdPlayTimestamps() {
        return adPlayTimestamps;
    }

    public void setAdPlayTimestamps(List<String> adPlayTimestamps) {
        this.adPlayTimestamps = adPlayTimestamps;
    }

    public int getSubtype() {
        return subtype;
    }

    public void setSubtype(int subtype) {
        this.subtype = subtype;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getAdZoneId() {
        return adZoneId;
    }

    public void setAdZoneId(int adZoneId) {
        this.adZoneId = adZoneId;
    }

    public int getJump() {
        return jump;
    }

    /**
     * Accepts null, unlike the long overload above, so it is the way to clear the id.
     */
    public void setCreativeId(Long creativeId) {
        this.creativeId = creativeId;
    }

    @Override
    public String toString() {
        // Lists every field except attachWidth, attachHeight, moreInteractionWidth and
        // moreInteractionHeight; String fields are wrapped in single quotes, so a null shows as
        // 'null'.
        return "AdvertisingDetails{" +
                "creativeId=" + creativeId +
                ", adZoneId=" + adZoneId +
                ", adType=" + adType +
                ", width=" + width +
                ", height=" + height +
                ", imageUrl='" + imageUrl + '\'' +
                ", attachImageUrl='" + attachImageUrl + '\'' +
                ", audioUrl='" + audioUrl + '\'' +
                ", clickMonitorUrl='" + clickMonitorUrl + '\'' +
                ", pvMonitorUrl='" + pvMonitorUrl + '\'' +
                ", jumpSeconds=" + jumpSeconds +
                ", monitorType=" + monitorType +
                ", imageDuration=" + imageDuration +
                ", duration=" + duration +
                ", audioDuration=" + audioDuration +
                ", attachImageDuration=" + attachImageDuration +
                ", moreInteraction=" + moreInteraction +
                ", moreInteractionIcon='" + moreInteractionIcon + '\'' +
                ", moreInteractionType=" + moreInteractionType +
                ", moreInteractionImage='" + moreInteractionImage + '\'' +
                ", moreInteractionDestUrl='" + moreInteractionDestUrl + '\'' +
                ", moreInteractionDisplayDuration=" + moreInteractionDisplayDuration +
                ", moreInteractionIconDisplayOption=" + moreInteractionIconDisplayOption +
                ", moreInteractionText='" + moreInteractionText + '\'' +
                ", jump=" + jump +
                ", adPlayTimestamps=" + adPlayTimestamps +
                ", subtype=" + subtype +
                ", sessionId='" + sessionId + '\'' +
                '}';
    }

    public int getAttachWidth() {
        return attachWidth;
    }

    public void setAttachWidth(int attachWidth) {
        this.attachWidth = attachWidth;
    }

    public int getAttachHeight() {
        return attachHeight;
    }

    public void setAttachHeight(int attachHeight) {
        this.attachHeight = attachHeight;
    }

    public int getMoreInteractionWidth() {
        return moreInteractionWidth;
    }

    public void setMoreInteractionWidth(int moreInteractionWidth) {
        this.moreInteractionWidth = moreInteractionWidth;
    }

    public int getMoreInteractionHeight() {
        return moreInteractionHeight;
    }

    public void setMoreInteractionHeight(int moreInteractionHeight) {
        this.moreInteractionHeight = moreInteractionHeight;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue rather than writeLong because creativeId may be null; it writes a type tag
        // ahead of the value, which readValue in the Parcel constructor relies on.
        dest.writeValue(creativeId);
        dest.writeInt(adZoneId);
        dest.writeInt(adType);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(imageUrl);
        dest.writeString(attachImageUrl);
        dest.writeString(audioUrl);
        dest.writeString(clickMonitorUrl);
        dest.writeString(pvMonitorUrl);
        dest.writeInt(jumpSeconds);
        dest.writeInt(monitorType);
        dest.writeInt(imageDuration);
        dest.writeInt(duration);
        dest.writeInt(audioDuration);
        dest.writeInt(attachImageDuration);
        dest.writeInt(moreInteraction);
        dest.writeString(moreInteractionIcon);
        dest.writeInt(moreInteractionType);
        dest.writeString(moreInteractionImage);
        dest.writeString(moreInteractionDestUrl);
        dest.writeInt(moreInteractionDisplayDuration);
        dest.writeInt(moreInteractionIconDisplayOption);
        dest.writeString(moreInteractionText);
        dest.writeInt(jump);
        // Writes the size, or -1 for a null list, and then each string; createStringArrayList
        // reads that back and returns null for -1.
        dest.writeStringList(adPlayTimestamps);
        dest.writeInt(subtype);
        dest.writeString(sessionId);
        // These four come after sessionId in the stream although they are declared earlier; keep
        // this order in step with the Parcel constructor.
        dest.writeInt(attachWidth);
        dest.writeInt(attachHeight);
        dest.writeInt(moreInteractionWidth);
        dest.writeInt(moreInteractionHeight);
    }

    @Override
    public int describeContents() {
        // Zero, since no file descriptors are written, only primitives, strings, a boxed Long and
        // a string list.
        return 0;
    }
}
