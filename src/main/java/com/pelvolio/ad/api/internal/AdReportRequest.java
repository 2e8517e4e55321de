/*
 * Sends advertising tracking beacons, one GET request per event, each carrying one parameter
 * string as p. Most event methods look up the ad's stored record by session id. They build an
 * ordered parameter set from the common parameters, that record and a digest, encode it, and hand
 * the Single, a success-mapping function and the caller's callback to doHttpDeal. play adds
 * event_code 1. endPlay starts from the basic parameters instead and adds event_code 2. error
 * builds its set from a failed ad result instead of a stored record, and active sends a lazily
 * resolved init parameter as it is.
 */
package com.pelvolio.ad.api.internal;

import com.pelvolio.ad.api.internal.model.AdvertisingResult;
import com.pelvolio.ad.api.internal.model.ReportParamEntity;
import com.pelvolio.ad.db.manager.ReportParamDBManager;
import com.pelvolio.ad.di.component.AdvertSubcomponent;
import com.pelvolio.ad.di.qualifier.AdInitParam;
import com.pelvolio.ad.di.qualifier.BasicParam;
import com.pelvolio.ad.di.qualifier.CommonParam;
import com.pelvolio.ad.profile.AdvertisingProfile;
import com.pelvolio.ad.report.api.ReportRequest;
import com.pelvolio.ad.util.AdParamsUtil;
import com.pelvolio.base.utils.EncodeUtils;
import com.pelvolio.opensdk.api.AbstractRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.di.component.ComponentKit;
import com.pelvolio.opensdk.di.qualifier.ProfileQualifier;
import com.pelvolio.opensdk.di.scope.AppScope;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;

import dagger.Lazy;

import io.reactivex.functions.Function;
import io.reactivex.Single;

import java.util.Set;

import javax.inject.Inject;
import javax.inject.Provider;

import retrofit2.Response;

/**
 * 广告商发送埋点请求
 */
@AppScope
public class AdReportRequest extends AbstractRequest implements ReportRequest {

    /**
     * Resolved on the first get() and reused. Its app id goes into every md5_code digest built
     * here.
     */
    @ProfileQualifier
    @Inject
    Lazy<AdvertisingProfile> profile;

    /**
     * Fetched only when active() first runs, then sent unchanged as the p query value.
     */
    @AdInitParam
    @Inject
    Lazy<String> activeParam;

    /**
     * A Provider rather than a Lazy: each report calls get() and adds its own pairs to the set it
     * receives.
     */
    @CommonParam
    @Inject
    Provider<Set<OrderedPair>> commonParams;

    /**
     * Used only by endPlay, which adds end_time, event_code, play_time and sessionId but none of
     * the record's ids, cost or digest.
     */
    @BasicParam
    @Inject
    Provider<Set<OrderedPair>> basicParams;

    private AdReportService mAdReportService;

    /**
     * Injects itself through the advert subcomponent before obtaining the Retrofit service. If
     * ComponentKit's subcomponent is not an AdvertSubcomponent, the cast throws ClassCastException
     * and construction fails.
     */
    @Inject
    public AdReportRequest() {
        ((AdvertSubcomponent) ComponentKit.getInstance().getSubcomponent()).inject(this);
        mAdReportService = obtainRetrofitService(AdReportService.class);
    }

    /**
     * Maps a call to delivered when the HTTP status is 2xx; any other status maps to false. No
     * body is read, because the service returns Response<Void>.
     */
    private Function<Response<Void>, Boolean> map() {
        return Response::isSuccessful;
    }

    /**
     * Makes no database lookup. The init parameter is the whole payload.
     */
    public void active(HttpCallback<Boolean> callback) {
        doHttpDeal(mAdReportService.active(activeParam.get()),
                map(),
                callback);

    }

    @Override
    public void display(String sessionId, String time, HttpCallback<Boolean> callback) {
        doHttpDeal(getParam(sessionId, time).flatMap(param -> mAdReportService.display(param)),
                map(),
                callback);
    }

    @Override
    public void endDisplay(String sessionId, String time, HttpCallback<Boolean> callback) {
        doHttpDeal(getParam(sessionId, time).flatMap(param -> mAdReportService.endDisplay(param)),
                map(),
                callback);
    }

    @Override
    public void interruptDisplay(String sessionId, String time, HttpCallback<Boolean> callback) {
        doHttpDeal(getParam(sessionId, time).flatMap(param -> mAdReportService.interruptDisplay(param)),
                map(),
                callback);
    }

    /**
     * Unlike the plain events, play keeps the parameter set so it can add event_code 1 at order
     * 55, between sessionId at 20 and member_id at 80, before encoding.
     */
    @Override
    public void play(String sessionId, String time, HttpCallback<Boolean> callback) {
        doHttpDeal(getParamsSet(sessionId, time).flatMap(params -> {
                    add(params, 55, "event_code", 1);
                    return mAdReportService.play(AdParamsUtil.createParamData(params));
                }),
                map(),
                callback);
    }

    /**
     * Skips getParamsSet, so a record whose sessionId is null is not rejected here. The beacon is
     * still sent, only without a sessionId pair. The given sessionId argument serves only to find
     * the record. For example, a playTime of 3000 is sent as play_time at order 70.
     */
    @Override
    public void endPlay(String sessionId, String endTime, long playTime, HttpCallback<Boolean> callback) {
        doHttpDeal(ReportParamDBManager.getInstance().queryById(sessionId)
                .flatMap((ReportParamEntity entity) -> {
                    Set<OrderedPair> paramSet = basicParams.get();
                    add(paramSet, 10, "end_time", endTime);
                    add(paramSet, 60, "event_code", 2);
                    add(paramSet, 70, "play_time", playTime);
                    if (entity.getSessionId() != null) {
                        add(paramSet, 20, "sessionId", entity.getSessionId());
                    }
                    return mAdReportService.play(AdParamsUtil.createParamData(paramSet));
                }),
                map(),
                callback);
    }

    @Override
    public void skip(String sessionId, String time, HttpCallback<Boolean> callback) {
        doHttpDeal(getParam(sessionId, time).flatMap(param -> mAdReportService.skip(param)),
                map(),
                callback);
    }

    @Override
    public void displayMoreInteraction(String sessionId, String time, HttpCallback<Boolean> callback) {
        doHttpDeal(getParam(sessionId, time).flatMap(param -> mAdReportService.displayMoreInteraction(param)),
                map(),
                callback);
    }

    @Override
    public void displayMoreInteractionEnd(String sessionId, String time, HttpCallback<Boolean> callback) {
        doHttpDeal(getParam(sessionId, time).flatMap(param -> mAdReportService.displayMoreInteractionEnd(param)),
                map(),
                callback);
    }

    @Override
    public void click(String sessionId, String time, HttpCallback<Boolean> callback) {
        doHttpDeal(getParam(sessionId, time).flatMap(param -> mAdReportService.click(param)),
                map(),
                callback);
    }


    /**
     * Sends a beacon only when the error response contains a result. With a null result nothing is
     * sent and the callback is never invoked.
     */
    public void error(String interfaceUrl, BaseResult<AdvertisingResult> errorResult, HttpCallback<Boolean> callback) {
        AdvertisingResult adResult = errorResult.getResult();
        if (adResult != null) {
            Set<OrderedPair> paramSet = commonParams.get();
            add(paramSet, 10, "error_time", AdParamsUtil.getTime());
            add(paramSet, 20, "sessionId", adResult.getSessionId());
            add(paramSet, 80, "member_id", adResult.getMemberId());
            // The record id fields are sent as empty strings, with the same names and order
            // numbers that getParamsSet uses.
            add(paramSet, 90, "secondary_member_id", "");
            add(paramSet, 100, "media_id", "");
            add(paramSet, 110, "adzone_id", "");
            add(paramSet, 120, "campaign_id", "");
            add(paramSet, 130, "adgroup_id", "");
            add(paramSet, 140, "creative_id", "");
            add(paramSet, 150, "customer_id", "");
            add(paramSet, 160, "trans_type", adResult.getTransType());
            add(paramSet, 170, "cost", adResult.getCost());
            // The digest input joins interfaceUrl, the app id, the result's session id and a fixed
            // string, with no separators. Unlike the per-record digest, cost and adzone are not
            // part of it.
            add(paramSet, 210, "md5_code", EncodeUtils.encode(interfaceUrl + profile.get().getAppId() + adResult.getSessionId() + "REPORT_SALT_PLACEHOLDER"));
            // Order 211 places the error code right after md5_code at 210.
            add(paramSet, 211, "error_code", errorResult.getCode());
            doHttpDeal(mAdReportService.error(AdParamsUtil.createParamData(paramSet)),
                    map(),
                    callback);
        }
    }

    /**
     * Shared by the seven plain event methods: it encodes the parameter set into the single string
     * sent as the p query value.
     */
    private Single<String> getParam(String sessionId, String time) {
        return getParamsSet(sessionId, time).map(params -> AdParamsUtil.createParamData(params));
    }

    /**
     * Looks up the stored report parameters for sessionId and maps them to a parameter set. If the
     * record's sessionId is null, the returned Single fails with ApiException, so any flatMap
     * after it never runs and no beacon is sent.
     */
    private Single<Set<OrderedPair>> getParamsSet(String sessionId, String time) {
        return ReportParamDBManager.getInstance().queryById(sessionId)
                .map(entity -> {
                    if (entity.getSessionId() == null) {
                        throw new ApiException(String.format("no advert found for sessionId (%s) in db ", sessionId));
                    } else {
                        Set<OrderedPair> paramSet = commonParams.get();
                        add(paramSet, 10, "time", time);
                        add(paramSet, 20, "sessionId", entity.getSessionId());
                        add(paramSet, 80, "member_id", entity.getMemberId());
                        add(paramSet, 90, "secondary_member_id", entity.getSecondaryMemberIds());
                        add(paramSet, 100, "media_id", entity.getMediaId());
                        add(paramSet, 110, "adzone_id", entity.getAdZoneId());
                        add(paramSet, 120, "campaign_id", entity.getCampaignId());
                        add(paramSet, 130, "adgroup_id", entity.getAdGroupId());
                        add(paramSet, 140, "creative_id", entity.getCreativeId());
                        add(paramSet, 150, "customer_id", entity.getCustomerId());
                        add(paramSet, 160, "trans_type", entity.getTransType());
                        add(paramSet, 170, "cost", entity.getCost());
                        // The digest input joins adzone, app id, session id, cost and the fixed
                        // string with no separators. For example, adzone A1, app id X, session S
                        // and cost 5 give A1XS5 followed by the fixed string. A null field is
                        // joined as the text null.
                        add(paramSet, 210, "md5_code", EncodeUtils.encode(entity.getAdZoneId() + profile.get().getAppId() + entity.getSessionId() + entity.getCost() + "REPORT_SALT_PLACEHOLDER"));
                        return paramSet;
                    }
                });
    }

    /**
     * Each pair stores its order number, name and value. Whether a second pair with the same name
     * is kept is decided by OrderedPair's equality, not by this method.
     */
    private void add(Set<OrderedPair> cgText, int order, String name, Object value) {
        cgText.add(new OrderedPair(order, name, value));
    }

    private void remove(Set<OrderedPair> cgText, String name) {
        cgText.remove(new OrderedPair(name));
    }
}
