package com.pelvolio.sdk.core.statistics;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

/**
 * 打点事件
 */
public abstract class Event {

    /** 普通事件类型 */
    public static final int TYPE_COMMON = 1;
    /** 异常事件类型 */
    public static final int TYPE_ERROR = 2;
    /**回收事件*/
    public static final int TYPE_RECYCLE = 3;

    /** 口播汇报类型-主播 */
    public static final int TYPE_PODCAST_ANCHOR = 1;
    /** 口播汇报类型-用户 */
    public static final int TYPE_PODCAST_USER= 2;

    /** 口播模式-mic */
    public static final int TYPE_PODCAST_MODE_MIC = 1;
    /** 口播模式-静音 */
    public static final int TYPE_PODCAST_MODE_MUTE = 2;


    private long id;
    private int type;

    /**
     * 获取id
     * @return id
     */
    public long getId() {
        return id;
    }

    /**
     * 设置id
     * @param id id
     */
    public void setId(long id) {
        this.id = id;
    }

    /**
     * 获取type
     * @return type
     */
    int getType() {
        // CommonEvent, ErrorEvent and RecycleEvent override this with fixed constants, so setType
        // has no effect on them. The podcast constants reuse the values 1 and 2, so type values
        // from different groups must not be compared with each other.
        return type;
    }

    /**
     * 设置type
     * @param type type
     */
    void setType(int type) {
        this.type = type;
    }

    /**
     * 转为json
     * @return Json对象
     * @throws JSONException Json异常
     */
    public JSONObject toJson() throws JSONException {
        // Returns an empty object. Subclasses call super.toJson() and add their keys to it.
        JSONObject jsonObject = new JSONObject();
        return jsonObject;
    }

    /**
     * 解析JSON字符串
     * @param json String
     */
    public void parse(String json) {

    }
}
