/*
 * Wires the HTTP stack as application-scoped bindings: an OkHttpClient.Builder is configured with
 * timeouts and interceptors, built into the OkHttpClient, and combined with a base HttpUrl and a
 * Gson instance into a Retrofit that returns RxJava 2 types. The AppScope annotation on each
 * binding means it is created once per component and then shared.
 */
package com.pelvolio.opensdk.di.module;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapterFactory;
import com.pelvolio.opensdk.Options;
import com.pelvolio.opensdk.di.qualifier.HandlerInterceptor;
import com.pelvolio.opensdk.di.qualifier.HttpInterceptor;
import com.pelvolio.opensdk.di.scope.AppScope;
import com.pelvolio.opensdk.http.urlmanager.ServerSetting;

import dagger.Provides;

import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
public class HttpClientModule {

    /**
     * Fallback timeout in seconds, used when the options give zero or a negative value.
     */
    private static final long TIME_OUT = 10;

    @AppScope
    @Provides
    Retrofit provideRetrofit(OkHttpClient client, HttpUrl httpUrl, Gson gson) {
        // Retrofit resolves relative endpoint paths against httpUrl, sends calls through the
        // shared client, adapts them to RxJava 2 types and converts bodies with the supplied Gson.
        return new Retrofit.Builder()
                .baseUrl(httpUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    @AppScope
    @Provides
    OkHttpClient provideOkHttpClient(OkHttpClient.Builder builder) {
        return builder.build();
    }

    @AppScope
    @Provides
    OkHttpClient.Builder provideOkHttpClientBuilder(Interceptor networkInterceptor,
                                                    @HandlerInterceptor Interceptor handlerInterceptor,
                                                    @HttpInterceptor Set<Interceptor> interceptors,
                                                    Options options) {

        long time = options.httpTimeout();//http访问超时时间

        // Example: httpTimeout() of 0 or -5 becomes 10, while 30 is kept, giving 30-second
        // connect, read and write limits.
        if (time <= 0) {
            time = TIME_OUT;
        }

        // The network interceptor sees requests as sent on the wire; the handler interceptor is
        // the first application interceptor, so it runs before those from the set and from
        // options.
        OkHttpClient.Builder builder = ServerSetting.trust(new OkHttpClient.Builder())
                .connectTimeout(time, TimeUnit.SECONDS)
                .readTimeout(time, TimeUnit.SECONDS)
                .writeTimeout(time, TimeUnit.SECONDS)
                .addNetworkInterceptor(networkInterceptor)
                .addInterceptor(handlerInterceptor);

        // Both the set and its members are checked, so null entries are skipped rather than passed
        // to addInterceptor; set iteration order decides the order of these interceptors.
        if (interceptors != null) {
            for (Interceptor interceptor : interceptors) {
                if (interceptor != null) {
                    builder.addInterceptor(interceptor);
                }
            }
        }

        // The interceptor from options is added last, so it runs after every other application
        // interceptor on the way out.
        if (options.interceptor() != null) {
            builder.addInterceptor(options.interceptor());
        }


        return builder;
    }

    @AppScope
    @Provides
    Gson provideGson(Set<TypeAdapterFactory> typeAdapterFactories) {
        // Complex map key serialization writes maps whose keys are objects as arrays of key-value
        // pairs instead of using the key's string form.
        GsonBuilder builder = new GsonBuilder()
                .enableComplexMapKeySerialization();

        // An empty set leaves Gson with only its built-in adapters.
        for (TypeAdapterFactory factory : typeAdapterFactories) {
            builder.registerTypeAdapterFactory(factory);
        }

        return builder.create();
    }

}
