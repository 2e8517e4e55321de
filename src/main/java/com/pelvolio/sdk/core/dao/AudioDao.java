/*
 * Builds queries for single audio items, batches of audio items, radio playlists, album playlists
 * and car label info, and delivers each result through a JsonResultCallback. Every method except
 * getCarlabelinfolist first checks Api.getUseType(). For 0 or 1, the method hands a parameter map
 * and a request code to XDaoImpl and returns. Otherwise it formats a URL, sets a fastjson
 * TypeReference on the callback, and queues the request through BaseDao.addRequest.
 * getCarlabelinfolist always takes the HTTP path.
 */
package com.pelvolio.sdk.core.dao;

import android.text.TextUtils;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Request;
import com.pelvolio.sdk.core.model.AlbumAudioListData;
import com.pelvolio.sdk.core.model.AudioInfo;
import com.pelvolio.sdk.core.model.CarlabelData;
import com.pelvolio.sdk.core.response.CommonListResponse;
import com.pelvolio.sdk.core.response.CommonResponse;
import com.pelvolio.sdk.core.util.StringUtil;
import com.pelvolio.sdk.library.gkdao.factory.XDaoImpl;
import com.pelvolio.sdk.library.gknetwork.factory.Api;
import com.pelvolio.sdk.vehicle.JsonResultCallback;
import com.pelvolio.sdk.vehicle.KlSdkVehicle;

import java.util.HashMap;
import java.util.Map;

public class AudioDao extends BaseDao {

    /**
     * The constructor sets IMMEDIATE priority through BaseDao, so it is in place before any method
     * here queues a request.
     */
    public AudioDao(String tag) {
        super(tag);
        setPriority(Request.Priority.IMMEDIATE);
    }

    /**
     * The single id goes under the key id; the result type is CommonResponse, not the list
     * response used by getAudiosInfo.
     */
    public void getAudioInfo(long audioId, JsonResultCallback<CommonResponse<AudioInfo>> callback) {
        // use types 0 and 1 go through the local data layer instead of a direct HTTP request
        if (Api.getUseType() == 0 || Api.getUseType() == 1) {
            Map map = new HashMap();
            map.put("id", String.valueOf(audioId));

            XDaoImpl.getInstance().handleNetDataNoCache(callback, map, 5912);
            return;
        }

        String url = StringUtil.format("http://api.radio.example/v2/audio/detail?id=%d", audioId);
        callback.setTypeReference(new TypeReference<CommonResponse<AudioInfo>>() {
        });

        addRequest(url, callback);
    }

    public void getAudiosInfo(String audioIds, JsonResultCallback<CommonListResponse<AudioInfo>> callback) {
        if (Api.getUseType() == 0 || Api.getUseType() == 1) {
            Map map = new HashMap();
            // A null or empty id string drops the ids key from the map, while the HTTP branch
            // still formats audioIds into the URL.
            if (!TextUtils.isEmpty(audioIds)) {
                map.put("ids", String.valueOf(audioIds));
            }

            XDaoImpl.getInstance().handleNetDataNoCache(callback, map, 5913);
            return;
        }

        String url = StringUtil.format("http://api.radio.example/v2/audio/details?ids=%s", audioIds);

        callback.setTypeReference(new TypeReference<CommonListResponse<AudioInfo>>() {
        });

        addRequest(url, callback);
    }

    public void getPGCPlaylist(long rid, String clockId, JsonResultCallback<CommonListResponse<AudioInfo>> callback) {

        if (Api.getUseType() == 0 || Api.getUseType() == 1) {
            Map map = new HashMap();
            map.put("rid", String.valueOf(rid));
            // clockId is optional on the local branch only. The HTTP branch always formats it with
            // %s and also appends lon and lat, which the map never carries.
            if (!TextUtils.isEmpty(clockId)) {
                map.put("clockid", String.valueOf(clockId));
            }

            XDaoImpl.getInstance().handleNetDataNoCache(callback, map, 5914);
            return;
        }

        KlSdkVehicle klSdkVehicle = KlSdkVehicle.getInstance();
        String url = StringUtil.format("http://api.radio.example/v2/radio/list?rid=%d&clockid=%s&lon=%s&lat=%s", rid, clockId
                , klSdkVehicle.getLon(), klSdkVehicle.getLat());
        callback.setTypeReference(new TypeReference<CommonListResponse<AudioInfo>>() {
        });

        addRequest(url, callback);
    }

    /**
     * Delegates to the full overload with sync 2 and method null, which reach the four-argument
     * addRequest only on the HTTP branch.
     */
    public void getAlbumPlaylist(long aid, int sortType, int pageSize, int pageNum, long audioId, JsonResultCallback<
            CommonResponse<AlbumAudioListData>> callback) {
        getAlbumPlaylist(aid, sortType, pageSize, pageNum, audioId, callback,
                2, null);
    }

    public void getAlbumPlaylist(long aid, int sortType, int pageSize, int pageNum, long audioId, JsonResultCallback<
            CommonResponse<AlbumAudioListData>> callback, int sync,
            String method) {
        if (Api.getUseType() == 0 || Api.getUseType() == 1) {
            Map map = new HashMap();
            // A first page with a positive audio id asks for the page around that audio and omits
            // pagenum. For example, pageNum 0 with audioId 55 sends audioid=55, while pageNum 0
            // with audioId 0 falls to the else branch and sends pagenum=0.
            if (pageNum == 0 && audioId > 0) {
                map.put("aid", String.valueOf(aid));
                map.put("audioid", String.valueOf(audioId));
                map.put("sorttype", String.valueOf(sortType));
                map.put("pagesize", String.valueOf(pageSize));
            } else {
                map.put("aid", String.valueOf(aid));
                map.put("sorttype", String.valueOf(sortType));
                map.put("pagesize", String.valueOf(pageSize));
                map.put("pagenum", String.valueOf(pageNum));

            }

            XDaoImpl.getInstance().handleNetDataNoCache(callback, map, 5915);
            return;
        }

        String url;
        if (pageNum == 0 && audioId > 0) {
            url = StringUtil.format("http://api.radio.example/v2/audio/list?aid=%d&audioid=%d&sorttype=%d&pagesize=%d",
                    aid, audioId, sortType, pageSize);
        } else {
            url = StringUtil.format("http://api.radio.example/v2/audio/list?aid=%d&sorttype=%d&pagesize=%d&pagenum=%d",
                    aid, sortType, pageSize, pageNum);
        }

        callback.setTypeReference(new TypeReference<CommonResponse<AlbumAudioListData>>() {
        });

        // This is the only call here that passes sync and method through to addRequest.
        addRequest(url, callback, sync, method);
    }

    /**
     * There is no use-type check, so this always builds the HTTP request; pageId is formatted into
     * the query with %s.
     */
    public void getCarlabelinfolist(long pageId,JsonResultCallback<CommonListResponse<
            CarlabelData>> callback){


        String url = StringUtil.format("http://api.radio.example/v2/carlabelinfo/get?pageId=%s", pageId);

        callback.setTypeReference(new TypeReference<CommonListResponse<
                CarlabelData>>() {
        });

        addRequest(url, callback);
    }
}
