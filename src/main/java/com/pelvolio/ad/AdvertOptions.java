/*
 * Holds ad engine settings: a brand and a device type on top of the shared Options fields. Values
 * are set on the Builder, and build passes the builder to the private constructor, which copies
 * them in. Each Builder override returns this Builder type, so chained calls can still reach
 * brand, deviceType and build.
 */
package com.pelvolio.ad;

import com.pelvolio.opensdk.Options;
import com.pelvolio.opensdk.utils.BaseHttpsStrategy;

import okhttp3.Interceptor;

public class AdvertOptions extends Options {


    /**
     * Built from an empty Builder, so brand is null and deviceType is 0 unless the base Options
     * defaults say otherwise.
     */
    public static final AdvertOptions DEFAULT = new AdvertOptions();

    private String brand;

    private int deviceType;

    public String brand() {
        return brand;
    }

    public int deviceType() {
        return deviceType;
    }

    public AdvertOptions() {
        this(new Builder());
    }

    /**
     * Constructor of `AdvertOptions`
     *
     * @param builder AdvertOptions Builder
     */
    private AdvertOptions(Builder builder) {
        // The base constructor reads the shared fields from the same builder before the two ad
        // fields are copied.
        super(builder);
        brand = builder.brand;
        deviceType = builder.deviceType;

    }


    /**
     * 广告配置项Builder类
     */
    public static class Builder extends Options.Builder {

        private String brand;
        private int deviceType;

        /**
         * Set brand
         *
         * @param brand brand
         * @return AdvertOptions Builder
         */
        public Builder brand(String brand) {
            this.brand = brand;
            return this;
        }

        public Builder deviceType(int deviceType) {
            this.deviceType = deviceType;
            return this;
        }


        @Override
        public Builder versionName(String versionName) {
            // Only narrows the return type; the value itself is stored by the base builder.
            super.versionName(versionName);
            return this;
        }

        @Override
        public Builder httpTimeout(long httpTimeout) {
            super.httpTimeout(httpTimeout);
            return this;
        }

        @Override
        public Builder interceptor(Interceptor interceptor) {
            super.interceptor(interceptor);
            return this;
        }

        @Override
        public Builder carType(String car) {
            super.carType(car);
            return this;
        }

        @Override
        public Builder useHttps(BaseHttpsStrategy strategy) {
            super.useHttps(strategy);
            return this;
        }

        /**
         * Build AdvertOptions
         *
         * @return AdvertOptions
         */
        @Override
        public AdvertOptions build() {
            // Each call makes a new AdvertOptions, so later builder changes do not affect options
            // that were already built.
            return new AdvertOptions(this);
        }

    }

}
