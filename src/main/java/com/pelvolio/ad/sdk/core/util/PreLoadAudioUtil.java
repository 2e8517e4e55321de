/*
 * Static helpers for audio ads. They choose a timeout from an option, check, fetch or delete a
 * cached audio file through AdFileStoreUtil, read whether an option asks for preloading, and take
 * the audio URL from the first creative of a response. The three integer constants name play
 * modes.
 */
package com.pelvolio.ad.sdk.core.util;

import com.pelvolio.ad.engine.api.entity.AdCreative;
import com.pelvolio.ad.engine.api.entity.AdResponse;
import com.pelvolio.ad.sdk.core.adnewrequest.bean.AdRequestBean;
import com.pelvolio.ad.sdk.core.adnewrequest.option.AudioOption;
import com.pelvolio.ad.sdk.core.adnewrequest.option.BaseOption;
import com.pelvolio.ad.sdk.core.bean.AdOption;

import java.util.List;

public class PreLoadAudioUtil {

    public static final int PLAY_LINE_AUDIO = 0x00;

    public static final int PLAY_PREPARE_AUDIO = 0x01;

    public static final int PLAY_DEFAULT_AUDIO = 0x02;

    private PreLoadAudioUtil() {
    }

    /**
     * A null option falls back to 3; otherwise the option's own value is returned unchanged.
     */
    public static long getTimeOut(AdOption adOption) {
        long timeOut;
        if (adOption != null) {
            timeOut = adOption.getTimeOut();
        } else {
            timeOut = 3L;
        }
        return timeOut;
    }

    /**
     * The file counts as cached when the stored path is not empty according to StringUtil.isEmpty.
     */
    public static boolean isCachedAudio() {
        String defaultAudioPath = AdFileStoreUtil.getInstance().getAdFilePath(1);
        return !StringUtil.isEmpty(defaultAudioPath);
    }

    public static String getCacheAudio() {
        return AdFileStoreUtil.getInstance().getAdFilePath(1);
    }

    /**
     * Requires a non-null option, since it is dereferenced directly.
     */
    public static boolean isPrepareLoad(AudioOption adOption) {
        return adOption.isPreload();
    }

    /**
     * A bean without an option gives false rather than failing.
     */
    public static boolean isPrepareLoad(AdRequestBean adDatabaseBean) {
        BaseOption baseOption = adDatabaseBean.getAdOption();
        if (baseOption != null) {
            return baseOption.isPreload();
        }
        return false;
    }

    /**
     * Returns "" when the response is missing or the creative list fails the ListUtils.equalsNull
     * check; otherwise it returns the first creative's audio URL as stored.
     */
    public static String getAudioUrl(AdRequestBean adDatabaseBean) {
        String audioUrl = "";
        AdResponse adResponse = adDatabaseBean.getAdResponse();
        if (adResponse != null) {
            List<AdCreative> adCreatives = adResponse.getAdCreative();
            if (!ListUtils.equalsNull(adCreatives)) {
                audioUrl = adCreatives.get(0).getAudioUrl();
            }
        }

        return audioUrl;
    }

    /**
     * Deletes only after the cached-path check passes, so an empty stored path skips the delete
     * call.
     */
    public static void deleteAudio() {
        if (isCachedAudio()) {
            AdFileStoreUtil.getInstance().deleteAdFile(2, 1);
        }
    }

}
