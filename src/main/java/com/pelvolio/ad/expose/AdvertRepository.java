/*
 * Serves adverts from a local database and from the network. getPreloadingAdvert answers the
 * caller from the stored copy for a zone, then asks the server for that zone's list and saves the
 * first entry, with its resources downloaded, so a later load can find it. getAdvertisingList
 * passes a list request straight to the request interface. delete removes an advert's database row
 * and its cached files.
 */
package com.pelvolio.ad.expose;

import com.pelvolio.ad.AdConstant;
import com.pelvolio.ad.api.internal.AdInternalRequest;
import com.pelvolio.ad.api.model.Advert;
import com.pelvolio.ad.api.model.AdvertisingDetails;
import com.pelvolio.ad.api.model.AttachImage;
import com.pelvolio.ad.api.model.ImageAdvert;
import com.pelvolio.ad.api.model.InteractionAdvert;
import com.pelvolio.ad.db.manager.AdvertDBManager;
import com.pelvolio.ad.util.AdBeanUtil;
import com.pelvolio.ad.util.DownloadUtil;
import com.pelvolio.base.utils.CollectionUtils;
import com.pelvolio.opensdk.di.scope.AppScope;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;

import java.util.List;

import javax.inject.Inject;

/**
 * 广告数据仓库的抽象
 *
 */
@AppScope
public class AdvertRepository {

    /**
     * 广告数据请求接口
     */
    @Inject
    AdInternalRequest mRequest;

    /**
     * 广告数据库管理
     */
    @AppScope
    @Inject
    AdvertDBManager mAdvertDBManager;

    @Inject
    AdvertRepository() {

    }

    /**
     * 先从数据库加载广告，再预加载该广告位的广告
     *
     * @param wakeUpAdZoneId wakeUpAdZoneId
     * @param subtype        subtype
     * @param netType        netType
     * @param systemType     systemType
     * @param version        version
     * @param extParams      extParams
     * @param callback       callback
     */
    void getPreloadingAdvert(String wakeUpAdZoneId, int subtype, String netType, String systemType,
                             String version, String extParams, HttpCallback<Advert> callback) {
        // The database answer is requested before the network refresh starts. The callback is not
        // handed to preloadAdvert, so the advert fetched here never reaches it and is only stored.
        loadAdvert(wakeUpAdZoneId, callback);
        preloadAdvert(wakeUpAdZoneId, subtype, netType, systemType, version, extParams);
    }

    /**
     * 预加载广告数据，下载资源并更新数据库
     *
     * @param wakeUpAdZoneId wakeUpAdZoneId
     * @param subtype        subtype
     * @param netType        netType
     * @param systemType     systemType
     * @param version        version
     * @param extParams      extParams
     */
    private void preloadAdvert(String wakeUpAdZoneId, int subtype, String netType, String systemType,
                               String version, String extParams) {
        mRequest.getAdvertisingList(wakeUpAdZoneId, netType, systemType, version,
                extParams, new HttpCallback<List<AdvertisingDetails>>() {
                    @Override
                    public void onSuccess(List<AdvertisingDetails> advertisingDetails) {
                        // Only the first entry is kept. An empty list, like a network error below,
                        // leaves the database unchanged.
                        if (!CollectionUtils.isEmpty(advertisingDetails)) {
                            AdvertisingDetails advertDetails = advertisingDetails.get(0);
                            // The requested subtype is set before downloading and saving, so the
                            // stored row carries it.
                            advertDetails.setSubtype(subtype);
                            DownloadUtil.download(advertDetails);
                            mAdvertDBManager.updateByZoneId(advertDetails);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }

    /**
     * 加载数据库中该广告位的广告
     *
     * @param wakeUpAdZoneId wakeUpAdZoneId
     * @param callback       callback
     */
    private void loadAdvert(String wakeUpAdZoneId, HttpCallback<Advert> callback) {
        mAdvertDBManager.queryByZoneId(wakeUpAdZoneId, advertDetails -> {
            // With no callback, the query result is dropped.
            if (callback != null) {
                if (CollectionUtils.isEmpty(advertDetails)) {
                    callback.onError(new ApiException("没有该广告位的广告"));
                } else {
                    // Only the first stored row is used. If it cannot be turned into an Advert,
                    // the caller gets the same error as for an empty zone.
                    Advert advert = AdBeanUtil.transform(advertDetails.get(0));
                    if (advert != null) {
                        callback.onSuccess(advert);
                    } else {
                        callback.onError(new ApiException("没有该广告位的广告"));
                    }
                }
            }
        });
    }

    /**
     * 获取广告列表(数据)
     *
     * @param zoneId     广告位的ID
     * @param netType    网络类型
     * @param version    版本
     * @param systemType 操作系统类型
     * @param callback   callback
     */
    public void getAdvertisingList(String zoneId, String netType, String version,
                                   String systemType, String extParams, HttpCallback<List<Advert>> callback) {
        // The arguments go through in the same order, with no caching or database access here.
        mRequest.getAdvertList(zoneId, netType, version, systemType, extParams, callback);
    }

    /**
     * 删除之前广告数据，仅仅删除数据库和资源文件，而内存则不删除
     * 参数advert可能不是从数据库中取出来的数据，所以需要根据广告的类别删除
     *
     * @param advert { Advert }
     */
    public void delete(Advert advert) {
        // Null adverts and TYPE_TIMED_ADVERT adverts are left untouched, both in the database and
        // on disk.
        if (advert == null || advert.getSubtype() == AdConstant.TYPE_TIMED_ADVERT) {
            return;
        }

        // The row is removed by session id. Each resource pair deleted below uses that same
        // session id when its cached entry and file are removed.
        mAdvertDBManager.deleteBySessionId(advert.getSessionId());
        String sessionId = advert.getSessionId();
        delete(sessionId, advert.getUrl(), advert.getLocalPath());
        // An image advert may carry an extra attached image, and its cached copy is removed as
        // well.
        if (advert instanceof ImageAdvert) {
            AttachImage attachImage = ((ImageAdvert) advert).getAttachImage();
            if (attachImage != null) {
                delete(sessionId, attachImage.getUrl(),
                        attachImage.getLocalPath());
            }
        }
        if (advert instanceof InteractionAdvert) {
            InteractionAdvert interactionAdvert = (InteractionAdvert) advert;
            // For interaction adverts, the destination URL is paired with the local image path.
            delete(sessionId, interactionAdvert.getDestUrl(), interactionAdvert.getLocalImagePath());
        }

    }

    public void delete(String sessionId, String url, String localPath) {
        DownloadUtil.deleteSPAndFile(sessionId, url, localPath);
    }
}
