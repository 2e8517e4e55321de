/*
 * Gson model of one live push entry: ids, notice text and URL, an icon, a status read as text, and
 * nested details under livePlayDetailDto. LiveInfoMapper turns lists of it into LiveEvents.
 */
package com.pelvolio.kradio.player.radiolive.impl;

import com.google.gson.annotations.SerializedName;

public class LivePushInfo {

    @SerializedName("playBackStatus")
    public boolean playBackStatus;
    @SerializedName("playBackEnd")
    public long playBackEnd;
    @SerializedName("livePlayDetailDto")
    public LiveDetails livePlayDetailDto;
    @SerializedName("icon")
    public String icon;
    @SerializedName("status")
    public String status;
    @SerializedName("liveStart")
    public long liveStart;
    @SerializedName("notice")
    public String notice;
    @SerializedName("noticeUrl")
    public String noticeUrl;
    @SerializedName("radioId")
    public long radioId;
    @SerializedName("liveId")
    public long liveId;
    /**
     * The key here is liveProgramId, while the nested details use programId.
     */
    @SerializedName("liveProgramId")
    public long liveProgramId;
}
