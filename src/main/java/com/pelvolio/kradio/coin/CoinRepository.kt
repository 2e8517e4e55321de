/*
 * Supplies the coin count and the QR code URL to callers through HttpCallback. For the count, it
 * reads the user id from the access token and fails right away when it is empty. Otherwise it
 * registers a CoinSocketListener with RequestManager, which is handed the callback. The QR code
 * comes from a QrCodeRequest. unregisterSocketListener removes the listener stored by the latest
 * fetch.
 */
package com.pelvolio.kradio.coin

import android.text.TextUtils
import com.pelvolio.kradio.socket.RequestManager
import com.pelvolio.opensdk.account.token.AccessTokenManager
import com.pelvolio.opensdk.http.core.HttpCallback
import com.pelvolio.opensdk.http.error.ApiException

class CoinRepository {

    /**
     * Every fetchCoinCount call overwrites this, so unregisterSocketListener reaches only the
     * listener registered last.
     */
    private lateinit var mSocketListener: CoinSocketListener
    fun fetchCoinCount(coinCountCallback: HttpCallback<Int>) {
        var kaolaAccessToken = AccessTokenManager.getInstance().getKaolaAccessToken()
        val userId = kaolaAccessToken.getUserId();

        // A null or empty user id counts as logged out; the callback gets an ApiException and
        // nothing is registered.
        if (TextUtils.isEmpty(userId)) {
            coinCountCallback.onError(ApiException("未登录"))
        } else {
            mSocketListener = CoinSocketListener(coinCountCallback)
            RequestManager.getInstance().register(mSocketListener)
        }
    }

    fun fetchQrCode(urlCallback: HttpCallback<String>) {
        QrCodeRequest().fetchQrCode(250, urlCallback)
    }

    fun unregisterSocketListener() {
        try {
            // This guard lets the method run before any fetch without throwing. Any exception from
            // unregister is printed and swallowed.
            if (::mSocketListener.isInitialized)
                RequestManager.getInstance().unregister(mSocketListener)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
