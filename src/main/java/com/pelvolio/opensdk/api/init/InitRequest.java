/*
 * Activates the device against the remote service and returns its openid. When the server answers
 * that the device is already activated, it falls back to the init endpoint. The asynchronous path
 * wraps the activate call in an Observable whose callbacks feed the emitter, while activate()
 * takes the same steps with blocking calls. Activation parameters come from the injected provider,
 * but only through getInitParams, which hands the call to ActivationAspect's around advice with a
 * closure that later runs getInitParamsBody. Any successful result is also passed to ReportHelper
 * as car data before the openid is returned.
 */
package com.pelvolio.opensdk.api.init;

import android.text.TextUtils;

import com.pelvolio.kradio.network.ActivationAspect;
import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.di.component.ComponentKit;
import com.pelvolio.opensdk.di.component.SessionComponent;
import com.pelvolio.opensdk.di.qualifier.KaolaInitParam;
import com.pelvolio.opensdk.di.scope.AppScope;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.report.ReportHelper;
import com.pelvolio.report.model.KaolaActivateData;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 初始化相关
 */
@AppScope
public class InitRequest extends BaseRequest {

    /**
     * 设备已激活
     */
    private static final int ERROR_CODE_REPEAT_ACTIVATION = 50500;

    /**
     * Static join point of getInitParams(), passed to ActivationAspect
     */
    private static JoinPoint.StaticPart initParamsJoinPoint = null;

    /**
     * Kept as a provider, so getInitParamsBody asks it for the map on every activation rather than
     * holding one snapshot.
     */
    @KaolaInitParam
    @Inject
    Provider<Map<String, String>> mKaolaInitParams;

    private InitService mInitService;

    static {
        // Builds, once per class, the static join point for the execution of getInitParams, which
        // getInitParams pairs with the current instance each time it runs.
        Factory factory = new Factory("InitRequest.java", InitRequest.class);
        initParamsJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "getInitParams", "com.pelvolio.opensdk.api.init.InitRequest", "", "", "", "java.util.Map"), 91);
    }

    @Inject
    public InitRequest() {

        // The cast fails with ClassCastException if the current subcomponent is not a
        // SessionComponent. Injection must finish before any getInitParams call, since the closure
        // reads mKaolaInitParams.
        SessionComponent sessionComponent = (SessionComponent) ComponentKit.getInstance().getSubcomponent();

        sessionComponent.inject(this);

        mInitService = obtainRetrofitService(InitService.class);
    }

    private void initKaola(HttpCallback<String> callback) {
        // Maps the response to its openid. A null response or a null result gives an empty string,
        // which the callbacks in activateOrInitKaola treat as a failure.
        doHttpDeal(mInitService.initKaola(), resultData -> {
            if (resultData != null) {
                KaolaActivateData result = resultData.getResult();
                if (result != null) {
                    //设置车型参数给report
                    setCarInfoToReport(result);
                    return result.getOpenid();
                }
            }
            return "";
        }, callback);
    }

    private void activeKaola(HttpCallback<String> callback) {
        // Same mapping as initKaola, but the parameters are read through getInitParams at the
        // moment the request is built.
        doHttpDeal(mInitService.activeKaola(getInitParams()), resultData -> {
            if (resultData != null) {
                KaolaActivateData result = resultData.getResult();
                if (result != null) {
                    //设置车型参数给report
                    setCarInfoToReport(result);
                    return result.getOpenid();
                }
            }
            return "";
        }, callback);
    }

    /**
     * The parameters are handed out through ActivationAspect's around advice.
     */
    @SuppressWarnings("unchecked")
    private Map<String, String> getInitParams() {
        try {
            // The closure carries this instance and the join point. The aspect decides whether and
            // how the closure runs, and the object it returns is cast to the parameter map.
            JoinPoint joinPoint = Factory.makeJP(initParamsJoinPoint, this, this);
            ActivationAspect aspect = ActivationAspect.aspectOf();
            return (Map<String, String>) aspect.addUpgradeFlag(new InitParamsClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the advice, checked or not, leaves unchanged because rethrow
            // throws it as is; the throw keyword here only satisfies the compiler's flow check.
            throw rethrow(throwable);
        }
    }

    /**
     * Runs the real body when InitParamsClosure is invoked; the join point argument is not read.
     */
    static final Map<String, String> getInitParamsBody(InitRequest request, JoinPoint joinPoint) {
        return request.mKaolaInitParams.get();
    }

    private Observable<String> activateOrInitKaola() {
        return Observable.create(new ObservableOnSubscribe<String>() {

            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                // A non-empty openid from activation is emitted. An empty one, or error 50500,
                // switches to the init endpoint. Any other error, including a null one, goes to
                // the emitter.
                activeKaola(new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        if (!TextUtils.isEmpty(data)) {
                            InitRequest.this.onSuccess(emitter, data);
                        } else {
                            initKaola(emitter);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (e != null && e.getCode() == ERROR_CODE_REPEAT_ACTIVATION) {
                            initKaola(emitter);
                        } else {
                            InitRequest.this.onError(emitter, e);
                        }
                    }
                });
            }
        });
    }

    /**
     * 激活或初始化接口，重复激活的情况下做处理
     *
     * @param callback 回调
     */
    public void activateOrInitKaola(HttpCallback<String> callback) {
        Observable<String> observable = activateOrInitKaola();
        doHttpDeal(observable, callback);
    }

    private void initKaola(final ObservableEmitter<String> emitter) {
        initKaola(new HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (!TextUtils.isEmpty(data)) {
                    InitRequest.this.onSuccess(emitter, data);
                } else {
                    // An empty openid from init is turned into an ApiException, so this path ends
                    // in either a value or an error.
                    InitRequest.this.onError(emitter, new ApiException("\u6fc0\u6d3b\u5931\u8d25"));
                }
            }

            @Override
            public void onError(ApiException e) {
                InitRequest.this.onError(emitter, e);
            }
        });
    }

    final <T> void onSuccess(ObservableEmitter<T> emitter, T data) {
        // Callbacks that arrive after the subscriber has disposed, or with no emitter, are dropped
        // instead of reaching a finished stream.
        if (emitter != null && !emitter.isDisposed()) {
            emitter.onNext(data);
        }
    }

    final <T> void onError(ObservableEmitter<T> emitter, ApiException e) {
        if (emitter != null && !emitter.isDisposed()) {
            emitter.onError(e);
        }
    }

    private void setCarInfoToReport(KaolaActivateData data) {
        if (data == null) return;
        ReportHelper.getInstance().setCarParameter(data);
    }

    /**
     * 同步激活，重复激活时改为同步初始化
     */
    String activate() {
        String openid = "";
        KaolaActivateData result = null;
        BaseResult<KaolaActivateData> resultData = doHttpDealSync(mInitService.activeKaolaSync(getInitParams()));
        if (resultData == null) {
            return openid;
        }
        // Codes 0 and 10000 both count as success. Example: activation returns 50500, so init is
        // called. If init returns 10000, its result is used; any other code or a null response
        // leaves result null, and the method returns an empty string.
        if (resultData.getCode() == 0 || resultData.getCode() == 10000) {
            result = resultData.getResult();
        } else if (resultData.getCode() == ERROR_CODE_REPEAT_ACTIVATION) {
            resultData = doHttpDealSync(mInitService.initKaolaSync());
            if (resultData != null && (resultData.getCode() == 0 || resultData.getCode() == 10000)) {
                result = resultData.getResult();
            }
        }
        if (result != null) {
            setCarInfoToReport(result);
            openid = result.getOpenid();
        }
        return openid;
    }

    public void getBrand(HttpCallback<String> callback) {
        // The brand string is the result field passed through unchanged.
        doHttpDeal(mInitService.getBrand(), BaseResult::getResult, callback);
    }

    /**
     * Rethrows a checked throwable without wrapping it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Type erasure makes the cast unchecked, so the original throwable is thrown without
        // wrapping. The declared return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }

}
