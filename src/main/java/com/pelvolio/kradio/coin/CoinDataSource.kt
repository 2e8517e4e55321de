/*
 * Wraps the coin feature's remote calls: fetching a QR code URL, subscribing to coin counts
 * through PollClientManager when a user is logged in, and cancelling that subscription. The
 * listener field links subscribe and unsubscribe, so unsubscribe cancels only the listener created
 * by the latest subscribe.
 */
package com.pelvolio.kradio.coin

import android.text.TextUtils
import com.pelvolio.kradio.socket.PollClientManager
import com.pelvolio.opensdk.account.token.AccessTokenManager
import com.pelvolio.opensdk.http.core.HttpCallback
import com.pelvolio.opensdk.http.error.ApiException

class CoinDataSource {

    /**
     * Set only on a logged-in subscribe; each call replaces the previous listener.
     */
    private lateinit var mSocketListener: CoinSocketListener

    fun subscribeCoinCount(callback: HttpCallback<Int>) {
        val token = AccessTokenManager.getInstance().kaolaAccessToken
        if(TextUtils.isEmpty(token.userId)) {
            callback.onError(ApiException("未登录"))
        } else {
            mSocketListener = CoinSocketListener(callback)
            PollClientManager.getInstance().request(mSocketListener)
        }
    }

    fun fetchQrUrl(callback: HttpCallback<String>) {
        CoinQrCodeRequest().fetchQrCode(250, callback)
    }

    fun unsubscribeCoinCount() {
        try {
            // Without this check, reading an unset lateinit field would throw if unsubscribe runs
            // before any subscribe.
            if (::mSocketListener.isInitialized) {
                PollClientManager.getInstance().cancel(mSocketListener)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
