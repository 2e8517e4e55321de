/*
 * Holds SDK client settings: a version name, an HTTP timeout, an OkHttp interceptor, a car type
 * and an https strategy. They are copied from a Builder when the Options is constructed, so later
 * changes to that Builder do not reach an Options already built. DEFAULT and the no-argument
 * constructor both start from an empty Builder, so their strings, interceptor and strategy are
 * null and the timeout is 0.
 */
package com.pelvolio.opensdk;

import com.pelvolio.opensdk.utils.BaseHttpsStrategy;

import okhttp3.Interceptor;

public class Options {

    public static final Options DEFAULT = new Options();

    private String versionName;

    private long httpTimeout;

    private Interceptor interceptor;

    private String carType;

    private BaseHttpsStrategy mHttpsStrategy;

    public Options(){
        this(new Builder());
    }

    protected Options(Builder builder) {
        versionName = builder.versionName;
        httpTimeout = builder.httpTimeout;
        interceptor = builder.interceptor;
        this.carType = builder.carType;
        this.mHttpsStrategy = builder.mHttpsStrategy;
    }

    public String versionName() {
        return versionName;
    }

    public long httpTimeout() {
        return httpTimeout;
    }

    public Interceptor interceptor() {
        return interceptor;
    }

    public String carType() {
        return carType;
    }

    /**
     * Whether the given interface type should use https. Falls back to a default strategy if none was set.
     */
    public boolean isUseHttps(String interfaceType) {
        // The created default is stored in the field, so later calls reuse it. On the shared
        // DEFAULT object this write is seen by every holder of DEFAULT.
        if (mHttpsStrategy == null) {
            mHttpsStrategy = new defaultHttpsStrategy();
        }
        return mHttpsStrategy.isHttps(interfaceType);
    }

    /**
     * Builder class building {@link Options} instances.
     */
    public static class Builder {

        private String versionName;
        private long httpTimeout;
        private Interceptor interceptor;
        private String carType;
        private BaseHttpsStrategy mHttpsStrategy;

        public Builder() {


        }

        public Builder versionName(String versionName) {
            this.versionName = versionName;
            return this;
        }

        public Builder httpTimeout(long httpTimeout) {
            this.httpTimeout = httpTimeout;
            return this;
        }

        public Builder interceptor(Interceptor interceptor) {
            this.interceptor = interceptor;
            return this;
        }

        public Builder carType(String carType) {
            this.carType = carType;
            return this;
        }

        /**
         * Takes the strategy object itself; leaving it null, or passing null, makes isUseHttps
         * fall back to a defaultHttpsStrategy.
         */
        public Builder useHttps(BaseHttpsStrategy mHttpsStrategy) {

            this.mHttpsStrategy = mHttpsStrategy;
            return this;
        }

        public Options build() {
            return new Options(this);
        }

    }

    /**
     * Non-static inner class, so each instance belongs to an enclosing Options; it adds only an
     * empty updateChannelHttpsStrategy override.
     */
    public class defaultHttpsStrategy extends BaseHttpsStrategy {

        @Override
        public void updateChannelHttpsStrategy() {
        }
    }
}
