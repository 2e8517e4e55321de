/*
 * Handles pushed data for the "integralRefresh" event and reports an integral count to an
 * HttpCallback<Int>. It forwards the count only when the bean's uid matches the current user.
 * buildParams supplies the app id and, when logged in, the user id. The listener asks for no token
 * and declares itself resubscribable.
 */
package com.pelvolio.kradio.coin

import com.pelvolio.kradio.lib.utils.AppConfig as KaolaAppConfigData
import com.pelvolio.kradio.lib.utils.NoopLogger
import com.pelvolio.kradio.lib.utils.StringUtils
import com.pelvolio.kradio.socket.ApiRequest
import com.pelvolio.opensdk.account.token.AccessTokenManager
import com.pelvolio.opensdk.http.core.HttpCallback
import com.pelvolio.opensdk.http.error.ApiException

class CoinSocketListener(private val callback: HttpCallback<Int>) : ApiRequest<CoinBean> {

    override fun onSuccess(data: CoinBean?) {
        handleCoinBean(data as CoinBean?)
    }

    fun handleCoinBean(bean: CoinBean?) {
        NoopLogger.trackInfo("coin","coinbean:$bean ")
        val userId = AccessTokenManager.getInstance().kaolaAccessToken.userId
        // A null bean or a uid mismatch reports 0 instead of another user's count. A matching bean
        // whose integral is null passes null.
        if(userId == bean?.uid) {
            callback.onSuccess(bean?.integral)
        } else {
            callback.onSuccess(0)
        }
    }


    override fun buildParams(map: MutableMap<String, String>?): MutableMap<String, String> {
        val userId = AccessTokenManager.getInstance().kaolaAccessToken.userId
        // The map must be non-null; the !! throws otherwise. The app id is always sent.
        map!![appIdParamName] = KaolaAppConfigData.getInstance().appId
        if (!StringUtils.isEmpty(userId)) {// 只有用户登录用户时peek用户userId来订阅
            map[uidParamName] = userId
        }
        return map
    }

    override fun onError(e: ApiException?) {
        NoopLogger.trackInfo("coin","error:$e ")
        // Errors pass through unchanged, so the caller decides what to show.
        callback.onError(e)
    }

    override fun getEventName(): String {
        return "integralRefresh"
    }

    override fun needsToken(): Boolean {
        return false
    }

    override fun isResubscribable(): Boolean {
        return true
    }

    private val uidParamName = "open_uid"

    private val appIdParamName = "appid"



}
