/*
 * Handles sign-in and the binding of the in-car client to a user account. login is the only method
 * that still works when Api.getUseType() is 0 or 1: it routes its type, username and password map
 * to XDaoImpl.handleNetDataNoCache with a fixed id. For other use types it POSTs the same map
 * through addRequest. For use types 0 and 1, the QR-code, bound-state and unbind methods return
 * with no request and no callback. Otherwise they set the callback's TypeReference and queue a
 * request.
 */
package com.pelvolio.sdk.core.dao;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Request;
import com.android.volley.Request.Priority;
import com.pelvolio.sdk.core.model.UserBoundQRCodeData;
import com.pelvolio.sdk.core.model.UserBoundStateData;
import com.pelvolio.sdk.core.model.UserLoginInfo;
import com.pelvolio.sdk.core.model.UserUnBoundData;
import com.pelvolio.sdk.core.response.CommonResponse;
import com.pelvolio.sdk.core.util.StringUtil;
import com.pelvolio.sdk.library.gkdao.factory.XDaoImpl;
import com.pelvolio.sdk.library.gknetwork.factory.Api;
import com.pelvolio.sdk.vehicle.JsonResultCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * @description 登录Dao
 */
public class UserLogInDao extends BaseDao {
	/**
	 * Form keys shared by both login paths.
	 */
	private static final String KEY_TYPE = "type";
	private static final String KEY_USER_NAME = "username";
	private static final String KEY_PASSWORD = "password";

	public UserLogInDao(String tag) {
		super(tag);
		setPriority(Priority.IMMEDIATE);
	}

	/**
	 * 登陆请求 type 用户登录类型
	 */
	public void login(String type, String username, String password,
					  final JsonResultCallback<CommonResponse<UserLoginInfo>> callback) {

	    // 使用类型 0、1 时交给 XDaoImpl 处理
	    if(Api.getUseType() == 0 || Api.getUseType() == 1){
	        Map<String, String> params = new HashMap<String, String>();
            params.put(KEY_TYPE, type);
            params.put(KEY_USER_NAME, username);
            params.put(KEY_PASSWORD, password);
            XDaoImpl.getInstance().handleNetDataNoCache(callback, params, 5935);
            // Returning keeps the same map from also being sent through addRequest below.
            return;
        }


		// Same three entries as the XDaoImpl branch; a null username or password is kept as a null
		// map value, which HashMap allows.
		Map<String, String> params = new HashMap<String, String>();
		params.put(KEY_TYPE, type);
		params.put(KEY_USER_NAME, username);
		params.put(KEY_PASSWORD, password);
		callback.setTypeReference(new TypeReference<CommonResponse<UserLoginInfo>>() {});
		addRequest(Request.Method.POST, params, "http://open.radio.example/v2/user/login",
				callback);
	}

    /**
     * 车内用户登录绑定二维码
     * @param callback      回调
     */
	public void getBoundUserQRCode( final JsonResultCallback<CommonResponse<UserBoundQRCodeData>> callback) {

        // As in the other binding calls, no reply ever reaches the callback for use types 0 and 1.
        if(Api.getUseType() == 0 || Api.getUseType() == 1){
            return;
        }

        String warmUpUrl = "http://open.radio.example/v2/auth/getQRCode";
        String url = StringUtil.format(warmUpUrl);
        callback.setTypeReference(new TypeReference<CommonResponse<UserBoundQRCodeData>>(){});
        addRequest(url, callback);

    }

    /**
     * 根据车内客户端uuid查询用户是否绑定
     * @param uuid       车内客户端uuid
     * @param callback   回调
     */
    public void getQueryUserBoundState(String uuid, final JsonResultCallback<CommonResponse<UserBoundStateData>> callback){

        if(Api.getUseType() == 0 || Api.getUseType() == 1){
            return;
        }

        String warmUpUrl = "http://open.radio.example/v2/auth/hasBeenBound?uuid=%s";
        // The uuid fills the single %s in the query string.
        String url = StringUtil.format(warmUpUrl, uuid);
        callback.setTypeReference(new TypeReference<CommonResponse<UserBoundStateData>>(){});
        addRequest(url, callback);

    }

    /**
     * 解除用户绑定
     * @param callback   回调
     */
    public void getUserUnBound(final JsonResultCallback<CommonResponse<UserUnBoundData>> callback){

        if(Api.getUseType() == 0 || Api.getUseType() == 1){
            return;
        }

        // An empty map still selects the POST form of addRequest; the request carries no
        // parameters.
        HashMap<String, String> pMap = new HashMap<>();

        callback.setTypeReference(new TypeReference<CommonResponse<UserUnBoundData>>() {});
        String url = "http://open.radio.example/v2/auth/unbind";
        addRequest(Request.Method.POST, pMap, url, callback);
    }
}
