/*
 * Holds the audio and image ad options, built through its Builder. The Builder fills any option
 * left unset with a new default instance before constructing the configuration. KlAdSdkLoader
 * builds one during init when none exists yet.
 */
package com.pelvolio.ad.sdk.core.personal;

import android.content.Context;

import com.pelvolio.ad.sdk.core.adnewrequest.option.AudioOption;
import com.pelvolio.ad.sdk.core.adnewrequest.option.ImageOption;

public final class KlAdConfiguration {

    private AudioOption adAudioOption;
    private ImageOption adImageOption;


    public AudioOption getAdAudioOption() {
        return this.adAudioOption;
    }

    public ImageOption getAdImageOption() {
        return this.adImageOption;
    }

    private KlAdConfiguration(KlAdConfiguration.Builder builder) {
        this.adAudioOption = builder.adAudioOption;
        this.adImageOption = builder.adImageOption;
    }

    public static class Builder {

        private AudioOption adAudioOption;
        private ImageOption adImageOption;
        private Context context;

        /**
         * Stores the application context of whatever Context is passed. A null context fails here.
         */
        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }


        public Builder setAdAudioOption(AudioOption adAudioOption) {
            this.adAudioOption = adAudioOption;
            return this;
        }

        public Builder setAdImageOption(ImageOption adImageOption) {
            this.adImageOption = adImageOption;
            return this;
        }


        public KlAdConfiguration build() {
            this.initEmptyFieldsWithDefaultValues();
            return new KlAdConfiguration(this);
        }

        /**
         * Runs inside build, so a finished configuration never holds a null option, even when a
         * setter was called with null.
         */
        private void initEmptyFieldsWithDefaultValues() {
            if (this.adAudioOption == null) {
                this.adAudioOption = new AudioOption();
            }

            if (this.adImageOption == null) {
                this.adImageOption = new ImageOption();
            }
        }
    }
}
