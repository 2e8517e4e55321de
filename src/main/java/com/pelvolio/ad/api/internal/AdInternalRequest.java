/*
 * Fetches ad lists for an ad zone over HTTP or a socket and converts the server result for
 * callers. Each query is built by getParamMap, which includes the carousel value last stored for
 * the zone. Each received creative then passes through saveReportParams, which writes a report row
 * to the database, stores the new carousel value in preferences and stamps the creative with the
 * session id. HTTP lists are returned either as raw details or as Advert subclasses filtered by a
 * type predicate, and failed HTTP results are also reported through a lazily created
 * AdReportRequest. Socket lists go to the most recently registered listener.
 */
package com.pelvolio.ad.api.internal;

import android.text.TextUtils;

import com.pelvolio.ad.AdConstant;
import com.pelvolio.ad.api.internal.model.AdCreative;
import com.pelvolio.ad.api.internal.model.AdvertisingResult;
import com.pelvolio.ad.api.internal.model.ReportParamEntity;
import com.pelvolio.ad.api.model.Advert;
import com.pelvolio.ad.api.model.AdvertisingDetails;
import com.pelvolio.ad.api.model.AudioAdvert;
import com.pelvolio.ad.api.model.AudioImageAdvert;
import com.pelvolio.ad.api.model.ImageAdvert;
import com.pelvolio.ad.db.manager.ReportParamDBManager;
import com.pelvolio.ad.di.component.AdvertSubcomponent;
import com.pelvolio.ad.di.qualifier.AdvertHostQualifier;
import com.pelvolio.ad.util.AdBeanUtil;
import com.pelvolio.base.utils.CollectionUtils;
import com.pelvolio.base.utils.PrefsHelper;
import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.di.component.ComponentKit;
import com.pelvolio.opensdk.di.qualifier.ParamQualifier;
import com.pelvolio.opensdk.di.scope.AppScope;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.opensdk.http.socket.SocketListener;
import com.pelvolio.opensdk.http.socket.SocketManager;
import com.pelvolio.opensdk.http.socket.parser.ParseQS;

import dagger.Lazy;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

@AppScope
public class AdInternalRequest extends BaseRequest {

    /**
     * Looked up once in the constructor; every HTTP list query goes through it.
     */
    private AdInternalService mAdInternalService;

    @AppScope
    @Inject
    Lazy<AdReportRequest> reportRequestLazy;

    @ParamQualifier
    @Inject
    Map<String, Provider<Map<String, String>>> mCommonParams;

    @AdvertHostQualifier
    @Inject
    String mSocketHost;

    /**
     * Adapter created on the first timed request and then reused. It forwards to whichever
     * listener mTimedListener holds when data arrives.
     */
    private SocketListener<AdvertisingResult> mListener;

    /**
     * Volatile so socket callbacks see the listener most recently set by getTimedAdvertList, which
     * overwrites it on each call.
     */
    private volatile SocketListener<List<AdvertisingDetails>> mTimedListener;


    @Inject
    public AdInternalRequest() {
        ((AdvertSubcomponent) ComponentKit.getInstance().getSubcomponent()).inject(this);
        mAdInternalService = obtainRetrofitService(AdInternalService.class);
    }

    private <T> void getAdvertisingList(String adZoneId, String picWidth, String picHeight, String acceptedAdTypes, String advancedAttrs, Function<AdvertisingResult, T> t, HttpCallback<T> callback) {
        Map<String, String> map = getParamMap(adZoneId, picWidth, picHeight, acceptedAdTypes, advancedAttrs);
        // This step sends a failure report for an unsuccessful result and passes the result on
        // unchanged, so it still reaches doHttpDeal.
        doHttpDeal(mAdInternalService.getAdvertisings(map).map(baseResult -> {
            reportError(adZoneId, baseResult);
            return baseResult;
        }), baseResult -> {
            AdvertisingResult result = baseResult.getResult();
            // A missing result or an empty creative list maps to null without calling the
            // converter, so converters can rely on a non-empty list.
            if (result != null && !CollectionUtils.isEmpty(result.getAdCreatives())) {
                return t.apply(result);
            }
            return null;
        }, callback);
    }

    private <T extends Advert> void getAdvertisingList(String adZoneId, String picWidth, String picHeight, String acceptedAdTypes, String advancedAttrs, Predicate<Advert> predicate, HttpCallback<List<T>> httpCallback) {
        getAdvertisingList(adZoneId, picWidth, picHeight, acceptedAdTypes, advancedAttrs, (Function<AdvertisingResult, List<T>>) result -> {
            List<AdCreative> adCreatives = result.getAdCreatives();
            List<T> adverts = new ArrayList<>();
            for (AdCreative adCreative : adCreatives) {
                // Report params are saved for every creative, including ones the predicate later
                // drops. Saving happens before transform, so the creative already holds the
                // result's session id when it is converted.
                saveReportParams(result, adCreative);
                Advert advert = AdBeanUtil.transform(adCreative);
                if (predicate.test(advert)) {
                    // Unchecked cast. It holds because each public caller pairs the element type
                    // with a matching instanceof predicate, or accepts everything as Advert.
                    adverts.add((T) advert);
                }
            }
            return adverts;
        }, httpCallback);
    }

    public void getAdvertList(String adZoneId, String picWidth, String picHeight, String acceptedAdTypes, String advancedAttrs, HttpCallback<List<Advert>> callback) {
        getAdvertisingList(adZoneId, picWidth, picHeight, acceptedAdTypes, advancedAttrs, (Predicate<Advert>) advert -> true, callback);
    }

    /**
     * Reads the value stored under the zone id in the "ad" preferences; this is 0 until a response
     * for that zone has been saved.
     */
    final int getCarousel(String adZoneId) {
        return PrefsHelper.getInt("ad", adZoneId, 0);
    }

    /**
     * Raw variant: creatives are returned as AdvertisingDetails without transform or filtering,
     * and photoType is sent as acceptedAdTypes.
     */
    public void getAdvertisingList(String adZoneId, String picWidth, String picHeight, String photoType, String advancedAttrs, HttpCallback<List<AdvertisingDetails>> httpCallback) {
        getAdvertisingList(adZoneId, picWidth, picHeight, photoType, advancedAttrs, (Function<AdvertisingResult, List<AdvertisingDetails>>) result -> {
            return filterMap(result);
        }, httpCallback);
    }

    private List<AdvertisingDetails> filterMap(AdvertisingResult result) {
        List<AdCreative> adCreatives = result.getAdCreatives();
        List<AdvertisingDetails> adverts = new ArrayList<>();
        for (AdCreative adCreative : adCreatives) {
            // Creatives are added as they are, so the session id that saveReportParams sets
            // afterwards is still visible on the returned objects.
            AdvertisingDetails adDetails = adCreative;
            adverts.add(adDetails);
            saveReportParams(result, adCreative);
        }
        return adverts;
    }

    public void getAudioAdvertList(String adZoneId, String advancedAttrs, HttpCallback<List<AudioAdvert>> httpCallback) {
        // The fixed acceptedAdTypes value goes into the query, and the instanceof test still drops
        // any creative that does not transform to an AudioAdvert.
        getAdvertisingList(adZoneId, null, null, "3", advancedAttrs, (Predicate<Advert>) advert -> advert instanceof AudioAdvert, httpCallback);
    }

    public void getAudioAdvertList(String adZoneId, HttpCallback<List<AudioAdvert>> httpCallback) {
        // A null attribute string is left out of the query by getParamMap.
        getAudioAdvertList(adZoneId, null, httpCallback);
    }

    public void getImageAdvertList(String adZoneId, String picWidth, String picHeight, String advancedAttrs, HttpCallback<List<ImageAdvert>> httpCallback) {
        getAdvertisingList(adZoneId, picWidth, picHeight, "4", advancedAttrs, (Predicate<Advert>) advert -> advert instanceof ImageAdvert, httpCallback);
    }

    public void getImageAdvertList(String adZoneId, String picWidth, String picHeight, HttpCallback<List<ImageAdvert>> httpCallback) {
        getImageAdvertList(adZoneId, picWidth, picHeight, null, httpCallback);
    }

    public void getImageAdvertList(String adZoneId, HttpCallback<List<ImageAdvert>> httpCallback) {
        // Null sizes are omitted from the query, so the server receives only the zone, the type
        // and the carousel value.
        getImageAdvertList(adZoneId, null, null, httpCallback);
    }

    public void getAudioImageAdvertList(String adZoneId, String picWidth, String picHeight, String advancedAttrs, HttpCallback<List<AudioImageAdvert>> httpCallback) {
        getAdvertisingList(adZoneId, picWidth, picHeight, "5", advancedAttrs, (Predicate<Advert>) advert -> advert instanceof AudioImageAdvert, httpCallback);
    }

    public void getAudioImageAdvertList(String adZoneId, String advancedAttrs, HttpCallback<List<AudioImageAdvert>> httpCallback) {
        getAudioImageAdvertList(adZoneId, null, null, advancedAttrs, httpCallback);
    }

    public void getAudioImageAdvertList(String adZoneId, String picWidth, String picHeight, HttpCallback<List<AudioImageAdvert>> httpCallback) {
        getAudioImageAdvertList(adZoneId, picWidth, picHeight, null, httpCallback);
    }

    public void getAudioImageAdvertList(String adZoneId, HttpCallback<List<AudioImageAdvert>> httpCallback) {
        getAudioImageAdvertList(adZoneId, null, null, httpCallback);
    }

    final void saveReportParams(AdvertisingResult result, AdCreative adCreative) {
        ReportParamEntity entity = new ReportParamEntity();
        entity.setCreativeId(adCreative.getCreativeId());
        entity.setAdGroupId(adCreative.getAdGroupId());
        entity.setAdZoneId(adCreative.getAdZoneId());
        entity.setCampaignId(adCreative.getCampaignId());
        entity.setMediaId(adCreative.getMediaId());
        entity.setCustomerId(adCreative.getCustomerId());
        entity.setCost(result.getCost());
        entity.setMemberId(result.getMemberId());
        // Commas become carets, so "a,b" is stored as "a^b"; null or empty ids are stored
        // unchanged.
        String ids = result.getSecondaryMemberId();
        if(!TextUtils.isEmpty(ids)){
            ids = ids.replaceAll(",", "^");
        }
        entity.setSecondaryMemberIds(ids);
        entity.setSessionId(result.getSessionId());
        entity.setTransType(result.getTransType());

        ReportParamDBManager.getInstance().insert(entity);
        // Stores the carousel value under the creative's zone id, so the next request for that
        // zone sends it as cb_carousel. For example, a cbCarousel of 2 here makes the next query
        // carry "2".
        PrefsHelper.putInt("ad", String.valueOf(adCreative.getAdZoneId()), result.getCbCarousel());
        // Stamped after the database insert; callers read the session id from the returned
        // objects.
        adCreative.setSessionId(result.getSessionId());
    }

    /**
     * Only unsuccessful results are reported. The AdReportRequest is created on the first failure
     * and reused after that.
     */
    private void reportError(String adZoneId, BaseResult<AdvertisingResult> baseResult) {
        if (baseResult.isSuccess()) {
            return;
        }
        reportRequestLazy.get().error(adZoneId, baseResult, null);
    }

    /**
     * @param adZoneId      media's position's id
     * @param picWidth      pic's width
     * @param picHeight     pic's height
     * @param photoType     photo type
     * @param advancedAttrs extra param
     * @param listener      SocketListener
     */
    public void getTimedAdvertList(String adZoneId, String picWidth, String picHeight, String photoType, String advancedAttrs, final SocketListener<List<AdvertisingDetails>> listener) {
        Map<String, String> paramMap = getParamMap(adZoneId, picWidth, picHeight, photoType, advancedAttrs);
        // Expects a provider under "advertising". Its parameters are merged last, so they override
        // query keys of the same name.
        Map<String, String> commonParam = mCommonParams.get("advertising").get();
        paramMap.putAll(commonParam);
        // Set before the adapter check, so a repeated call sends later socket data to the new
        // listener.
        mTimedListener = listener;
        if (mListener == null) {
            mListener = new SocketListener<AdvertisingResult>() {
                @Override
                public void onSuccess(AdvertisingResult returnTimeAd) {
                    // Success is forwarded only for a non-null result with at least one creative;
                    // otherwise the listener hears nothing.
                    if (returnTimeAd != null) {
                        List<AdCreative> adCreatives = returnTimeAd.getAdCreatives();
                        List<AdvertisingDetails> adDetails = new ArrayList<>();
                        if (!CollectionUtils.isEmpty(adCreatives)) {
                            for (AdCreative adCreative : adCreatives) {
                                saveReportParams(returnTimeAd, adCreative);
                                // Marks each socket creative as a timed advert before it is
                                // delivered.
                                adCreative.setSubtype(AdConstant.TYPE_TIMED_ADVERT);
                                adDetails.add(adCreative);
                            }
                            SocketListener<List<AdvertisingDetails>> current = mTimedListener;
                            if (current != null) {
                                current.onSuccess(adDetails);
                            }
                        }
                    }
                }

                @Override
                public void onError(ApiException e) {
                    SocketListener<List<AdvertisingDetails>> current = mTimedListener;
                    if (current != null) {
                        current.onError(e);
                    }
                }
            };
        }
        String query = ParseQS.encode(paramMap);
        // Registered under the socket host and the "client_new_ad" event; stopSocket removes the
        // registration by the same pair. Because the adapter is reused, repeated calls register
        // the same object.
        SocketManager.getInstance().addListener(mSocketHost, query, "client_new_ad", mListener);
    }

    private HashMap<String, String> getParamMap(String adZoneId, String picWidth, String picHeight, String photoType, String advancedAttrs) {
        // Anonymous HashMap subclass filled by an instance initializer. It keeps a reference to
        // this request, so getCarousel can run inside it.
        return new HashMap<String, String>() {
            {
                //根据广告位的ID获取当前广告位可播放的那些广告
                put("adzoneId", adZoneId);
                //图片的宽(可选)
                if (!TextUtils.isEmpty(picWidth)) {
                    put("c_picWidth", picWidth);
                }
                //图片的高(可选)
                if (!TextUtils.isEmpty(picHeight)) {
                    put("c_picHeight", picHeight);
                }
                //扩展请求长度属性。通过英文逗号分割
                if (!TextUtils.isEmpty(advancedAttrs)) {
                    put("advancedAttrs", advancedAttrs);
                }
                //接广告类型。多个以英文逗号分隔
                if (!TextUtils.isEmpty(photoType)) {
                    put("acceptedAdTypes", photoType);
                }

                // cb_carousel is always sent, as "0" for a zone with nothing stored, and adzoneId
                // is put even when it is null.
                put("cb_carousel", String.valueOf(getCarousel(adZoneId)));
            }
        };
    }

    public void stopSocket() {
        // Removes the registration by host and event name. mTimedListener and the adapter stay
        // set, so a later getTimedAdvertList reuses the adapter.
        SocketManager.getInstance().removeListener(mSocketHost, "client_new_ad");
    }
}
