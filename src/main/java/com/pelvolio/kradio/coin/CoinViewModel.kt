/*
 * Exposes coin count, QR URL and login state as LiveData. Construction starts the QR fetch, seeds
 * loginState from UserInfoManager, and registers a listener that marks the user as logged out and
 * zeroes the count on logout or any user-info change. refreshCoinCount subscribes through
 * CoinDataSource only when a user id exists. onCleared cancels the subscription and removes the
 * listener that init registered.
 */
package com.pelvolio.kradio.coin

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.text.TextUtils
import com.pelvolio.kradio.lib.utils.NoopLogger
import com.pelvolio.kradio.user.UserManager as UserInfoManager
import com.pelvolio.opensdk.account.token.AccessTokenManager
import com.pelvolio.opensdk.http.core.HttpCallback
import com.pelvolio.opensdk.http.error.ApiException

class CoinViewModel : ViewModel() {

    private val dataSource = CoinDataSource()

    val coinCount = MutableLiveData<Int>()

    val qrUrl = MutableLiveData<String>()

    val loginState = MutableLiveData<Boolean>()

    /**
     * Kept as a field so onCleared can pass the same instance to removeUserInfoStateListener.
     */
    private lateinit var userStateListener: UserInfoManager.UserInfoStateListener

    init {
        dataSource.fetchQrUrl(object : HttpCallback<String> {
            override fun onSuccess(data: String?) {
                NoopLogger.trackInfo("coin", "qr url: $data")
                qrUrl.value = data
            }

            // A failed QR fetch is only logged, so qrUrl keeps its previous value.
            override fun onError(exception: ApiException?) {
                NoopLogger.trackError("coin", "qr : $exception")
            }
        })
        // Seeds the state before the listener exists, so observers get a value without waiting for
        // a login event.
        loginState.value = UserInfoManager.getInstance().isUserBound
        NoopLogger.trackWarn("coin", "is login: ${UserInfoManager.getInstance().isUserBound}")
        userStateListener = object : UserInfoManager.UserInfoStateListener {
            override fun onUserLogin() {
                NoopLogger.trackDebug("coin", "userLogin: ")
                loginState.value = true
            }

            override fun onUserLogout() {
                NoopLogger.trackDebug("coin", "userLogout: ")
                loginState.value = false
                coinCount.value = 0
            }

            // Any user-info change is treated like a logout: login state goes false and the count
            // drops to 0.
            override fun onUserInfoChanged() {
                NoopLogger.trackDebug("coin", "userCancel: ")
                loginState.value = false
                coinCount.value = 0
            }
        }
        UserInfoManager.getInstance().addUserInfoStateListener(userStateListener)
    }

    fun refreshCoinCount() {
        val userId = AccessTokenManager.getInstance().kaolaAccessToken.userId
        NoopLogger.trackError("coin", "userId: $userId ,hashCode:${hashCode()}")
        // With no user id, the count is shown as 0 and no subscription is made.
        if(TextUtils.isEmpty(userId)) {
            coinCount.value = 0
        } else {
            dataSource.subscribeCoinCount(object : HttpCallback<Int> {
                override fun onSuccess(data: Int?) {
                    coinCount.value = data
                    NoopLogger.trackDebug("coin", "getCoinCount: $data")
                    lastCoinCount = data!!
                }

                // Every error, including the not-logged-in error from the data source, shows 0.
                override fun onError(exception: ApiException?) {
                    coinCount.value = 0
                }
            })
        }

    }

    override fun onCleared() {
        super.onCleared()
        dataSource.unsubscribeCoinCount()
        UserInfoManager.getInstance().removeUserInfoStateListener(userStateListener)
    }

    companion object {
        /**
         * Shared by all instances; it stays -1 until the first successful count arrives.
         */
        var lastCoinCount = -1
    }
}
