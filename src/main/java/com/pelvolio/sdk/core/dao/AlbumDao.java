/*
 * Builds album, radio, category and recommendation queries and hands each result to the caller's
 * JsonResultCallback instead of returning it. Every method branches on Api.getUseType(). When it
 * is 0 or 1, the parameters go into a string map that is handed to XDaoImpl together with a fixed
 * request code for that endpoint. Otherwise the method formats an HTTP URL, sets on the callback a
 * fastjson TypeReference for the expected response shape, and queues the request through
 * BaseDao.addRequest.
 */
package com.pelvolio.sdk.core.dao;

import android.text.TextUtils;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Request;
import com.pelvolio.sdk.core.model.AlbumListData;
import com.pelvolio.sdk.core.model.AlbumShowDetailData;
import com.pelvolio.sdk.core.model.CommonRadioAlbum;
import com.pelvolio.sdk.core.model.CommonRadioPGC;
import com.pelvolio.sdk.core.model.CtgAlbumListData;
import com.pelvolio.sdk.core.model.CtgData;
import com.pelvolio.sdk.core.model.RecommendListData;
import com.pelvolio.sdk.core.model.SelectionAlbumData;
import com.pelvolio.sdk.core.response.CommonListResponse;
import com.pelvolio.sdk.core.response.CommonResponse;
import com.pelvolio.sdk.core.util.StringUtil;
import com.pelvolio.sdk.library.gkdao.factory.XDaoImpl;
import com.pelvolio.sdk.library.gknetwork.factory.Api;
import com.pelvolio.sdk.vehicle.JsonResultCallback;
import com.pelvolio.sdk.vehicle.KlSdkVehicle;

import java.util.HashMap;
import java.util.Map;

public class AlbumDao extends BaseDao {

    /**
     * The priority is set in the constructor so that it is already in place before any method
     * below queues a request; the tag goes to BaseDao unchanged.
     */
    public AlbumDao(String tag) {
        super(tag);
        setPriority(Request.Priority.IMMEDIATE);
    }

    public void getAlbumInfo(String aids, JsonResultCallback<CommonListResponse<CommonRadioAlbum>> callback) {

        // use types 0 and 1 go through the local data layer instead of a direct HTTP request
        if (Api.getUseType() == 0 || Api.getUseType() == 1) {
            Map map = new HashMap();
            // A null or empty id string leaves the ids key out of the map, while the HTTP branch
            // still puts aids into the URL as given.
            if (!TextUtils.isEmpty(aids)) {
                map.put("ids", aids);
            }

            // The return stops the request from also being sent over HTTP through the branch
            // below.
            XDaoImpl.getInstance().handleNetDataNoCache(callback, map, 5903);
            return;
        }

        String url = StringUtil.format("http://api.radio.example/v2/album/detail?ids=%s", aids);
        // The anonymous subclass keeps the full generic type CommonListResponse<CommonRadioAlbum>
        // at runtime so the callback can parse into it; it has to be set before addRequest queues
        // the call.
        callback.setTypeReference(new TypeReference<CommonListResponse<CommonRadioAlbum>>() {
        });

        addRequest(url, callback);
    }

    public void getPgcInfo(long aid, JsonResultCallback<CommonResponse<CommonRadioPGC>> callback) {

        if (Api.getUseType() == 0 || Api.getUseType() == 1) {
            Map map = new HashMap();
            // The long album id is sent under the key rid, the same name the HTTP query uses.
            map.put("rid", String.valueOf(aid));

            XDaoImpl.getInstance().handleNetDataNoCache(callback, map, 5904);
            return;
        }


        String url = StringUtil.format("http://api.radio.example/v2/radio/detail?rid=%d", aid);
        callback.setTypeReference(new TypeReference<CommonResponse<CommonRadioPGC>>() {
        });

        addRequest(url, callback);
    }

    public void getCtgAlbumList(int cid, int sortType, int pageNum, int pageSize, JsonResultCallback<CommonResponse<CtgAlbumListData>> callback) {

        if (Api.getUseType() == 0 || Api.getUseType() == 1) {
            Map map = new HashMap();
            map.put("cid", String.valueOf(cid));
            map.put("sorttype", String.valueOf(sortType));
            map.put("pagenum", String.valueOf(pageNum));
            // The map keys match the query names in the URL below; for example, cid 3, sortType 1,
            // pageNum 2 and pageSize 20 give cid=3&sorttype=1&pagenum=2&pagesize=20.
            map.put("pagesize", String.valueOf(pageSize));

            XDaoImpl.getInstance().handleNetDataNoCache(callback, map, 5905);
            return;
        }

        String url = StringUtil.format("http://api.radio.example/v2/album/list?cid=%d&sorttype=%d&pagenum=%d&pagesize=%d",
                cid, sortType, pageNum, pageSize);
        callback.setTypeReference(new TypeReference<CommonResponse<CtgAlbumListData>>() {
        });

        addRequest(url, callback);
    }

    public void getCtgPGCList(int cid, JsonResultCallback<CommonListResponse<CommonRadioPGC>> callback) {

        if (Api.getUseType() == 0 || Api.getUseType() == 1) {
            Map map = new HashMap();
            // The category id is the only parameter; the local branch and the HTTP branch both
            // send it as cid.
            map.put("cid", String.valueOf(cid));

            XDaoImpl.getInstance().handleNetDataNoCache(callback, map, 5906);
            return;
        }

        String url = StringUtil.format("http://api.radio.example/v2/typeradio/list?cid=%d", cid);
        callback.setTypeReference(new TypeReference<CommonListResponse<CommonRadioPGC>>() {
        });

        addRequest(url, callback);
    }

    public void getRelateAlbumList(long aid, int length, JsonResultCallback<CommonListResponse<AlbumShowDetailData>> callback) {

        if (Api.getUseType() == 0 || Api.getUseType() == 1) {
            Map map = new HashMap();
            map.put("aid", String.valueOf(aid));
            map.put("length", String.valueOf(length));

            XDaoImpl.getInstance().handleNetDataNoCache(callback, map, 5907);
            return;
        }

        // For example, aid 100 and length 5 produce related?aid=100&length=5, the same two values
        // the map carries under aid and length.
        String url = StringUtil.format("http://api.radio.example/v2/album/related?aid=%d&length=%d", aid, length);
        callback.setTypeReference(new TypeReference<CommonListResponse<AlbumShowDetailData>>() {
        });

        addRequest(url, callback);
    }

    public void getHotTopAlbumList(String type, int pageNum, int pageSize, JsonResultCallback<CommonResponse<AlbumListData>> callback) {

        if (Api.getUseType() == 0 || Api.getUseType() == 1) {
            Map map = new HashMap();
            // A null or empty type is left out of the map, but the HTTP branch still formats type
            // into the URL with %s.
            if (!TextUtils.isEmpty(type)) {
                map.put("type", type);
            }

            map.put("pagenum", String.valueOf(pageNum));
            map.put("pagesize", String.valueOf(pageSize));

            XDaoImpl.getInstance().handleNetDataNoCache(callback, map, 5908);
            return;
        }

        String url = StringUtil.format("http://api.radio.example/v2/album/top?type=%s&pagenum=%d&pagesize=%d", type,
                pageNum, pageSize);
        callback.setTypeReference(new TypeReference<CommonResponse<AlbumListData>>() {
        });

        addRequest(url, callback);
    }

    /**
     * requestCode reaches only the three-argument addRequest on the HTTP branch; the local branch
     * does not pass it on.
     */
    public void getRecommendList(int pageNum, int pageSize, JsonResultCallback<CommonResponse<RecommendListData>> callback, int requestCode) {

        if (Api.getUseType() == 0 || Api.getUseType() == 1) {
            KlSdkVehicle klSdkVehicle = KlSdkVehicle.getInstance();
            Map map = new HashMap();
            map.put("pagenum", String.valueOf(pageNum));
            map.put("pagesize", String.valueOf(pageSize));
            // Null coordinates become empty strings in the map, while the HTTP branch formats
            // getLon() and getLat() directly into the URL.
            map.put("lon", klSdkVehicle.getLon() == null ? "" : klSdkVehicle.getLon());
            map.put("lat", klSdkVehicle.getLat() == null ? "" : klSdkVehicle.getLat());

            // Unlike the other methods, this uses handleNetData4Cache and passes a Gson TypeToken,
            // whose anonymous subclass captures CommonResponse<RecommendListData> for parsing on
            // the local path.
            XDaoImpl.getInstance().handleNetData4Cache(callback, map, 5909, new com.google.gson.reflect.TypeToken<
                        CommonResponse<RecommendListData>>() {
            }.getType());
            return;
        }

        KlSdkVehicle klSdkVehicle = KlSdkVehicle.getInstance();
        String url = StringUtil.format("http://api.radio.example/v2/operate?pagenum=%d&pagesize=%d&lon=%s&lat=%s", pageNum, pageSize
                , klSdkVehicle.getLon(), klSdkVehicle.getLat());
        callback.setTypeReference(new TypeReference<CommonResponse<RecommendListData>>() {
        });

        addRequest(url, callback, requestCode);
    }

    /**
     * On the local branch this builds the same map and passes the same request code, 5909, as
     * getRecommendList; only the HTTP branch differs, since it requests the radioLable list
     * instead of operate.
     */
    public void getRecommendPGCList(int pageNum, int pageSize,
            JsonResultCallback<CommonResponse<RecommendListData>> callback, int requestCode) {

        if (Api.getUseType() == 0 || Api.getUseType() == 1) {
            KlSdkVehicle klSdkVehicle = KlSdkVehicle.getInstance();
            Map map = new HashMap();
            map.put("pagenum", String.valueOf(pageNum));
            map.put("pagesize", String.valueOf(pageSize));
            map.put("lon", klSdkVehicle.getLon() == null ? "" : klSdkVehicle.getLon());
            map.put("lat", klSdkVehicle.getLat() == null ? "" : klSdkVehicle.getLat());

            XDaoImpl.getInstance().handleNetData4Cache(callback, map, 5909, new com.google.gson.reflect.TypeToken<
                        CommonResponse<RecommendListData>>() {
            }.getType());
            return;
        }

        KlSdkVehicle klSdkVehicle = KlSdkVehicle.getInstance();
        String url = StringUtil.format("http://api.radio.example/v2/radioLable/list?pagenum=%d&pagesize=%d&lon=%s&lat=%s", pageNum, pageSize
                , klSdkVehicle.getLon(), klSdkVehicle.getLat());
        callback.setTypeReference(new TypeReference<CommonResponse<RecommendListData>>() {
        });

        addRequest(url, callback, requestCode);
    }

    public void getPgcCtgList(JsonResultCallback<CommonListResponse<CtgData>> callback) {
        if (Api.getUseType() == 0 || Api.getUseType() == 1) {
            // The map is null because this endpoint takes no parameters.
            XDaoImpl.getInstance().handleNetDataNoCache(callback, null, 5910);
            return;
        }

        String url = "http://api.radio.example/v2/category/radio";
        callback.setTypeReference(new TypeReference<CommonListResponse<CtgData>>() {
        });

        addRequest(url, callback);
    }

    public void getSelectionList(JsonResultCallback<CommonListResponse<SelectionAlbumData>> callback) {

        if (Api.getUseType() == 0 || Api.getUseType() == 1) {
            XDaoImpl.getInstance().handleNetDataNoCache(callback, null, 5911);
            return;
        }

        // The URL has no query parameters, so it is used as a fixed string without formatting.
        String url = "http://api.radio.example/v2/carlabelinfo/get";
        callback.setTypeReference(new TypeReference<CommonListResponse<SelectionAlbumData>>() {
        });

        addRequest(url, callback);
    }

}
