/*
 * Generic Gson result for music responses: one field of caller-chosen type RESULT is filled from
 * whichever of several listed JSON keys is present, alongside a sub_ret code. When more than one
 * listed key appears, Gson keeps the value read last.
 */
package com.pelvolio.opensdk.api.music.qq.model;

import com.google.gson.annotations.SerializedName;
import com.pelvolio.opensdk.http.core.Response;

/**
 * <p>音乐请求结果的封装</p>
 *
 */
public class BaseMusicResult<RESULT> extends Response {

    /**
     * 因为腾讯定义的字段名不确定，所以在这里尽量把能匹配的数据名称都放上去
     */

    @SerializedName(value = "songlist",
            alternate = {"data", "order_list", "group_list", "album_list", "singer_list", "groups",
                    "category_detail", "category_ablum", "song_list","song_lyric","vip_info"})
    private RESULT result;

    /**
     * Read from "sub_ret"; stays 0 when the key is absent.
     */
    @SerializedName(value = "sub_ret")
    private int  subRet;





    public int getSubRet() {
        return subRet;
    }

    public void setSubRet(int subRet) {
        this.subRet = subRet;
    }

    public RESULT getResult() {
        return result;
    }

    public void setResult(RESULT result) {
        this.result = result;
    }
}
