/*
 * Makes sure the app is activated on the server and stores the returned open id in the current
 * access token. As an HTTP pre-handler, it checks each outgoing request; for requests to
 * iovopen.radio.cn other than the init and active paths, it runs a blocking activation on the
 * thread sending that request. activate instead starts an asynchronous activation and reports to
 * one stored callback. Both paths share the activated and activating flags and a fair one-permit
 * semaphore, so at most one activation holds the permit at a time.
 */
package com.pelvolio.opensdk.api.init;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.di.scope.AppScope;
import com.pelvolio.opensdk.http.core.HttpBeforeHandler;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.core.VerifyActivation;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.opensdk.log.Logging;

import dagger.Lazy;

import java.net.URL;
import java.util.concurrent.Semaphore;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.Request;

@AppScope
public class VerifyActivationImpl implements HttpBeforeHandler, VerifyActivation {

    @AppScope
    @Inject
    Lazy<InitRequest> mInitRequestLazy;

    @AppScope
    @Inject
    Lazy<AccessTokenManager> mTokenManager;

    private volatile boolean activated;
    private HttpCallback<Boolean> mCallback;

    @Inject
    public VerifyActivationImpl() {
    }
    volatile boolean activating = false;

    /**
     * Fair, single permit. Threads waiting in autoActivate are served in arrival order. activate
     * keeps the permit until its async callback releases it, so a blocking autoActivate waits for
     * an async activation to end.
     */
    Semaphore mSemaphore = new Semaphore(1, true);

    @Override
    public void autoActivate(Request request) {
        Logging.i("VerifyActivation","autoActivate: "
                + "activating=" + activating+">>>"+Thread.currentThread() + ">>>" + request.url().url());
        boolean acquired = false;
        try {
            mSemaphore.acquire();
            acquired = true;
            // The flags are checked again after the permit is taken, so a thread that waited
            // behind a finished activation makes no network call.
            if (!activating && !activated) {
                activating = true;
                // This call blocks for its string result; saveOpenId sets activated only when that
                // id is non-empty, so an empty id leaves later requests to try again.
                String accountId = mInitRequestLazy.get().activate();
                saveOpenId(accountId);
                activating = false;
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            // Restores the interrupt flag so code further up can still see the interruption.
            Thread.currentThread().interrupt();
        } finally {
            if (acquired) {
                mSemaphore.release();
            }
        }
    }

    /**
     * A non-empty id is written into the manager's token and marks the app activated. In either
     * case the pending callback, if any, is told the outcome on the main thread and then cleared,
     * so it fires at most once. A null or empty id only reports failure and leaves activated
     * unchanged.
     */
    final void saveOpenId(String openId) {
        if (!TextUtils.isEmpty(openId)) {
            KaolaAccessToken accessToken = mTokenManager.get().getKaolaAccessToken();
            accessToken.setOpenId(openId);
            mTokenManager.get().setCurrentAccessToken(accessToken);
            activated = true;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (mCallback != null) {
                    mCallback.onSuccess(true);
                    mCallback = null;
                }
            });
        } else {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (mCallback != null) {
                    mCallback.onError(new ApiException("同步激活失败"));
                    mCallback = null;
                }
            });
        }
    }

    /**
     * Only requests to the iovopen.radio.cn host, made while not yet activated, trigger
     * activation. Leaving out the /v2/app/init and /v2/app/active paths means those requests go
     * through without waiting on activation.
     */
    private boolean shouldReactivate(final URL url) {
        return !activated
                && "iovopen.radio.cn".equals(url.getHost())
                && !"/v2/app/init".equals(url.getPath())
                && !"/v2/app/active".equals(url.getPath());
    }

    @Override
    public void activate(HttpCallback<Boolean> callback) {
        // The callback is stored before the activating check. A caller arriving mid-activation
        // replaces the earlier callback, and saveOpenId notifies only the latest one.
        this.mCallback = callback;
        if (activating) {
            return;
        }
        activating = true;
        try {
            mSemaphore.acquire();
            // Already activated: the permit is released at once and no request is made.
            if (activated) {
                this.mSemaphore.release();
                return;
            }
            // The permit taken above is released only inside these two callbacks, once the
            // asynchronous init or activation finishes.
            mInitRequestLazy.get().activateOrInitKaola(new HttpCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    saveOpenId(result);
                    activating = false;
                    mSemaphore.release();
                }

                @Override
                public void onError(ApiException e) {
                    // Errors go to the callback passed into this call, not through mCallback.
                    callback.onError(e);
                    activating = false;
                    mSemaphore.release();
                }
            });
        } catch (InterruptedException e) {
            e.printStackTrace();
            activating = false;
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public boolean isActivate() {
        // activated is recomputed from the stored token, so a cleared open id makes
        // shouldReactivate trigger activation again on later requests.
        String openId = mTokenManager.get().getKaolaAccessToken().getOpenId();
        activated = !TextUtils.isEmpty(openId);
        return activated;
    }

    @Override
    public int priority() {
        return 10;
    }

    @Override
    public Request onHttpRequestBefore(Interceptor.Chain chain, Request request) {
        if (shouldReactivate(request.url().url())) {
            autoActivate(request);
        }
        return request;
    }
}
