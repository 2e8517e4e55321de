/*
 * Turns ad request, response and creative data into a positional parameter string for each ad
 * event (show, play start, play end, click and error) and sends it to that event's tracking
 * endpoint. Each gen...Url method appends its values in a fixed order through UrlUtil.appendValue,
 * so the order of calls is the format the receiving side reads; moving or adding a value shifts
 * every later position. Each logging method prefixes the string with its endpoint and passes the
 * URL to sendHttpRequest, which wraps it in an Event for StatisticsManager.reportEventToServer.
 * genActiveUrl is public because AdActiveLogService builds the activation URL with it and sends
 * that request itself.
 */
package com.pelvolio.ad.sdk.core.log;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pelvolio.ad.engine.api.AdEngineLogService;
import com.pelvolio.ad.engine.api.entity.AdActive;
import com.pelvolio.ad.engine.api.entity.AdCreative;
import com.pelvolio.ad.engine.api.entity.AdRequest;
import com.pelvolio.ad.engine.api.entity.AdResponse;
import com.pelvolio.ad.sdk.core.statistics.Event;
import com.pelvolio.ad.sdk.core.statistics.StatisticsManager;
import com.pelvolio.ad.sdk.core.util.LogUtil;
import com.pelvolio.ad.sdk.core.util.UrlUtil;

import java.util.Date;

public class AdEngineLogServiceImpl implements AdEngineLogService {

    private RequestQueue mQueue;
    private String mTag;

    /**
     * Leaves the queue and tag null; AdActiveLogService creates instances this way and only calls
     * genActiveUrl, which needs neither.
     */
    public AdEngineLogServiceImpl() {
    }

    public AdEngineLogServiceImpl(RequestQueue mQueue, String tag) {
        this.mQueue = mQueue;
        this.mTag = tag;
    }

    /**
     * 记录展现日志接口
     *
     * @param adRequest  推广请求信息
     * @param adResponse 推广返回结果
     * @param imageAd    推广广告信息
     */
    @Override
    public void pvlog(AdRequest adRequest, AdResponse adResponse, AdCreative imageAd) {
        String param = genPvUrl(adRequest, adResponse, imageAd);
        // Only pvlog logs its parameter string, and it does so at error level through LogUtil
        // before sending.
        LogUtil.e("IMAGE_AD", "begin report pvlog, param =" + param);
        sendHttpRequest("http://track.adlog.example/s.gif?p=" + param);
    }

    /**
     * 所有广告开始播放日志接口
     *
     * @param adRequest  推广请求信息
     * @param adResponse 推广返回结果
     * @param imageAd    推广广告信息
     */
    @Override
    public void playStartLog(AdRequest adRequest, AdResponse adResponse, AdCreative imageAd) {
        // Play start and play end share one endpoint; the sixth value, "1" here and "2" in
        // genPlayEndUrl, tells them apart.
        sendHttpRequest("http://track.adlog.example/p.gif?p=" + genPlayStartUrl(adRequest, adResponse, imageAd));
    }

    /**
     * 所有广告播放结束日志接口
     *
     * @param adRequest  推广请求信息
     * @param adResponse 推广返回结果
     * @param timeLength 播放时长
     */
    @Override
    public void playEndLog(AdRequest adRequest, AdResponse adResponse, Long timeLength) {
        // timeLength is boxed, so a null value reaches genPlayEndUrl and is written as the text
        // null by String.valueOf.
        sendHttpRequest("http://track.adlog.example/p.gif?p=" + genPlayEndUrl(adRequest, adResponse, timeLength));
    }

    /**
     * 记录点击日志接口
     *
     * @param adRequest  推广请求信息
     * @param adResponse 推广返回结果
     * @param imageAd    推广广告信息
     */
    @Override
    public void clicklog(AdRequest adRequest, AdResponse adResponse, AdCreative imageAd) {
        sendHttpRequest("http://track.adlog.example/c.gif?p=" + genClickUrl(adRequest, adResponse, imageAd));
    }

    /**
     * 记录广告请求异常接口
     *
     * @param adRequest  推广请求信息
     * @param adResponse 推广返回结果
     * @param errorCode  异常状态码
     */
    @Override
    public void errorlog(AdRequest adRequest, AdResponse adResponse, int errorCode) {
        sendHttpRequest("http://track.adlog.example/e.gif?p=" + genErrorUrl(adRequest, adResponse, errorCode));
    }

    @Override
    public void activelog(AdActive adActive) {
    }

    /**
     * Sends a caller-supplied full URL through the same Event path as the built log URLs, with no
     * prefix added.
     */
    @Override
    public void sendGetRequest(String url) {
        sendHttpRequest(url);
    }

    /**
     * Only the URL is set on the Event: unlike the activation event, no type is given and nothing
     * is written to the statistics database here, so any queuing, retry or storage depends on
     * StatisticsManager.
     */
    private void sendHttpRequest(String url) {
        Event event = new Event();
        event.setUrl(url);
        StatisticsManager.getInstance().reportEventToServer(event);
    }

    class LogErrorListener implements Response.ErrorListener {
        private LogErrorListener() {
        }

        @Override
        public void onErrorResponse(VolleyError error) {
        }
    }


    /**
     * Uses the show layout so both can be read alike, with blanks where a creative would supply
     * values, and adds the error code as an extra value before the channel. Example: show strings
     * carry 22 values and error strings 23, with the error code at position 22 and the channel at
     * 23. The request, device, user, ad zone and channel are dereferenced without checks, so a
     * null among them throws before anything is sent.
     */
    private String genErrorUrl(AdRequest adRequest, AdResponse adResponse, int errorCode) {
        StringBuilder param = new StringBuilder();
        UrlUtil.appendValue(param, FMT.format(new Date()));
        UrlUtil.appendValue(param, adResponse.getSessionId());
        UrlUtil.appendValue(param, adRequest.getDevice().getAppId());
        UrlUtil.appendValue(param, adRequest.getDevice().getDeviceId());
        UrlUtil.appendValue(param, adRequest.getUser().getUserId());
        UrlUtil.appendValue(param, String.valueOf(adRequest.getDevice().getDeviceType().getDeviceType()));
        UrlUtil.appendValue(param, String.valueOf(adRequest.getDevice().getOsType().getOsType()));
        UrlUtil.appendValue(param, String.valueOf(adResponse.getMemberId()));
        UrlUtil.appendValue(param, adResponse.getSecondaryMemberId());
        // Empty value holds the content id slot so the ad zone id stays at position 11, as in
        // genPvUrl.
        UrlUtil.appendValue(param, "");
        //pvinfo广告位id
        UrlUtil.appendValue(param, String.valueOf(adRequest.getAdZone().getAdZoneId()));
        //pvinfo广告项目ID
        UrlUtil.appendValue(param, "");
        //pvinfo广告组ID
        UrlUtil.appendValue(param, "");
        //pvinfo广告创意ID
        UrlUtil.appendValue(param, "");
        //pvinfo广告主id
        UrlUtil.appendValue(param, "");
        // Transaction type and cost are still read from the response for errors, so an error
        // string carries the same billing fields as a show string.
        UrlUtil.appendValue(param, String.valueOf(adResponse.getTransType()));
        UrlUtil.appendValue(param, String.valueOf(adResponse.getCost()));
        UrlUtil.appendValue(param, String.valueOf(adRequest.getDevice().getOsVersion()));
        UrlUtil.appendValue(param, String.valueOf(adRequest.getDevice().getAppVersion()));
        UrlUtil.appendValue(param, String.valueOf(adRequest.getDevice().getSdkVersion()));
        UrlUtil.appendValue(param, String.valueOf(adResponse.getMd5Code()));
        UrlUtil.appendValue(param, String.valueOf(errorCode));
        // Every builder in this class passes false to appendValue only for its final value, here
        // the channel id.
        UrlUtil.appendValue(param, adRequest.getChannel().getChannelId(), false);

        return param.toString();
    }

    /**
     * Layout shared by show, click and, with one extra value, play start: nine leading values
     * (timestamp, session, app, device, user, device and OS type, two member ids), the six pvinfo
     * values between the start and end comments, then transaction type, cost, three version
     * fields, MD5 code and channel. The secondary member id is passed as is here, while
     * genClickUrl and genPlayStartUrl wrap it in String.valueOf, which turns null into the text
     * null.
     */
    private String genPvUrl(AdRequest adRequest, AdResponse adResponse, AdCreative imageAd) {
        StringBuilder param = new StringBuilder();
        // Timestamp comes from FMT at the moment the string is built, before the Event is handed
        // off.
        UrlUtil.appendValue(param, FMT.format(new Date()));
        UrlUtil.appendValue(param, adResponse.getSessionId());
        UrlUtil.appendValue(param, adRequest.getDevice().getAppId());
        UrlUtil.appendValue(param, adRequest.getDevice().getDeviceId());
        UrlUtil.appendValue(param, adRequest.getUser().getUserId());
        UrlUtil.appendValue(param, String.valueOf(adRequest.getDevice().getDeviceType().getDeviceType()));
        UrlUtil.appendValue(param, String.valueOf(adRequest.getDevice().getOsType().getOsType()));
        UrlUtil.appendValue(param, String.valueOf(adResponse.getMemberId()));
        UrlUtil.appendValue(param, adResponse.getSecondaryMemberId());

        //start
        //pvinfo内容id
        UrlUtil.appendValue(param, String.valueOf(imageAd.getMediaId()));
        //pvinfo广告位id
        UrlUtil.appendValue(param, String.valueOf(adRequest.getAdZone().getAdZoneId()));
        //pvinfo广告项目ID
        UrlUtil.appendValue(param, String.valueOf(imageAd.getCampainId()));
        //pvinfo广告组ID
        UrlUtil.appendValue(param, String.valueOf(imageAd.getAdgroupId()));
        //pvinfo广告创意ID
        UrlUtil.appendValue(param, String.valueOf(imageAd.getCreativeId()));
        //pvinfo广告主id
        UrlUtil.appendValue(param, String.valueOf(imageAd.getCustomerId()));

        //end
        UrlUtil.appendValue(param, String.valueOf(adResponse.getTransType()));
        UrlUtil.appendValue(param, String.valueOf(adResponse.getCost()));
        UrlUtil.appendValue(param, String.valueOf(adRequest.getDevice().getOsVersion()));
        UrlUtil.appendValue(param, String.valueOf(adRequest.getDevice().getAppVersion()));
        UrlUtil.appendValue(param, String.valueOf(adRequest.getDevice().getSdkVersion()));
        UrlUtil.appendValue(param, String.valueOf(adResponse.getMd5Code()));
        UrlUtil.appendValue(param, adRequest.getChannel().getChannelId(), false);

        return param.toString();
    }

    /**
     * Same as the show layout with a "1" inserted as the sixth value, so every later value sits
     * one position further along than in genPvUrl: the content id moves from position 10 to 11,
     * and the string has 23 values.
     */
    private String genPlayStartUrl(AdRequest adRequest, AdResponse adResponse, AdCreative imageAd) {
        StringBuilder param = new StringBuilder();
        UrlUtil.appendValue(param, FMT.format(new Date()));
        UrlUtil.appendValue(param, adResponse.getSessionId());
        UrlUtil.appendValue(param, adRequest.getDevice().getAppId());
        UrlUtil.appendValue(param, adRequest.getDevice().getDeviceId());
        UrlUtil.appendValue(param, adRequest.getUser().getUserId());
        UrlUtil.appendValue(param, "1");
        UrlUtil.appendValue(param, String.valueOf(adRequest.getDevice().getDeviceType().getDeviceType()));
        UrlUtil.appendValue(param, String.valueOf(adRequest.getDevice().getOsType().getOsType()));
        UrlUtil.appendValue(param, String.valueOf(adResponse.getMemberId()));
        UrlUtil.appendValue(param, String.valueOf(adResponse.getSecondaryMemberId()));

        //start
        //pvinfo内容id
        UrlUtil.appendValue(param, String.valueOf(imageAd.getMediaId()));
        //pvinfo广告位id
        UrlUtil.appendValue(param, String.valueOf(adRequest.getAdZone().getAdZoneId()));
        //pvinfo广告项目ID
        UrlUtil.appendValue(param, String.valueOf(imageAd.getCampainId()));
        //pvinfo广告组ID
        UrlUtil.appendValue(param, String.valueOf(imageAd.getAdgroupId()));
        //pvinfo广告创意ID
        UrlUtil.appendValue(param, String.valueOf(imageAd.getCreativeId()));
        //pvinfo广告主id
        UrlUtil.appendValue(param, String.valueOf(imageAd.getCustomerId()));

        //end
        UrlUtil.appendValue(param, String.valueOf(adResponse.getTransType()));
        UrlUtil.appendValue(param, String.valueOf(adResponse.getCost()));
        UrlUtil.appendValue(param, String.valueOf(adRequest.getDevice().getOsVersion()));
        UrlUtil.appendValue(param, String.valueOf(adRequest.getDevice().getAppVersion()));
        UrlUtil.appendValue(param, String.valueOf(adRequest.getDevice().getSdkVersion()));
        UrlUtil.appendValue(param, String.valueOf(adResponse.getMd5Code()));
        UrlUtil.appendValue(param, adRequest.getChannel().getChannelId(), false);

        return param.toString();
    }

    /**
     * Shorter than the other layouts: the five leading ids, the "2" marker, the play duration and
     * the channel, eight values in all, with no creative, device type or version fields.
     */
    private String genPlayEndUrl(AdRequest adRequest, AdResponse adResponse, Long timeLength) {
        StringBuilder param = new StringBuilder();
        UrlUtil.appendValue(param, FMT.format(new Date()));
        UrlUtil.appendValue(param, adResponse.getSessionId());
        UrlUtil.appendValue(param, adRequest.getDevice().getAppId());
        UrlUtil.appendValue(param, adRequest.getDevice().getDeviceId());
        UrlUtil.appendValue(param, adRequest.getUser().getUserId());
        UrlUtil.appendValue(param, "2");
        UrlUtil.appendValue(param, String.valueOf(timeLength));
        UrlUtil.appendValue(param, adRequest.getChannel().getChannelId(), false);
        return param.toString();
    }

    /**
     * Matches genPvUrl value for value; only the endpoint in clicklog and the String.valueOf
     * wrapping of the secondary member id differ.
     */
    private String genClickUrl(AdRequest adRequest, AdResponse adResponse, AdCreative imageAd) {
        StringBuilder param = new StringBuilder();
        UrlUtil.appendValue(param, FMT.format(new Date()));
        UrlUtil.appendValue(param, adResponse.getSessionId());
        UrlUtil.appendValue(param, adRequest.getDevice().getAppId());
        UrlUtil.appendValue(param, adRequest.getDevice().getDeviceId());
        UrlUtil.appendValue(param, adRequest.getUser().getUserId());
        UrlUtil.appendValue(param, String.valueOf(adRequest.getDevice().getDeviceType().getDeviceType()));
        UrlUtil.appendValue(param, String.valueOf(adRequest.getDevice().getOsType().getOsType()));
        UrlUtil.appendValue(param, String.valueOf(adResponse.getMemberId()));
        UrlUtil.appendValue(param, String.valueOf(adResponse.getSecondaryMemberId()));

        //start
        //pvinfo内容id
        UrlUtil.appendValue(param, String.valueOf(imageAd.getMediaId()));
        //pvinfo广告位id
        UrlUtil.appendValue(param, String.valueOf(adRequest.getAdZone().getAdZoneId()));
        //pvinfo广告项目ID
        UrlUtil.appendValue(param, String.valueOf(imageAd.getCampainId()));
        //pvinfo广告组ID
        UrlUtil.appendValue(param, String.valueOf(imageAd.getAdgroupId()));
        //pvinfo广告创意ID
        UrlUtil.appendValue(param, String.valueOf(imageAd.getCreativeId()));
        //pvinfo广告主id
        UrlUtil.appendValue(param, String.valueOf(imageAd.getCustomerId()));

        //end
        UrlUtil.appendValue(param, String.valueOf(adResponse.getTransType()));
        UrlUtil.appendValue(param, String.valueOf(adResponse.getCost()));
        UrlUtil.appendValue(param, String.valueOf(adRequest.getDevice().getOsVersion()));
        UrlUtil.appendValue(param, String.valueOf(adRequest.getDevice().getAppVersion()));
        UrlUtil.appendValue(param, String.valueOf(adRequest.getDevice().getSdkVersion()));
        UrlUtil.appendValue(param, String.valueOf(adResponse.getMd5Code()));
        UrlUtil.appendValue(param, adRequest.getChannel().getChannelId(), false);
        return param.toString();
    }

    /**
     * Builds the 12-value activation string from AdActive alone, without a request or response;
     * the channel id sits fifth rather than last, and the IP address closes the string.
     * AdActiveLogService prefixes its own endpoint and stores the result in the statistics
     * database.
     */
    public String genActiveUrl(AdActive adActive) {
        StringBuilder param = new StringBuilder();
        UrlUtil.appendValue(param, FMT.format(new Date()));
        UrlUtil.appendValue(param, adActive.getAppid());
        UrlUtil.appendValue(param, adActive.getUdid());
        UrlUtil.appendValue(param, adActive.getUid());
        UrlUtil.appendValue(param, adActive.getChannel().getChannelId());
        // Only the OS type is converted with String.valueOf here; the other values are passed to
        // appendValue as returned.
        UrlUtil.appendValue(param, String.valueOf(adActive.getOsType().getOsType()));
        UrlUtil.appendValue(param, adActive.getDeviceType());
        UrlUtil.appendValue(param, adActive.getDeviceVersion());
        UrlUtil.appendValue(param, adActive.getDeviceManufacturer());
        UrlUtil.appendValue(param, adActive.getResolution());
        UrlUtil.appendValue(param, adActive.getSdkVersion());
        UrlUtil.appendValue(param, adActive.getIp(), false);
        return param.toString();
    }
}
