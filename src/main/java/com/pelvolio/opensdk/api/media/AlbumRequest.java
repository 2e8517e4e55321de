package com.pelvolio.opensdk.api.media;

import com.pelvolio.base.utils.CollectionUtils;
import com.pelvolio.base.utils.StringUtils;
import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.media.model.AlbumDetails;
import com.pelvolio.opensdk.api.media.model.AudioDetails;
import com.pelvolio.opensdk.http.core.HttpCallback;

import java.util.List;

public class AlbumRequest extends BaseRequest {

    /**
     * 正序
     */
    public static final int SORT_ACS = 1;
    /**
     * 倒序
     */
    public static final int SORT_DESC = -1;

    /**
     * Each request object obtains its own service instance when it is constructed.
     */
    private AlbumService mService = obtainRetrofitService(AlbumService.class);


    /**
     * 获取专辑详情
     *
     * @param albumId  专辑id
     * @param callback 结果回调
     */
    public void getAlbumDetails(long albumId, HttpCallback<AlbumDetails> callback) {
        // The detail endpoint returns a list even for one id. Only the first entry is delivered,
        // and an empty list gives the callback null.
        doHttpDeal(mService.getAlbumDetails(albumId), result -> {
            List<AlbumDetails> details = result.getResult();
            if (!CollectionUtils.isEmpty(details)) {
                return details.get(0);
            }
            return null;
        }, callback);
    }

    /**
     * 获取专辑详情
     *
     * @param ids      多个专辑id
     * @param callback 结果回调
     */
    public void getAlbumDetails(Long[] ids, HttpCallback<List<AlbumDetails>> callback) {
        // Several ids are joined into one string for the ids query parameter, using whatever
        // separator StringUtils.join produces.
        String keys = StringUtils.join(ids);
        doHttpDeal(mService.getAlbumDetails(keys), BaseResult::getResult, callback);
    }


    /**
     * 获取专辑节目单列表
     *
     * @param albumId  专辑id
     * @param audioId  开始获取的节目id,（0开始获取）
     * @param sort     排序方式
     * @param pageSize 分页大小
     * @param pageNum  页数
     * @param callback 结果回调
     */
    public void getPlaylist(long albumId, long audioId, @Sort int sort, int pageSize, int pageNum, HttpCallback<BasePageResult<List<AudioDetails>>> callback) {
        // The service takes sort, pageSize and pageNum before audioId, which is a different order
        // from this method's parameters.
        doHttpDeal(mService.getPlaylist(albumId, sort, pageSize, pageNum, audioId), BaseResult::getResult, callback);
    }

    /**
     * 获取专辑节目单列表
     *
     * @param albumId  专辑id
     * @param sort     排序方式
     * @param pageSize 分页大小
     * @param pageNum  页数
     * @param callback 结果回调
     */
    public void getPlaylist(long albumId, @Sort int sort, int pageSize, int pageNum, HttpCallback<BasePageResult<List<AudioDetails>>> callback) {
        // An audioId of 0 means listing starts from the beginning of the album.
        getPlaylist(albumId, 0L, sort, pageSize, pageNum, callback);
    }

    /**
     * 标记获取节目单列表时用到的sort参数
     */
    public @interface Sort {
    }
}
