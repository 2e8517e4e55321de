/*
 * Glide model loader that fetches every GlideUrl through one OkHttpClient. Glide gets the loader
 * from Factory, asks buildLoadData for a fresh fetcher per request and calls loadData; the fetcher
 * enqueues an asynchronous call carrying the URL's headers, hands the response body's stream to
 * Glide's callback and closes the body on cleanup. cancel() stops a call still in flight.
 */
package com.pelvolio.kradio.lib.utils.imageloader;

import android.support.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 通过OkHttp下载网络图片
 */
public class OkHttpGlideUrlLoader implements ModelLoader<GlideUrl, InputStream> {

    private final OkHttpClient client;

    public OkHttpGlideUrlLoader(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull GlideUrl model, int width, int height, @NonNull Options options) {
        // The GlideUrl itself is the cache key, so width, height and options do not affect the
        // fetch or which cached entry is used.
        return new LoadData<>(model, new OkHttpFetcher(client, model));
    }

    @Override
    public boolean handles(@NonNull GlideUrl model) {
        // Accepts every GlideUrl without inspecting it.
        return true;
    }

    private static class OkHttpFetcher implements DataFetcher<InputStream> {
        private final OkHttpClient client;
        private final GlideUrl url;
        /**
         * Volatile because cancel() can run on another thread than the one that set the call in
         * loadData.
         */
        private volatile Call call;
        /**
         * Set on OkHttp's callback thread and read in cleanup(); it is kept for failed responses
         * too, so cleanup can close it.
         */
        private ResponseBody body;

        OkHttpFetcher(OkHttpClient client, GlideUrl url) {
            this.client = client;
            this.url = url;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull final DataCallback<? super InputStream> callback) {
            Request.Builder builder = new Request.Builder().url(url.toStringUrl());
            // Headers carried by the GlideUrl are copied onto the request.
            for (Map.Entry<String, String> header : url.getHeaders().entrySet()) {
                builder.addHeader(header.getKey(), header.getValue());
            }
            call = client.newCall(builder.build());
            // Asynchronous: loadData returns at once and one of the two callbacks runs later on an
            // OkHttp thread.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    callback.onLoadFailed(e);
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) {
                    body = response.body();
                    if (response.isSuccessful() && body != null) {
                        // The stream stays open after this returns; Glide reads it and later calls
                        // cleanup(), which closes the body.
                        callback.onDataReady(body.byteStream());
                    } else {
                        // Non-2xx responses, or a missing body, are reported with the HTTP message
                        // and status code.
                        callback.onLoadFailed(new HttpException(response.message(), response.code()));
                    }
                }
            });
        }

        @Override
        public void cleanup() {
            if (body != null) {
                body.close();
            }
        }

        @Override
        public void cancel() {
            // Reads the volatile field once; a cancel that arrives before loadData has set the
            // call finds null and does nothing.
            Call current = call;
            if (current != null) {
                current.cancel();
            }
        }

        @NonNull
        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            return DataSource.REMOTE;
        }
    }

    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        private final OkHttpClient client;

        public Factory(OkHttpClient client) {
            this.client = client;
        }

        @NonNull
        @Override
        public ModelLoader<GlideUrl, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            // Each build returns a new loader sharing the same client.
            return new OkHttpGlideUrlLoader(client);
        }

        /**
         * Nothing to release here, since the factory did not create the client it was given.
         */
        @Override
        public void teardown() {
        }
    }
}
