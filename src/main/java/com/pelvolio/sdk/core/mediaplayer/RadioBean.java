/*
 * Describes one playable source, either a radio or album or a single audio, as flat fields filled
 * by static factories from the SDK model types. rbType tells them apart: NORMAL_TYPE is the
 * default for radio and album entries, while AUDIO_TYPE marks a bean that wraps one audio, for
 * which the factories set radioType to "0" and put the id in audioId. The bean also carries album
 * paging state and an optional audio list. Every factory returns null when its input is null.
 */
package com.pelvolio.sdk.core.mediaplayer;

import com.pelvolio.sdk.core.model.AudioInfo;
import com.pelvolio.sdk.core.model.CommonRadioAlbum;
import com.pelvolio.sdk.core.model.CommonRadioBase;
import com.pelvolio.sdk.core.model.RecommendData;
import com.pelvolio.sdk.core.util.StringUtil;

import java.util.ArrayList;

public class RadioBean {
    public static final int NORMAL_TYPE = 0;
    public static final int AUDIO_TYPE = 1;
    private long radioId;
    private long audioId;
    private String radioType;
    private String radioName;
    private String radioPic;
    /**
     * Defaults to 1; only transformAlbumAudioListInfo overwrites it.
     */
    private int orderMode = 1;
    private ArrayList<AudioInfo> audioInfos;
    private int position;
    /**
     * Both page numbers default to 1 until transformAlbumAudioListInfo sets them.
     */
    private int nextPageNum = 1;
    private int prePageNum = 1;
    private String clockId;
    /**
     * -1 until transformCommonRadio copies a type id.
     */
    private int typeId = -1;
    private boolean isOffline;
    private int rbType = NORMAL_TYPE;
    private int cId;

    /**
     * Set only by transformAlbumAudioInfo, to the source AudioInfo itself.
     */
    private AudioInfo curAudioInfo;

    public AudioInfo getCurAudioInfo() {
        return curAudioInfo;
    }

    public void setCurAudioInfo(AudioInfo curAudioInfo) {
        this.curAudioInfo = curAudioInfo;
    }

    public boolean isOffline() {
        return isOffline;
    }

    public void setOffline(boolean isOffline) {
        this.isOffline = isOffline;
    }

    /**
     * Presents a single audio as its album: album id, name and picture fill the radio fields,
     * while the audio id and the AudioInfo object are kept.
     */
    static RadioBean transformAlbumAudioInfo(AudioInfo audioInfo) {
        RadioBean radioBean = null;
        if (audioInfo != null) {
            radioBean = new RadioBean();
            radioBean.setAudioId(audioInfo.getAudioId());
            radioBean.setRadioId(audioInfo.getAlbumId());
            radioBean.setRadioName(audioInfo.getAlbumName());
            radioBean.setRadioPic(audioInfo.getAlbumPic());
            radioBean.setRadioType("0");
            radioBean.setRbType(AUDIO_TYPE);
            radioBean.setCurAudioInfo(audioInfo);
        }
        return radioBean;
    }

    public static RadioBean transformCommonRadio(CommonRadioBase commonRadioBase) {

        RadioBean radioBean = null;

        if (commonRadioBase != null) {

            radioBean = new RadioBean();

            // The numeric type becomes a string so it can be compared with "0" and "3" and stored
            // as radioType; e.g. 3 gives "3".
            String radioType = String.valueOf(commonRadioBase.getType());

            // Types 0 and 3 keep their id as a radio id. Any other type becomes "0" with the id
            // stored as audioId, radioId left 0 and rbType AUDIO_TYPE.
            if ("0".equals(radioType) || "3".equals(radioType)) {
                radioBean.setRadioType(radioType);
                radioBean.setRadioId(commonRadioBase.getId());
            } else {
                radioBean.setRadioType("0");
                radioBean.setAudioId(commonRadioBase.getId());
                radioBean.setRbType(AUDIO_TYPE);
            }

            radioBean.setRadioName(commonRadioBase.getName());
            radioBean.setTypeId(commonRadioBase.getTypeId());
            radioBean.setRadioPic(commonRadioBase.getImg());
        }

        return radioBean;
    }

    /**
     * pageNum becomes prePageNum and nextPage becomes nextPageNum. A null or empty list leaves
     * audioInfos null, and a non-empty one is stored by reference; rbType stays NORMAL_TYPE.
     */
    public static RadioBean transformAlbumAudioListInfo(CommonRadioAlbum albumInfo, int orderMode, ArrayList<AudioInfo> listInfos, int position,  int pageNum, int nextPage) {

        RadioBean radioBean = null;
        if(albumInfo != null) {

            radioBean = new RadioBean();
            radioBean.setRadioId(albumInfo.getId());
            radioBean.setRadioType(String.valueOf(albumInfo.getType()));
            radioBean.setRadioName(albumInfo.getName());
            radioBean.setRadioPic(albumInfo.getImg());
            radioBean.setOrderMode(orderMode);

            if (listInfos != null && listInfos.size() > 0) {
                radioBean.setAudioInfos(listInfos);
            }

            radioBean.setPosition(position);
            radioBean.setNextPageNum(nextPage);
            radioBean.setPrePageNum(pageNum);
        }
        return radioBean;
    }

    /**
     * Only types "0", "3" and "1" yield a bean; "11" and any other type return null.
     */
    public static RadioBean transformRecommend(RecommendData recommendData)
    {
        RadioBean radioBean = null;
        if(recommendData != null)
        {
            String type = String.valueOf(recommendData.getRtype());
            if("0".equals(type) || "3".equals(type))
            {
                long id = 0;
                String value = recommendData.getRvalue();
                // A value that is not all digits leaves the id 0 and still builds a bean; a digit
                // string too large for a long throws NumberFormatException and makes the method
                // return null.
                if (StringUtil.isDigitsOnly(value)) {
                    try {
                        id = Long.parseLong(value);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        return null;
                    }
                }

                radioBean = new RadioBean();
                radioBean.setRadioId(id);
                radioBean.setRadioName(recommendData.getRname());
                radioBean.setRadioPic(recommendData.getImage());
                radioBean.setRadioType(type);
            }
            else if("1".equals(type))
            {
                // Type "1" is a single audio: the id goes to audioId and no name is copied.
                long id = 0;
                String value = recommendData.getRvalue();
                if (StringUtil.isDigitsOnly(value)) {
                    try {
                        id = Long.parseLong(value);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        return null;
                    }
                }
                radioBean = new RadioBean();
                radioBean.setAudioId(id);
                radioBean.setRadioPic(recommendData.getImage());
                radioBean.setRbType(AUDIO_TYPE);
                radioBean.setRadioType("0");
            }
            else if("11".equals(type))
            {
                // 专题类型不生成RadioBean，返回null
            }
        }

        return radioBean;
    }

    public long getRadioId() {
        return radioId;
    }

    public void setRadioId(long radioId) {
        this.radioId = radioId;
    }

    public long getAudioId() {
        return audioId;
    }

    public void setAudioId(long audioId) {
        this.audioId = audioId;
    }

    public String getRadioType() {
        return radioType;
    }

    public void setRadioType(String radioType) {
        this.radioType = radioType;
    }

    public String getRadioName() {
        return radioName;
    }

    public void setRadioName(String radioName) {
        this.radioName = radioName;
    }


    public String getRadioPic() {
        return radioPic;
    }

    public void setRadioPic(String radioPic) {
        this.radioPic = radioPic;
    }

    public int getOrderMode() {
        return orderMode;
    }

    public void setOrderMode(int orderMode) {
        this.orderMode = orderMode;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getNextPageNum() {
        return nextPageNum;
    }

    public void setNextPageNum(int nextPageNum) {
        this.nextPageNum = nextPageNum;
    }


    public String getClockId() {
        return clockId;
    }

    public void setClockId(String clockId) {
        this.clockId = clockId;
    }

    public ArrayList<AudioInfo> getAudioInfos() {
        return audioInfos;
    }

    /**
     * Stores the caller's list by reference, so later changes to it show through this bean.
     */
    public void setAudioInfos(ArrayList<AudioInfo> listInfos) {
        this.audioInfos = listInfos;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public int getRbType() {
        return rbType;
    }

    public void setRbType(int rbType) {
        this.rbType = rbType;
    }

    public int getcId() {
        return cId;
    }

    public void setcId(int cId) {
        this.cId = cId;
    }

    public int getPrePageNum() {
        return prePageNum;
    }

    public void setPrePageNum(int pre) {
        this.prePageNum = pre;
    }
}
