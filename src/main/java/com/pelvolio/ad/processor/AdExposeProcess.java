/*
 * Starts an ad exposure when playback switches programmes. It takes a play item and a Done
 * callback from the event and hands the callback to the ad player as its end-of-ad callback. It
 * then picks a scene id from the item type and, for radio items, the radio type, and looks up the
 * zone id for that scene. For radio, a zone of -1 makes it fall back to the radio's own zone or a
 * cached switch zone. The callback runs through notifyError whenever no ad is exposed, and
 * onAction returns false on every path.
 */
package com.pelvolio.ad.processor;

import android.annotation.SuppressLint;
import android.util.Log;

import com.pelvolio.ad.ADDataHandle.GetAdDataMap;
import com.pelvolio.ad.KradioAdAudioManager;
import com.pelvolio.ad.control.KradioAdSceneConstants;
import com.pelvolio.ad.expose.AdvertisingManager;
import com.pelvolio.kradio.component.Action;
import com.pelvolio.kradio.component.ComponentEvent;
import com.pelvolio.kradio.component.SharedConst;
import com.pelvolio.kradio.lib.utils.DisplayUtil;
import com.pelvolio.kradio.lib.utils.StringUtils;
import com.pelvolio.kradio.player.intercept.AdInterceptor.Done;
import com.pelvolio.opensdk.player.logic.model.item.RadioPlayItem;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

@SharedConst
public class AdExposeProcess implements Action {

    private static final String ACTION_EXPOSE = "ad_expose_switchprogress";
    private static final String TAG = "AdExposeProcess: player_log_tag";
    private static final String KEY_EXPOSE_AD_PLAYITEM = "key_expose_ad_playitem";
    private static final String KEY_EXPOSE_AD_CALLBACK = "key_expose_ad_callback";

    @SuppressLint("LongLogTag")
    @Override
    public boolean onAction(ComponentEvent args) {
        PlayItem saveItem = (PlayItem) args.getValue(KEY_EXPOSE_AD_PLAYITEM);
        Done callback = (Done) args.getValue(KEY_EXPOSE_AD_CALLBACK);

        // Without an ad player the callback cannot be handed over, so it is run at once instead.
        if (KradioAdAudioManager.getInstance().getAdvertPlayerimpl() == null) {
            notifyError(callback);
            return false;
        } else {
            // On the paths that reach exposure, the player now owns the callback; this class runs
            // it only on the no-ad paths.
            KradioAdAudioManager.getInstance().getAdvertPlayerimpl().setPlayAdEndCallback(callback);
        }

        int adSceneId;
        Long zoneId = 0L;
        // A type-0 item uses scene 2. A null or -1 zone on this branch is caught only by the final
        // check, which runs the callback.
        if (saveItem.getType() == 0) {

            adSceneId = 2;
            zoneId = GetAdDataMap.getLongADSpaceBySceneID(adSceneId);
        } else if (saveItem.getType() == 3) {

            RadioPlayItem radioPlayItem = (RadioPlayItem) saveItem;
            if (radioPlayItem.getRadioInfoData().getRadioType() == 6) { //如果是卫视, 播放广告的
                adSceneId = 4;
            } else { //不是卫视, 即是电台, 播放广告的
                adSceneId = 3;
            }
            zoneId = GetAdDataMap.getLongADSpaceBySceneID(adSceneId);

            Log.i(TAG, "曝光广告: 碎片类型: type = 电台 zoneId = " + zoneId);

            // A null zone here means the radio scene has no configured ad space, so the callback
            // runs and nothing is exposed.
            if (zoneId == null) {  //字段为空, 不曝光广告
                notifyError(callback);
                return false;
            }

            // Example: the zone is -1 and the choose type is 1, with the radio's zone id being 57,
            // so "57" is exposed as a switch-programme ad by the final call. Any other choose type
            // tries the cached switch zone instead.
            if (zoneId == -1) {   //字段为-1时, 改用电台配置的广告位
                if (radioPlayItem.getRadioInfoData().getAdZoneChooseType() == 1) {  //等于1时, 用电台本身的字段id, 去曝光

                    zoneId = (long) radioPlayItem.getRadioInfoData().getAdZoneId();
                } else {    //不等于1时, 用缓存的切换广告位id来曝光

                    zoneId = getSwitchRadioAudioZoneId(radioPlayItem);
                    // A usable cached zone is exposed as a switch-radio-audio ad, and the method
                    // returns early, so the final log and check are skipped. A null or -1 result
                    // falls through, and the final check runs the callback.
                    if (zoneId != null && zoneId != -1) {
                        exposure(KradioAdSceneConstants.AD_TYPE_SWITCH_RADIO_AUDIO, String.valueOf(zoneId));
                        return false;
                    }
                }
            }
        } else {    //除了点播和电台 其它类型不曝光广告
            notifyError(callback);
            return false;
        }

        Log.i(TAG, "曝光广告: adSceneId = " + adSceneId + ", zoneId = " + zoneId);
        // Both null and -1 count as "no zone": e.g. scene 2 mapping to -1 runs the callback rather
        // than exposing id "-1".
        if (zoneId == null || zoneId == -1) {
            notifyError(callback);
        } else {
            exposure(KradioAdSceneConstants.SUB_TYPE_SWITCH_PROGROM, String.valueOf(zoneId));
        }
        return false;
    }

    @Override
    public String actionName() {
        return ACTION_EXPOSE;
    }

    /**
     * Returns a zone only when the cached "adZoneChooseType" is exactly "2" and the cached
     * "adZoneId" parses as a long. For example, "2" and "15" give 15L, while "2" and "abc" give
     * null because the parse failure is swallowed. A choose type of "1" also gives null.
     */
    private Long getSwitchRadioAudioZoneId(RadioPlayItem saveItem) {
        String zoneType = saveItem.getMapCacheData("adZoneChooseType");
        if (StringUtils.isEmpty(zoneType)) {
            return null;
        }
        if (zoneType.equals(String.valueOf(2))) {
            String zoneId = saveItem.getMapCacheData("adZoneId");
            if (StringUtils.isNotEmpty(zoneId)) {
                try {
                    return Long.parseLong(zoneId);
                } catch (Exception ignore) {
                }
            }
        }
        return null;
    }

    /**
     * Null-safe; this is the single place where the no-ad outcome runs the callback.
     */
    private void notifyError(Done callback) {
        if (callback != null) {
            callback.run();
        }
    }

    @SuppressLint("LongLogTag")
    private void exposure(int adType, String id) {
        Log.i(TAG, "开始曝光广告: id = " + id);
        // The accepted ad-type list is a fixed string. Width and height are the current screen
        // size in pixels, passed as strings, and the last argument is empty.
        String acceptedAdTypes = "3,4,5";
        Log.i(TAG, "acceptedAdTypes:" + acceptedAdTypes);
        AdvertisingManager.getInstance().expose(
                id,
                adType,
                String.valueOf(DisplayUtil.getScreenWidth()),
                String.valueOf(DisplayUtil.getScreenHeight()),
                acceptedAdTypes,
                ""
        );
    }
}
