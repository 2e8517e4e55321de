/*
 * Read-only set of six optional strings, built through the nested Builder and exposed only by
 * getters. Each builder method records one value and returns the same builder for chaining. build
 * copies the current values into a new options object, so builder calls made afterwards leave
 * objects already built unchanged.
 */
package com.pelvolio.ad.report.parameter;

public class TalkingDataParameterOptions extends ParameterOptions {
    private String motocity;
    private String location;
    private String mototype;
    private String motostate;
    private String screentype;
    private String vin;

    /**
     * Builds from an empty Builder, so all six values are null.
     */
    public TalkingDataParameterOptions() {
        this(new TalkingDataParameterOptions.Builder());
    }

    /**
     * Package-private: outside the package, instances come from Builder.build or the no-arg
     * constructor.
     */
    TalkingDataParameterOptions(TalkingDataParameterOptions.Builder builder) {
        motocity = builder.motocity;
        location = builder.location;
        mototype = builder.mototype;
        motostate = builder.motostate;
        screentype = builder.screentype;
        vin = builder.vin;
    }

    public String getMotocity() {
        return motocity;
    }

    public String getLocation() {
        return location;
    }

    public String getMototype() {
        return mototype;
    }

    public String getMotostate() {
        return motostate;
    }

    public String getScreentype() {
        return screentype;
    }

    public String getVin() {
        return vin;
    }
    /**
     * Fields stay null until set. Calling a setter twice keeps the last value, and build may be
     * called repeatedly, each time returning a separate instance.
     */
    public static final class Builder {
        String motocity;
        String location;
        String mototype;
        String motostate;
        String screentype;
        String vin;

        public TalkingDataParameterOptions.Builder motocity(String motocity) {
            this.motocity = motocity;
            return this;
        }

        public TalkingDataParameterOptions.Builder location(String location) {
            this.location = location;
            return this;
        }

        public TalkingDataParameterOptions.Builder mototype(String mototype) {
            this.mototype = mototype;
            return this;
        }

        public TalkingDataParameterOptions.Builder motostate(String motostate) {
            this.motostate = motostate;
            return this;
        }

        public TalkingDataParameterOptions.Builder screentype(String screentype) {
            this.screentype = screentype;
            return this;
        }

        public TalkingDataParameterOptions.Builder vin(String vin) {
            this.vin = vin;
            return this;
        }

        public TalkingDataParameterOptions build() {
            return new TalkingDataParameterOptions(this);
        }
    }
}
