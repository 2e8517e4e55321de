/*
 * Requests the general app data: categories and sub-categories, subscriptions, recommendations,
 * update and search checks, interest labels with their activation, the one-key-listen feed, and
 * several URL-only configuration and operation lookups. As in the broadcast DAO, most methods pick
 * their route by Api.getUseType(). For 0 or 1 they hand a parameter map (or null) and an integer
 * id to XDaoImpl. For any other value they format an open.pelvolio.com URL, attach a fastjson
 * TypeReference and call BaseDao's addRequest. getCategory and getNewsCategory instead use
 * XDaoImpl's handleNetData4Cache with a Gson type, and the methods from getConfigSwitchs onward
 * always use the URL route.
 */
package com.pelvolio.sdk.core.dao;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Request;
import com.pelvolio.sdk.core.model.CategoryData;
import com.pelvolio.sdk.core.model.CommonResultData;
import com.pelvolio.sdk.core.model.ConfigSwitchsData;
import com.pelvolio.sdk.core.model.DefaultPlayData;
import com.pelvolio.sdk.core.model.FreeFlowData;
import com.pelvolio.sdk.core.model.GuessULikeData;
import com.pelvolio.sdk.core.model.InterestedProgram;
import com.pelvolio.sdk.core.model.ListenerGroupData;
import com.pelvolio.sdk.core.model.OneKeyListenData;
import com.pelvolio.sdk.core.model.OneKeyListenDataListData;
import com.pelvolio.sdk.core.model.OperatetabsData;
import com.pelvolio.sdk.core.model.OperationIconData;
import com.pelvolio.sdk.core.model.SubscribeListData;
import com.pelvolio.sdk.core.model.UpdateData;
import com.pelvolio.sdk.core.response.CommonListResponse;
import com.pelvolio.sdk.core.response.CommonResponse;
import com.pelvolio.sdk.core.util.StringUtil;
import com.pelvolio.sdk.library.gkdao.factory.XDaoImpl;
import com.pelvolio.sdk.library.gknetwork.factory.Api;
import com.pelvolio.sdk.vehicle.JsonResultCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通用接口类
 */
public class CommonDao extends BaseDao {
    /**
     * Like BroadcastDao, this applies Volley's highest priority to every request from this
     * instance.
     */
    public CommonDao(String packageName) {
        super(packageName);
        setPriority(Request.Priority.IMMEDIATE);
    }

    /**
     * http://open.pelvolio.com/v2/category
     * 描述：获得内容的分类和标签
     * 请求类型：GET
     * 传入参数：
     *
     */
    public void getCategory(JsonResultCallback<CommonListResponse<CategoryData>> callback, int mode) {
        // On this route the mode argument is not used; it only reaches addRequest in the URL
        // branch.
        if (Api.getUseType() == 0 || Api.getUseType() == 1) {
            // handleNetData4Cache, unlike the NoCache calls elsewhere, takes a Gson TypeToken's
            // Type as well. The anonymous TypeToken subclass keeps the generic
            // CommonListResponse<CategoryData> type.
            XDaoImpl.getInstance().handleNetData4Cache(callback, null, 5924, new com.google.gson.reflect.TypeToken<CommonListResponse<CategoryData>>() {
            }.getType());
        } else {
            TypeReference<CommonListResponse<CategoryData>> typeRef =
                new TypeReference<CommonListResponse<CategoryData>>() {
                };
            callback.setTypeReference(typeRef);
            // The three-argument addRequest forwards mode, while most other calls use the
            // two-argument form.
            addRequest("http://open.pelvolio.com/v2/category", callback, mode);
        }
    }

    /**
     * http://open.pelvolio.com/v2/news/category
     * 描述：获得资讯频道列表
     * 请求类型：GET
     * 传入参数： 无
     */
    public void getNewsCategory (JsonResultCallback<CommonListResponse<CategoryData>> callback, int mode) {
        if (Api.getUseType() == 0 || Api.getUseType() == 1) {
            // This passes the same id, 5924, and the same Gson type as getCategory, so on this
            // route news categories and content categories are requested identically. Only the URL
            // branch uses the news path.
            XDaoImpl.getInstance().handleNetData4Cache(callback, null, 5924, new com.google.gson.reflect.TypeToken<CommonListResponse<CategoryData>>() {
            }.getType());
        } else {
            TypeReference<CommonListResponse<CategoryData>> typeRef =
                new TypeReference<CommonListResponse<CategoryData>>() {
                };
            callback.setTypeReference(typeRef);
            // This reaches the news/category path; mode is forwarded as in getCategory.
            addRequest("http://open.pelvolio.com/v2/news/category", callback, mode);
        }
    }

    /**
     * http://open.pelvolio.com/v2/category/sublist?cid=
     * 描述：根据分类ID获得子分类
     * 请求类型：GET
     * 传入参数：
     *
     * @param cid 分类的ID
     */
    public void getSubCategory (int cid, JsonResultCallback<CommonListResponse<CategoryData>> callback) {
        // The cid is converted to a string for the map and formatted with %d for the URL, so both
        // routes carry the same decimal value.
        if (Api.getUseType() == 0 || Api.getUseType() == 1) {
            Map<String, String> param = new HashMap<>();
            param.put("cid", String.valueOf(cid));
            XDaoImpl.getInstance().handleNetDataNoCache(callback, param, 5925);
        } else {
            String url = StringUtil.format("http://open.pelvolio.com/v2/category/sublist?cid=%d", cid);
            TypeReference<CommonListResponse<CategoryData>> typeRef =
                new TypeReference<CommonListResponse<CategoryData>>() {
                };
            callback.setTypeReference(typeRef);
            addRequest(url, callback);
        }
    }
    /**
     * http://open.pelvolio.com/v2/subscribe?id=
     * 描述：订阅专辑或者订阅广播
     * 请求类型：GET
     * 传入参数：
     *
     * @param id 唯一标示
     */
    public void subscribe (long id, JsonResultCallback<CommonResponse<CommonResultData>> callback) {
        if (Api.getUseType() == 0 || Api.getUseType() == 1) {
            Map<String, String> param = new HashMap<>();
            param.put("id", String.valueOf(id));
            // subscribe, unSubscribe and isSubscribe share one id parameter shape and differ only
            // in their ids (5926, 5927 and 5928) or URL paths.
            XDaoImpl.getInstance().handleNetDataNoCache(callback, param, 5926);
        } else {
            String url = StringUtil.format("http://open.pelvolio.com/v2/subscribe?id=%d", id);
            TypeReference<CommonResponse<CommonResultData>> typeRef =
                new TypeReference<CommonResponse<CommonResultData>>() {
                };
            callback.setTypeReference(typeRef);
            addRequest(url, callback);
        }
    }
    /**
     * http://open.pelvolio.com/v2/unsubscribe?id=
     * 描述：取消订阅专辑或者订阅广播
     * 请求类型：GET
     * 传入参数：
     *
     * @param id 唯一标示
     */
    public void unSubscribe (long id, JsonResultCallback<CommonResponse<CommonResultData>> callback) {
        if (Api.getUseType() == 0 || Api.getUseType() == 1) {
            Map<String, String> param = new HashMap<>();
            param.put("id", String.valueOf(id));
            XDaoImpl.getInstance().handleNetDataNoCache(callback, param, 5927);
        } else {
            String url = StringUtil.format("http://open.pelvolio.com/v2/unsubscribe?id=%d", id);
            TypeReference<CommonResponse<CommonResultData>> typeRef =
                new TypeReference<CommonResponse<CommonResultData>>() {
                };
            callback.setTypeReference(typeRef);
            addRequest(url, callback);
        }
    }
    /**
     * http://open.pelvolio.com/v2/issubscribe?id=
     * 描述：根据ID判断是否已经订阅
     * 请求类型：GET
     * 传入参数：
     *
     * @param id 唯一标示
     */
    public void isSubscribe (long id, JsonResultCallback<CommonResponse<CommonResultData>> callback) {
        if (Api.getUseType() == 0 || Api.getUseType() == 1) {
            Map<String, String> param = new HashMap<>();
            param.put("id", String.valueOf(id));
            XDaoImpl.getInstance().handleNetDataNoCache(callback, param, 5928);
        } else {
            String url = StringUtil.format("http://open.pelvolio.com/v2/issubscribe?id=%d", id);
            TypeReference<CommonResponse<CommonResultData>> typeRef =
                new TypeReference<CommonResponse<CommonResultData>>() {
                };
            callback.setTypeReference(typeRef);
            addRequest(url, callback);
        }
    }
    /**
     * http://open.pelvolio.com/v2/subscribe/list?type=&pagenum=&pagesize=
     * 描述：获取订阅列表
     * 请求类型：GET
     * 传入参数：
     *
     * @param type 订阅类型
     * @param pagenum 请求的页数
     * @param pagesize 每页获取的条数
     */
    public void getSubscribeList (int type, int pagenum, int pagesize, JsonResultCallback<CommonResponse<SubscribeListData>> callback) {
        // All three paging values are stringified for the map; none of them is range-checked on
        // either route.
        if (Api.getUseType() == 0 || Api.getUseType() == 1) {
            Map<String, String> param = new HashMap<>();
            param.put("type",String.valueOf(type));
            param.put("pagenum",String.valueOf(pagenum));
            param.put("pagesize",String.valueOf(pagesize));
            XDaoImpl.getInstance().handleNetDataNoCache(callback, param, 5929);
        } else {
            String url = StringUtil.format("http://open.pelvolio.com/v2/subscribe/list?type=%d&pagenum=%d&pagesize=%d", type, pagenum, pagesize);
            TypeReference<CommonResponse<SubscribeListData>> typeRef =
                new TypeReference<CommonResponse<SubscribeListData>>() {
                };
            callback.setTypeReference(typeRef);
            addRequest(url, callback);
        }

    }
    /**
     * http://open.pelvolio.com/v2/guess
     * 描述：猜你喜欢接口
     * 请求类型：GET
     * 传入参数：
     *
     */
    public void getGuessULike(JsonResultCallback<CommonResponse<GuessULikeData>> callback) {
        if (Api.getUseType() == 0 || Api.getUseType() == 1) {
            // This uses id 5930 with null parameters; no input is needed.
            XDaoImpl.getInstance().handleNetDataNoCache(callback, null, 5930);
        } else {
            String url = "http://open.pelvolio.com/v2/guess";
            TypeReference<CommonResponse<GuessULikeData>> typeRef =
                new TypeReference<CommonResponse<GuessULikeData>>() {
                };
            callback.setTypeReference(typeRef);
            addRequest(url, callback);
        }
    }

    /**
     * http://open.pelvolio.com/v2/app/version?versionCode=
     * 描述：查询是否有app的更新
     * 请求类型：GET
     * 传入参数：
     *
     * @param version app的版本号
     */
    public void checkAppUpdate(String version, JsonResultCallback<CommonResponse<UpdateData>> callback) {
        if (Api.getUseType() == 0 || Api.getUseType() == 1) {
            Map<String, String> param = new HashMap<>();
            // On this route the value is sent under the key version, while the URL branch sends it
            // as versionCode.
            param.put("version", version);
            XDaoImpl.getInstance().handleNetDataNoCache(callback, param, 5931);
        } else {
            // The version string is formatted with %s with no emptiness check.
            String url = StringUtil.format("http://open.pelvolio.com/v2/app/version?versionCode=%s", version);
            TypeReference<CommonResponse<UpdateData>> typeRef =
                new TypeReference<CommonResponse<UpdateData>>() {
                };
            callback.setTypeReference(typeRef);
            addRequest(url, callback);
        }
    }
    /**
     * http://open.pelvolio.com/v2/isshow
     * 描述： 判断是否可以使用搜索功能
     * 请求类型：GET
     * 传入参数：无
     */
    public void checkSearchCanUse(JsonResultCallback<CommonResponse<CommonResultData>> callback) {
        if (Api.getUseType() == 0 || Api.getUseType() == 1) {
            // This uses id 5932, the same id getListenerGroup uses on this route.
            XDaoImpl.getInstance().handleNetDataNoCache(callback, null, 5932);
        } else {
            String url = "http://open.pelvolio.com/v2/isshow";
            TypeReference<CommonResponse<CommonResultData>> typeRef =
                new TypeReference<CommonResponse<CommonResultData>>() {
                };
            callback.setTypeReference(typeRef);
            addRequest(url, callback);
        }
    }

    /**
     * 描述：获取小助手的二维码
     * 请求类型：GET
     */
    public void getListenerGroup(JsonResultCallback<CommonResponse<ListenerGroupData>> callback) {
        if (Api.getUseType() == 0 || Api.getUseType() == 1) {
            // 与checkSearchCanUse共用同一uri
            XDaoImpl.getInstance().handleNetDataNoCache(callback, null, 5932);
        } else {
            // In the URL branch this request goes to group/QRCode, a separate path from
            // checkSearchCanUse's isshow, and asks for a different response type.
            String url = "http://open.pelvolio.com/v2/group/QRCode";
            TypeReference<CommonResponse<ListenerGroupData>> typeRef =
                new TypeReference<CommonResponse<ListenerGroupData>>() {
                };
            callback.setTypeReference(typeRef);
            addRequest(url, callback);
        }
    }

    /**
     * 描述：获取标签的名称列表，系统设定好的。需要用户选择自己喜欢的标签
     * 请求类型： GET
     */
    public void getInterestedPrograms(JsonResultCallback<CommonResponse<List<InterestedProgram>>> callback) {
        if (Api.getUseType() == 0 || Api.getUseType() == 1) {
            // The callback's type is CommonResponse wrapping a List, so the list is the data, not
            // a CommonListResponse.
            XDaoImpl.getInstance().handleNetDataNoCache(callback, null, 5943);
        } else {
            String url = "http://open.pelvolio.com/v2/label/interest/list";
            TypeReference<CommonResponse<List<InterestedProgram>>> typeRef =
                new TypeReference<CommonResponse<List<InterestedProgram>>>() {
                };
            callback.setTypeReference(typeRef);
            addRequest(url, callback);
        }
    }

    /**
     * 描述：第一次进入APP的激活
     * 请求类型：POST
     * @param gender  用户的性别
     * @param labels  用户喜欢的标签列表
     */
    public void activate(int gender, String labels, JsonResultCallback<CommonResponse<CommonResultData>> callback) {
        // The map is built before the branch, so both routes send the same two entries. Its
        // initial capacity of 2 matches those two puts.
        HashMap<String, String> param = new HashMap<>(2);
        param.put("gender", String.valueOf(gender));
        param.put("labels", labels);

        // This passes id 5944 with the shared map; on this route nothing marks the request as a
        // POST.
        if (Api.getUseType() == 0 || Api.getUseType() == 1) {
            XDaoImpl.getInstance().handleNetDataNoCache(callback, param, 5944);
        } else {

            String url = "http://open.pelvolio.com/v2/label/user/bind";
            TypeReference<CommonResponse<CommonResultData>> typeRef =
                new TypeReference<CommonResponse<CommonResultData>>() {
                };
            callback.setTypeReference(typeRef);
            // 1 表示POST请求
            addRequest(1, param, url, callback);
        }

    }

    /**
     * 一键听列表接口
     * 描述： 获取一键听的订阅列表
     * 请求类型：GET
     *
     * @param pageSize 每页条数
     */
    public void getSubscribeListForOneKeyListen(long lastValidDate, int pageSize, JsonResultCallback<CommonResponse<OneKeyListenDataListData>> callback) {
        // Unlike the other methods, this map is HashMap<String, Object>. lastValidDate (a long)
        // and pageSize (an int) go in boxed, not converted to strings.
        if (Api.getUseType() == 0 || Api.getUseType() == 1) {
            HashMap<String, Object> param = new HashMap<>();
            param.put("lastValidDate", lastValidDate);
            param.put("pagesize", pageSize);

            // The parameter key is pagesize, all lowercase, even though the Java parameter is
            // pageSize; the URL branch uses the same key.
            XDaoImpl.getInstance().handleNetDataNoCache(callback, param, 5945);
        } else {
            // lastValidDate is formatted with %d, so the full long value goes into the query.
            String url = StringUtil.format("http://open.pelvolio.com/v2/subscribe/flow?lastValidDate=%d&pagesize=%d", lastValidDate, pageSize);
            TypeReference<CommonResponse<OneKeyListenDataListData>> typeRef =
                new TypeReference<CommonResponse<OneKeyListenDataListData>>() {
                };
            callback.setTypeReference(typeRef);
            addRequest(url, callback);
        }
    }

    /**
     * This is a convenience overload that fixes the page size at 20. For example, lastValidDate=0
     * sends lastValidDate=0 with pagesize=20.
     */
    public void getSubscribeListForOneKeyListen(long lastValidDate, JsonResultCallback<CommonResponse<OneKeyListenDataListData>> callback) {
        getSubscribeListForOneKeyListen(lastValidDate, 20, callback);
    }

    /**
     * This has no parameters; it uses id 5946 on the map route and the subscribe/flow/radioId path
     * otherwise.
     */
    public void getRadioIdForOneKeyListen(JsonResultCallback<CommonResponse<OneKeyListenData>> callback) {
        if (Api.getUseType() == 0 || Api.getUseType() == 1) {
            XDaoImpl.getInstance().handleNetDataNoCache(callback, null, 5946);
        } else {
            String url = "http://open.pelvolio.com/v2/subscribe/flow/radioId";
            TypeReference<CommonResponse<OneKeyListenData>> typeRef =
                new TypeReference<CommonResponse<OneKeyListenData>>() {
                };
            callback.setTypeReference(typeRef);
            addRequest(url, callback);
        }
    }

    /**
     * 描述： 部分接口开关
     * 请求类型：GET
     * 传入参数：无
     */
    public void getConfigSwitchs(JsonResultCallback<CommonResponse<ConfigSwitchsData>> callback) {
        // This is URL-only: Api.getUseType() is never checked, so the request goes through
        // addRequest whatever the use type is.
        String url = "http://open.pelvolio.com/v2/config/switchs";
        TypeReference<CommonResponse<ConfigSwitchsData>> typeRef =
                new TypeReference<CommonResponse<ConfigSwitchsData>>() {
                };
        callback.setTypeReference(typeRef);
        addRequest(url, callback);
    }

    /**
     * 描述： 获取一级tab列表
     * 请求类型：GET
     * 传入参数：无
     */
    public void getOperatetabs(JsonResultCallback<CommonListResponse<OperatetabsData>> callback, int mode) {
        // This is also URL-only; it is the one such method that forwards mode to addRequest.
        String url = "http://open.pelvolio.com/v2/operateFrame";
        TypeReference<CommonListResponse<OperatetabsData>> typeRef =
                new TypeReference<CommonListResponse<OperatetabsData>>() {
                };
        callback.setTypeReference(typeRef);
        addRequest(url, callback, mode);
    }

    /**
     * 描述： 获取运营图标
     * 请求类型：GET
     * 传入参数：
     */
    public void getOperationIcon(JsonResultCallback<CommonResponse<OperationIconData>> callback) {
        // This is URL-only and has no parameters.
        String url = "http://open.pelvolio.com/v2/openapp/getapplogo";
        TypeReference<CommonResponse<OperationIconData>> typeRef =
                new TypeReference<CommonResponse<OperationIconData>>() {
                };
        callback.setTypeReference(typeRef);
        addRequest(url, callback);
    }

    /**
     * http://open.pelvolio.com/v2/label/freeflow
     * 描述：获取所有免流量标签
     * 请求类型：GET
     * 传入参数：
     *
     */
    public void getFreeFlowId(JsonResultCallback<CommonListResponse<FreeFlowData>> callback) {
        // This is URL-only; the list response holds FreeFlowData entries.
        String url = "http://open.pelvolio.com/v2/label/freeflow";
        TypeReference<CommonListResponse<FreeFlowData>> typeRef =
                new TypeReference<CommonListResponse<FreeFlowData>>() {
                };
        callback.setTypeReference(typeRef);
        addRequest(url, callback);
    }

    /**
     * http://open.pelvolio.com/v2/label/defaultplayinfo
     * 描述：默认播放接口
     * 请求类型：GET
     * 传入参数：
     *
     */
    public void getDefaultPlayInfo(JsonResultCallback<CommonResponse<DefaultPlayData>> callback) {
        // This is URL-only with no parameters, the last of the methods that skip the use-type
        // branch.
        String url = "http://open.pelvolio.com/v2/label/defaultplayinfo";
        TypeReference<CommonResponse<DefaultPlayData>> typeRef =
                new TypeReference<CommonResponse<DefaultPlayData>>() {
                };
        callback.setTypeReference(typeRef);
        addRequest(url, callback);
    }
}
