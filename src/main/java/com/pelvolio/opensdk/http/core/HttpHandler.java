/*
 * OkHttp interceptor that passes each outgoing request through the injected HttpBeforeHandler set,
 * highest priority first, with each handler receiving the request the one before returned. It then
 * sends the final request down the chain and reads the response Date header to sync ServerTime.
 * The handler list is sorted once at construction.
 */
package com.pelvolio.opensdk.http.core;

import android.text.TextUtils;

import com.pelvolio.base.utils.CollectionUtils;
import com.pelvolio.base.utils.ServerTime;
import com.pelvolio.opensdk.di.scope.AppScope;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

@AppScope
public class HttpHandler implements Interceptor {

    private List<HttpBeforeHandler> mHttpBeforeHandlers;

    @Inject
    public HttpHandler(Set<HttpBeforeHandler> beforeHandlers) {
        // The set is copied into a list because a Set has no order to sort. The comparator o2 - o1
        // sorts descending, so priorities 5 and 0 run 5 first.
        this.mHttpBeforeHandlers = new ArrayList<>(beforeHandlers);
        // 按priority从大到小排序
        Collections.sort(mHttpBeforeHandlers, (o1, o2) -> o2.priority() - o1.priority());
    }

    /**
     * 这里可以自己写需要proceed统一处理url
     *
     * @return 如果不重新构建或者修改, 返回参数 request
     */
    public Request onHttpRequestBefore(Interceptor.Chain chain, Request request) {
        if (!CollectionUtils.isEmpty(mHttpBeforeHandlers)) {
            for (HttpBeforeHandler th : mHttpBeforeHandlers) {
                if (th != null) {
                    // Handlers are chained: a Request returned here replaces the current one for
                    // every later handler and for the network call.
                    request = th.onHttpRequestBefore(chain, request);
                }
            }
        }

        return request;
    }

    /**
     * 这里可以做统一的响应处理
     *
     * @return 如果不重新构建或者修改, 返回参数 response
     */
    public Response onHttpResultResponse(Chain chain, Response response) {
        String dateStr = response.header("Date");
        // Only a non-empty Date header triggers a sync; without one the response passes through
        // unchanged.
        if (!TextUtils.isEmpty(dateStr)) {
            ServerTime.syncTime(dateStr);
        }
        return response;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = onHttpRequestBefore(chain, chain.request());
        // chain.proceed runs the rest of the chain, so the response hook sees the network result,
        // and any IOException from it propagates to the caller.
        return onHttpResultResponse(chain, chain.proceed(request));
    }
}
