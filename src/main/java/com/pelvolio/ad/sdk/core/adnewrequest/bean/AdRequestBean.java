/*
 * Tracks one ad from request to finish as a mutable record that the request, download and callback
 * stages pass along and update. It holds the engine request and response, a retry counter per
 * stage, a state code, the caller's Context and listeners, and three callback slots for URL, data
 * and per-stage results. The id doubles as the default tag. The target ImageView is held only
 * through a weak reference.
 */
package com.pelvolio.ad.sdk.core.adnewrequest.bean;

import android.content.Context;
import android.widget.ImageView;

import com.pelvolio.ad.engine.api.entity.AdRequest;
import com.pelvolio.ad.engine.api.entity.AdResponse;
import com.pelvolio.ad.sdk.core.adnewrequest.callback.AdRequestResultCallback;
import com.pelvolio.ad.sdk.core.adnewrequest.option.BaseOption;
import com.pelvolio.ad.sdk.core.listener.AdListener;
import com.pelvolio.ad.sdk.core.listener.GetDataCallback;
import com.pelvolio.ad.sdk.core.listener.RequestCallback;
import com.pelvolio.ad.sdk.core.util.StringUtil;

import java.lang.ref.WeakReference;

/**
 * 功能：请求一个广告时使用的实体，用于跟踪一个广告从申请到结束
 */
public class AdRequestBean {
    /**
     * Zero until set; getTag builds its fallback from this value, so set the id before the first
     * getTag call.
     */
    private long id;//一个广告从申请到结束的唯一标识
    /**
     * Each of the three retry counters starts at 0 and only grows, by one per add call; nothing
     * here resets or caps them, so any retry limit is checked by the caller against the getter.
     */
    private int retryUrlCount;//申请一个广告 Url 时已经重试的次数
    private int retryDownloadImageCount;//申请一个广告 Image 时已经重试的次数
    private int retryDownloadAudioCount;//申请一个广告 Audio 时已经重试的次数
    /**
     * A plain int code; this class attaches no meaning to its values and does not check them.
     */
    private int state;//一个广告的请求状态
    private AdResponse adResponse;//广告请求结果响应
    private AdRequest adRequest;//广告请求结果
    private String tag;
    private String fileName;//播放 Audio 时的文件名
    private AdListener adListener;
    private BaseOption adOption;
    /**
     * Held strongly, unlike imageView, for as long as this bean is reachable.
     */
    private Context context;//外部调用 Context,用来请求 URL
    private RequestCallback requestCallback;//申请 URL 结果回调
    private GetDataCallback getDataCallback;//获取数据的回调
    private AdRequestResultCallback adRequestResultCallback;//请求URL、请求Image、请求Audio结果回调
    /**
     * Only stored and returned here; the caller supplies the start time and works out any elapsed
     * duration itself.
     */
    private long requestCountTime;//引擎请求的开始时间
    private int adType;
    /**
     * Weak, so this bean does not keep the view alive. The field is null until setImageView runs,
     * and afterwards get() may return null once the view is collected.
     */
    private WeakReference<ImageView> imageView;//广告位置

    public GetDataCallback getGetDataCallback() {
        return getDataCallback;
    }

    public void setGetDataCallback(GetDataCallback getDataCallback) {
        this.getDataCallback = getDataCallback;
    }

    public AdRequestBean() {

    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getRetryUrlCount() {
        return retryUrlCount;
    }

    /**
     * A plain int with no synchronization, so each counter should be updated from one thread at a
     * time.
     */
    public void addRetryUrlCount() {
        retryUrlCount = retryUrlCount + 1;
    }

    public int getRetryDownloadImageCount() {
        return retryDownloadImageCount;
    }

    public void addRetryDownloadImageCount() {
        retryDownloadImageCount = retryDownloadImageCount + 1;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public BaseOption getAdOption() {
        return adOption;
    }

    public void setAdOption(BaseOption adOption) {
        this.adOption = adOption;
    }

    /**
     * When StringUtil.isEmpty reports the tag empty, the id is turned into text and stored as the
     * tag. The tag is then fixed: with id 42 and no tag, getTag returns "42", and after setId(7)
     * it still returns "42".
     */
    public String getTag() {
        if (StringUtil.isEmpty(tag)) {
            tag = String.valueOf(id);
        }

        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public AdResponse getAdResponse() {
        return adResponse;
    }

    public void setAdResponse(AdResponse adResponse) {
        this.adResponse = adResponse;
    }

    public AdRequest getAdRequest() {
        return adRequest;
    }

    public void setAdRequest(AdRequest adRequest) {
        this.adRequest = adRequest;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public AdRequestResultCallback getAdRequestResultCallback() {
        return adRequestResultCallback;
    }

    public int getRetryDownloadAudioCount() {
        return retryDownloadAudioCount;
    }

    public void setAdRequestResultCallback(AdRequestResultCallback adRequestResultCallback) {
        this.adRequestResultCallback = adRequestResultCallback;
    }

    public void addRetryDownloadAudioCount() {
        retryDownloadAudioCount = retryDownloadAudioCount + 1;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setRequestCallback(RequestCallback requestCallback) {
        this.requestCallback = requestCallback;
    }

    public long getRequestCountTime() {
        return requestCountTime;
    }

    public void setRequestCountTime(long requestCountTime) {
        this.requestCountTime = requestCountTime;
    }

    public RequestCallback getRequestCallback() {
        return requestCallback;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public WeakReference<ImageView> getImageView() {
        return imageView;
    }

    /**
     * Wraps the argument in a new WeakReference on every call; passing null stores a reference
     * whose get() is null instead of clearing the field.
     */
    public void setImageView(ImageView imageView) {
        this.imageView = new WeakReference<>(imageView);
    }
}
