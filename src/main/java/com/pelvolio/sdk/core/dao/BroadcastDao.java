/*
 * Requests radio-station data: station lists, station details, the current program, program
 * schedules, categories, areas, schedule dates and city stations. Most methods branch on
 * Api.getUseType(). When it returns 0 or 1, the query values go into a string map and are handed
 * to XDaoImpl's handleNetDataNoCache with an integer id. Any other value formats an
 * open.pelvolio.com URL, attaches a fastjson TypeReference to the callback, and queues the URL
 * through BaseDao's addRequest. getCityBroadcastList has no such branch and always takes the URL
 * route. The callback's generic type decides the response shape each method asks for.
 */
package com.pelvolio.sdk.core.dao;

import android.text.TextUtils;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Request;
import com.pelvolio.sdk.core.model.AreaData;
import com.pelvolio.sdk.core.model.BroadcastRadioCtgData;
import com.pelvolio.sdk.core.model.BroadcastRadioDetailData;
import com.pelvolio.sdk.core.model.BroadcastRadioDetailListData;
import com.pelvolio.sdk.core.model.BroadcastRadioPlayItem;
import com.pelvolio.sdk.core.model.CityBroadcastListData;
import com.pelvolio.sdk.core.model.ProgramDateListData;
import com.pelvolio.sdk.core.response.CommonListResponse;
import com.pelvolio.sdk.core.response.CommonResponse;
import com.pelvolio.sdk.core.util.StringUtil;
import com.pelvolio.sdk.library.gkdao.factory.XDaoImpl;
import com.pelvolio.sdk.library.gknetwork.factory.Api;
import com.pelvolio.sdk.vehicle.JsonResultCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 电台接口类
 */
public class BroadcastDao extends BaseDao {
    /**
     * The package name goes straight to BaseDao; the priority is set before any request method of
     * this instance can run.
     */
    public BroadcastDao(String packageName) {
        super(packageName);
        // Volley's IMMEDIATE is the highest level of Request.Priority, and it is applied to every
        // request this DAO makes.
        setPriority(Request.Priority.IMMEDIATE);
    }


    /**
     * http://open.pelvolio.com/v2/broadcast/list?type=&classifyid=&pagenum=&pagesize=&area=
     * 描述：电台列表，根据类型和classifyid组合
     * 请求类型：GET
     * 传入参数：
     *
     * @param type       	    电台类型
     * @param classifyid        分类id
     * @param pagenum           请求页数
     * @param pagesize          每页返回条数
     * @param mode              地区
     */
    public void getBroadcastList (int type, String classifyid, int pagenum, int pagesize, int mode, JsonResultCallback<CommonResponse<BroadcastRadioDetailListData>> callback) {
        // Api.getUseType() is read twice here, so both reads must give 0 or 1 for the map route.
        // Any other value, including negative ones, falls into the URL branch.
        if (Api.getUseType() == 0 || Api.getUseType() == 1) {
            Map<String, String> param = new HashMap<>();
            param.put("type", String.valueOf(type));
            // An empty or null classifyid leaves the key out of the map. For example, type=1,
            // classifyid="", pagenum=1, pagesize=20, mode=0 sends four keys: type, pagenum,
            // pagesize and area.
            if (!TextUtils.isEmpty(classifyid)) {
                param.put("classifyid", String.valueOf(classifyid));
            }
            param.put("pagenum", String.valueOf(pagenum));
            param.put("pagesize", String.valueOf(pagesize));
            // The mode argument is sent under the name area, both here and in the URL's area
            // parameter.
            param.put("area", String.valueOf(mode));

            // The map and the id 5916 are the only request data on this route; no URL or
            // TypeReference is built.
            XDaoImpl.getInstance().handleNetDataNoCache(callback, param, 5916);
        } else {
            // Unlike the map branch, this branch always puts classifyid into the query, sent
            // blank when it is empty or null.
            String url = StringUtil.format("http://open.pelvolio.com/v2/broadcast/list?type=%d&classifyid=%s&pagenum=%d&pagesize=%d&area=%d", type, TextUtils.isEmpty(classifyid) ? "" : classifyid, pagenum, pagesize, mode);
            // The anonymous subclass keeps the full generic type
            // CommonResponse<BroadcastRadioDetailListData>, which a plain Class object would
            // erase.
            TypeReference<CommonResponse<BroadcastRadioDetailListData>> typeRef =
                new TypeReference<CommonResponse<BroadcastRadioDetailListData>>() {
                };
            // The type is attached before the request is queued, so it is in place before any
            // response for this callback can arrive.
            callback.setTypeReference(typeRef);
            addRequest(url, callback);
        }
    }

    /**
     * http://open.pelvolio.com/v2/broadcast/detail?bid=
     * 描述：根据电台ID获得电台详情
     * 请求类型：GET
     * 传入参数：
     *
     * @param bid 电台ID
     */
    public void getBroadcastDetail (long bid, JsonResultCallback<CommonResponse<BroadcastRadioDetailData>> callback) {
        if (Api.getUseType() == 0 || Api.getUseType() == 1) {
            Map<String, String> param = new HashMap<>();
            param.put("bid", String.valueOf(bid));
            // Unlike the URL branch, this route needs no TypeReference on the callback; only the
            // id 5917 and the bid map are passed.
            XDaoImpl.getInstance().handleNetDataNoCache(callback, param, 5917);
        } else {
            String url = StringUtil.format("http://open.pelvolio.com/v2/broadcast/detail?bid=%d", bid);
            TypeReference<CommonResponse<BroadcastRadioDetailData>> typeRef =
                new TypeReference<CommonResponse<BroadcastRadioDetailData>>() {
                };
            callback.setTypeReference(typeRef);
            addRequest(url, callback);
        }
    }
    /**
     * http://open.pelvolio.com/v2/broadcast/currentprogram?bid=
     * 描述：查询电台当前正在播放的节目
     * 请求类型：GET
     * 传入参数：
     *
     * @param bid 电台ID
     */
    public void getBroadcastCurrentProgram (long bid, JsonResultCallback<CommonResponse<BroadcastRadioPlayItem>> callback) {
        if (Api.getUseType() == 0 || Api.getUseType() == 1) {
            Map<String, String> param = new HashMap<>();
            param.put("bid", String.valueOf(bid));
            // Same shape as getBroadcastDetail, but with id 5918 and a single-item response type.
            XDaoImpl.getInstance().handleNetDataNoCache(callback, param, 5918);
        } else {
            String url = StringUtil.format("http://open.pelvolio.com/v2/broadcast/currentprogram?bid=%d", bid);
            TypeReference<CommonResponse<BroadcastRadioPlayItem>> typeRef =
                new TypeReference<CommonResponse<BroadcastRadioPlayItem>>() {
                };
            callback.setTypeReference(typeRef);
            addRequest(url, callback);
        }
    }

    /**
     * http://open.pelvolio.com/v2/broadcast/programlist?bid=&date=
     * 描述：查询电台指定日期的节目单
     * 请求类型：GET
     * 传入参数：
     *
     * @param bid  电台ID
     * @param date 日期
     */
    public void getBroadcastProgramList (long bid, String date,JsonResultCallback<CommonListResponse<BroadcastRadioPlayItem>> callback) {
        if (Api.getUseType() == 0 || Api.getUseType() == 1) {
            Map<String, String> param = new HashMap<>();
            param.put("bid", String.valueOf(bid));
            // An empty or null date leaves the key out, so the map then holds only bid.
            if (!TextUtils.isEmpty(date)) {
                param.put("date", date);
            }
            XDaoImpl.getInstance().handleNetDataNoCache(callback, param, 5919);
        } else {
            // Here date is passed to the format as given, with no emptiness check, unlike the map
            // branch above.
            String url = StringUtil.format("http://open.pelvolio.com/v2/broadcast/programlist?bid=%d&date=%s", bid, date);
            TypeReference<CommonListResponse<BroadcastRadioPlayItem>> typeRef =
                new TypeReference<CommonListResponse<BroadcastRadioPlayItem>>() {
                };
            callback.setTypeReference(typeRef);
            addRequest(url, callback);
        }
    }

    /**
     * http://open.pelvolio.com/v2/program/detail?programid=
     * 描述： 通过programid查询节目详情
     * 请求类型：GET
     * 传入参数：
     *
     * @param programid    节目id
     */
    public void getBroadcastProgramDetail (String programid, JsonResultCallback<CommonResponse<BroadcastRadioPlayItem>> callback) {
        if (Api.getUseType() == 0 || Api.getUseType() == 1) {
            Map<String, String> param = new HashMap<>();
            // An empty programid leaves the map empty, but the request is still sent with id 5920.
            if (!TextUtils.isEmpty(programid)) {
                param.put("programid", String.valueOf(programid));
            }

            XDaoImpl.getInstance().handleNetDataNoCache(callback, param, 5920);
        } else {
            // The programid goes into the query through %s with no emptiness check.
            String url = StringUtil.format("http://open.pelvolio.com/v2/program/detail?programid=%s", programid);
            TypeReference<CommonResponse<BroadcastRadioPlayItem>> typeRef =
                new TypeReference<CommonResponse<BroadcastRadioPlayItem>>() {
                };
            callback.setTypeReference(typeRef);
            addRequest(url, callback);
        }
    }
    /**
     * http://open.pelvolio.com/v2/category/broadcast
     * 描述： 获取所有电台的分类和标签
     * 请求类型：GET
     * 传入参数：无
     */
    public void getBroadcastCtg(JsonResultCallback<CommonListResponse<BroadcastRadioCtgData>> callback) {
        if (Api.getUseType() == 0 || Api.getUseType() == 1) {
            // null stands for "no parameters"; this route passes no map at all rather than an
            // empty one.
            XDaoImpl.getInstance().handleNetDataNoCache(callback, null, 5921);
        } else {
            String url = StringUtil.format("http://open.pelvolio.com/v2/category/broadcast");
            TypeReference<CommonListResponse<BroadcastRadioCtgData>> typeRef =
                new TypeReference<CommonListResponse<BroadcastRadioCtgData>>() {
                };
            callback.setTypeReference(typeRef);
            addRequest(url, callback);
        }
    }

    /**
     * http://open.pelvolio.com/v2/category/broadcast?type=
     * 描述： 按类型获取电台的分类和标签
     * 请求类型：GET
     * 传入参数：
     *
     * @param type 电台类型
     */
    public void getBroadcastCtg(int type, JsonResultCallback<CommonListResponse<BroadcastRadioCtgData>> callback) {
        if (Api.getUseType() == 0 || Api.getUseType() == 1) {
            Map<String, String> param = new HashMap<>();
            param.put("type", String.valueOf(type));
            // This uses the same id, 5921, as the no-argument getBroadcastCtg; on this route the
            // two differ only in the type entry of the map.
            XDaoImpl.getInstance().handleNetDataNoCache(callback, param, 5921);
        } else {
            String url = StringUtil.format("http://open.pelvolio.com/v2/category/broadcast?type=%d", type);
            TypeReference<CommonListResponse<BroadcastRadioCtgData>> typeRef =
                new TypeReference<CommonListResponse<BroadcastRadioCtgData>>() {
                };
            callback.setTypeReference(typeRef);
            addRequest(url, callback);
        }
    }
    /**
     * http://open.pelvolio.com/v2/category/broadcast/withoutPGC?type=
     * 描述： 按类型获取电台的分类和标签，不含PGC
     * 请求类型：GET
     * 传入参数：
     *
     * @param type 电台类型
     */
    public void getBroadcastCtgWithoutPgc(int type, JsonResultCallback<CommonListResponse<BroadcastRadioCtgData>> callback) {
        if (Api.getUseType() == 0 || Api.getUseType() == 1) {
            Map<String, String> param = new HashMap<>();
            param.put("type", String.valueOf(type));
            // This passes the same id and map as getBroadcastCtg(int, ...), so on this route the
            // call is identical to that one. Only the URL branch reaches the separate withoutPGC
            // path.
            XDaoImpl.getInstance().handleNetDataNoCache(callback, param, 5921);
        } else {
            String url = StringUtil.format("http://open.pelvolio.com/v2/category/broadcast/withoutPGC?type=%d", type);
            TypeReference<CommonListResponse<BroadcastRadioCtgData>> typeRef =
                new TypeReference<CommonListResponse<BroadcastRadioCtgData>>() {
                };
            callback.setTypeReference(typeRef);
            addRequest(url, callback);
        }
    }
    /**
     * http://open.pelvolio.com/v2/broadcast/arealist
     * 描述：获得地区列表
     * 请求类型：GET
     * 传入参数：无参数
     *
     */
    public void getBroadcastArea(JsonResultCallback<CommonListResponse<AreaData>> callback) {
        if (Api.getUseType() == 0 || Api.getUseType() == 1) {
            // This uses id 5922 with no parameters. The overload below uses a different id, 5939,
            // and a single-item response.
            XDaoImpl.getInstance().handleNetDataNoCache(callback, null, 5922);
        } else {
            String url = "http://open.pelvolio.com/v2/broadcast/arealist";
            TypeReference<CommonListResponse<AreaData>> typeRef =
                new TypeReference<CommonListResponse<AreaData>>() {
                };
            callback.setTypeReference(typeRef);
            addRequest(url, callback);
        }
    }
    /**
     * http://open.pelvolio.com/v2/broadcast/getarea?lat=&lon=
     * 描述： 根据经纬度获得当前位置的地区信息
     * 请求类型：GET
     * 传入参数：
     *
     * @param lat 纬度  零或正，北纬 负，南纬
     * @param lon 经度  零或正，东经 负，西经
     */
    public void getBroadcastArea(String lat, String lon, JsonResultCallback<CommonResponse<AreaData>> callback) {
        if (Api.getUseType() == 0 || Api.getUseType() == 1) {
            // The call is rejected only when both coordinates are empty. If just one is given, for
            // example lat="31.2" and lon="", the request goes ahead with only the lat key.
            if(TextUtils.isEmpty(lat) && TextUtils.isEmpty(lon)) {
                // onError(-2) reports the failure through the same callback, and the return skips
                // any network call.
                callback.onError(-2);
                return;
            }

            Map<String, String> param = new HashMap<>();
            // Each coordinate is added on its own, so a missing one is simply absent from the map.
            if(!TextUtils.isEmpty(lat)) {
                param.put("lat",String.valueOf(lat));
            }
            if(!TextUtils.isEmpty(lon)) {
                param.put("lon", String.valueOf(lon));
            }
            XDaoImpl.getInstance().handleNetDataNoCache(callback, param, 5939);
        } else {
            // The URL branch has no emptiness check, so both lat and lon are always formatted into
            // the query.
            String url = StringUtil.format("http://open.pelvolio.com/v2/broadcast/getarea?lat=%s&lon=%s", lat, lon);
            TypeReference<CommonResponse<AreaData>> typeRef =
                new TypeReference<CommonResponse<AreaData>>() {
                };
            callback.setTypeReference(typeRef);
            addRequest(url, callback);
        }
    }
    /**
     * http://open.pelvolio.com/v2/broadcast/date
     * 描述： 获取有节目单的日期列表
     * 请求类型：GET
     * 传入参数：无
     */
    public void getBroadcastDate(JsonResultCallback<CommonResponse<ProgramDateListData>> callback) {
        if (Api.getUseType() == 0 || Api.getUseType() == 1) {
            // This uses id 5923 with no parameters, like the other parameterless calls in this
            // class.
            XDaoImpl.getInstance().handleNetDataNoCache(callback, null, 5923);
        } else {
            String url = "http://open.pelvolio.com/v2/broadcast/date";
            TypeReference<CommonResponse<ProgramDateListData>> typeRef =
                new TypeReference<CommonResponse<ProgramDateListData>>() {
                };
            callback.setTypeReference(typeRef);
            addRequest(url, callback);
        }
    }
    /**
     * http://open.pelvolio.com/v2/broadcast/getCityBroadcast/list?citycode=&pagenum=&pagesize=
     * 描述： 地方台接口，根据城市编码查询地方台列表
     * 请求类型：GET
     * 传入参数：
     *
     * @param citycode 城市编号
     * @param pagenum 请求页数
     * @param pagesize 每页返回条数
     */
    public void getCityBroadcastList(int citycode, int pagenum, int pagesize, JsonResultCallback<CommonResponse<CityBroadcastListData>> callback) {
        // There is no Api.getUseType() branch, so this request always goes through the URL route
        // whatever the use type is.
        String url = StringUtil.format("http://open.pelvolio.com/v2/broadcast/getCityBroadcast/list?citycode=%d&pagenum=%d&pagesize=%d", citycode, pagenum, pagesize);
        TypeReference<CommonResponse<CityBroadcastListData>> typeRef =
                new TypeReference<CommonResponse<CityBroadcastListData>>() {
                };
        callback.setTypeReference(typeRef);
        // citycode, pagenum and pagesize are formatted with %d, so only int values reach the query
        // string.
        addRequest(url, callback);
    }

}
