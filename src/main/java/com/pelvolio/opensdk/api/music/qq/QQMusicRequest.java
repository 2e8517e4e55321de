/*
 * Wraps the QQ music open API calls in methods that report through callbacks. Each public method
 * builds a call on the service created in the constructor. It then passes that call, an optional
 * mapper and the caller's callback to the inherited doHttpDeal. A few synchronous variants use
 * doHttpDealSync instead. Common parameters are added to each request by a URL-manager listener
 * that reads the injected provider each time it runs. WeChat and QQ login store the returned login
 * data as the current access token and pass only the user info on. Some methods chain others:
 * collecting a song menu refetches the favorites list, and the "my like" lookup reads the user's
 * own menu list.
 */
package com.pelvolio.opensdk.api.music.qq;

import android.text.TextUtils;

import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.QQMusicAccessToken;
import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.music.qq.model.AlbumResult;
import com.pelvolio.opensdk.api.music.qq.model.BaseMusicResult;
import com.pelvolio.opensdk.api.music.qq.model.CategoryLabel;
import com.pelvolio.opensdk.api.music.qq.model.MusicRadioCategory;
import com.pelvolio.opensdk.api.music.qq.model.Song;
import com.pelvolio.opensdk.api.music.qq.model.SongCharts;
import com.pelvolio.opensdk.api.music.qq.model.SongChartsResult;
import com.pelvolio.opensdk.api.music.qq.model.SongMenu;
import com.pelvolio.opensdk.api.music.qq.model.SubcategoryLabel;
import com.pelvolio.opensdk.api.music.qq.model.TencentLoginResult;
import com.pelvolio.opensdk.api.music.qq.model.TencentUserInfo;
import com.pelvolio.opensdk.api.music.qq.model.VipInfo;
import com.pelvolio.opensdk.di.qualifier.QQMusicParam;
import com.pelvolio.opensdk.di.qualifier.QQRefreshParam;
import com.pelvolio.opensdk.di.qualifier.QQUserInfoParam;
import com.pelvolio.opensdk.di.qualifier.WeChatRefreshParam;
import com.pelvolio.opensdk.di.scope.AppScope;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;

import dagger.Lazy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * QQ音乐请求类
 */
public class QQMusicRequest extends BaseRequest {

    /**
     * Service proxy created once in the constructor; every request method builds its call from
     * this object.
     */
    private final QQMusicApiService mQQMusicService;

    /**
     * Supplies the common query parameters; get() is called on each request by the listener
     * registered in the constructor, and also by getCommonParams.
     */
    @QQMusicParam
    @Inject
    Provider<Map<String, String>> mQQMusicCommonParams;

    /**
     * Resolved only inside the two login mappers, where the new access token is stored.
     */
    @AppScope
    @Inject
    protected Lazy<AccessTokenManager> mAccessTokenManagerLazy;

    /**
     * Parameter map for the WeChat token refresh, fetched from the provider again on every refresh
     * call, async or sync.
     */
    @WeChatRefreshParam
    @Inject
    Provider<Map<String, String>> mWxRefreshParamsLazy;

    /**
     * Parameter map for the QQ token refresh, fetched from the provider again on every refresh
     * call, async or sync.
     */
    @QQRefreshParam
    @Inject
    Provider<Map<String, String>> mQQRefreshParamsLazy;

    /**
     * Parameter map sent to the shared QQ login endpoint to fetch user info rather than log in.
     */
    @QQUserInfoParam
    @Inject
    Provider<Map<String, String>> mQQUserInfoParamsLazy;


    @Inject
    public QQMusicRequest() {
        mQQMusicService = obtainRetrofitService(QQMusicApiService.class);
        mUrlManager.putDomain("QQMusic", "https://open.music.qq.com");
        // The lambda reads mQQMusicCommonParams only when the listener fires. At this point the
        // field is still null, because injection runs after the constructor returns.
        mUrlManager.addRealtimeParamListener("QQMusic", () -> mQQMusicCommonParams.get());
    }

    /**
     * 获取歌词接口
     *
     * @param songId   长整型歌曲ID
     */
    public void getLyrics(long songId, HttpCallback<String> callback) {
        // Unwraps the response with getResult, so the callback receives only the lyrics string.
        doHttpDeal(mQQMusicService.getLyrics(songId), BaseMusicResult::getResult, callback);
    }

    /**
     * 微信登录-获取登陆二维码
     */
    public void getWeChatQRCodeForLogin(HttpCallback<String> callback) {
        // The mapper passes on only the QR code string from the response.
        doHttpDeal(mQQMusicService.getWeChatQRCodeForLogin(), data -> data.getQrCode(), callback);
    }

    /**
     * 微信登录
     *
     * @param code     String 二维码code标识，由二维码接口获取。
     */
    public void loginQQMusicWithWechatAuthorizationCode(String code, HttpCallback<TencentUserInfo> callback) {
        // WeChat login sends the authorization code plus a fixed login_type of "5"; String.valueOf
        // turns a null code into the text "null".
        Map<String, String> params = new HashMap<>();
        params.put("wx_code", String.valueOf(code));
        params.put("login_type", "5");
        // On a non-null response the mapper tags the result with login type 3, stores it as the
        // current access token, and gives the callback only the user info. A null response yields
        // null and stores nothing.
        doHttpDeal(mQQMusicService.getQQMusicDocumentsByWeChat(params), data -> {
            if (data != null) {
                data.setLoginType(3);
                mAccessTokenManagerLazy.get().setCurrentAccessToken(new QQMusicAccessToken().setCurrentAccessToken(data));
                return data.getUserInfo();
            }
            return null;
        }, callback);
    }

    /**
     * 刷新微信Token
     */
    public void refreshWeChatTokenForLogin(HttpCallback<TencentLoginResult> callback) {
        // Hits the same endpoint as login, but with the refresh parameters, and delivers the whole
        // login result unmapped; no mapper here stores the token.
        doHttpDeal(mQQMusicService.getQQMusicDocumentsByWeChat(mWxRefreshParamsLazy.get()), callback);
    }

    public TencentLoginResult refreshWeChatTokenForLogin() {
        // Synchronous form: uses the ...Synch service call and returns the refreshed result
        // directly instead of through a callback.
        return doHttpDealSync(mQQMusicService.getQQMusicDocumentsByWeChatSynch(mWxRefreshParamsLazy.get()));
    }

    /**
     * QQ登录
     *
     * @param code     String 二维码code标识，由二维码接口获取。
     */
    public void loginQQMusicWithQQAuthorizationCode(String code, HttpCallback<TencentUserInfo> callback) {
        // QQ login uses the shared qqLoginFunctions endpoint with cmd "1"; the refresh and
        // user-info calls reuse that endpoint with other parameter maps.
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "1");
        params.put("qq_code", code);
        // Same flow as the WeChat login, except that the stored result is tagged with login type
        // 2.
        doHttpDeal(mQQMusicService.qqLoginFunctions(params), data -> {
            if (data != null) {
                data.setLoginType(2);
                mAccessTokenManagerLazy.get().setCurrentAccessToken(new QQMusicAccessToken().setCurrentAccessToken(data));
                return data.getUserInfo();
            }
            return null;
        }, callback);
    }

    /**
     * 刷新QQ Token
     */
    public void refreshQQTokenForLogin(HttpCallback<TencentLoginResult> callback) {
        // Returns the raw login result; unlike login, nothing here stores the token.
        doHttpDeal(mQQMusicService.qqLoginFunctions(mQQRefreshParamsLazy.get()), callback);
    }

    public TencentLoginResult refreshQQTokenForLogin() {
        // Synchronous form of the QQ refresh, returning the result directly.
        return doHttpDealSync(mQQMusicService.qqLoginFunctionsSynch(mQQRefreshParamsLazy.get()));
    }

    /**
     * 通过QQ token获取用户信息
     */
    public void getQQUserInfo(HttpCallback<TencentUserInfo> callback) {
        // Reuses the login endpoint with the user-info parameters and passes on only the user
        // info.
        doHttpDeal(mQQMusicService.qqLoginFunctions(mQQUserInfoParamsLazy.get()), data -> data.getUserInfo(), callback);
    }

    /**
     * 获取歌曲信息列表
     *
     * @param songIds song id，以逗号分隔，如下: 5969464,4,1,4025537,1776818
     */
    public void getSongListBatch(String songIds, HttpCallback<List<Song>> callback) {
        // songIds travels as one comma-separated string, for example "5969464,4,1"; the callback
        // gets the unwrapped song list.
        doHttpDeal(mQQMusicService.getSongListBatch(songIds), BaseMusicResult::getResult, callback);
    }


    public BaseMusicResult<List<Song>> getSongListBatch(String songIds) {
        // Returns the whole wrapper rather than the list, so synchronous callers can also read the
        // result code.
        return doHttpDealSync(mQQMusicService.getSongListBatchSynch(songIds));
    }

    /**
     * 获取歌单广场的歌单列表
     *
     * @param pageNum  页码
     * @param pageSize Page size
     * @param sortType 排序类型
     */
    public void getSongMenuListOfSquare(int pageNum, int pageSize, int sortType, HttpCallback<List<SongMenu>> callback) {
        // The paging and sort values go to the service unchanged; only the menu list reaches the
        // callback.
        doHttpDeal(mQQMusicService.getSongMenuListOfSquare(pageNum, pageSize, sortType), BaseMusicResult::getResult, callback);
    }

    /**
     * 歌单收藏操作(包括：加收藏、取消收藏、查询等)
     *
     * @param operateType 操作类型 1：新增；2：删除；3：查询
     * @param dissId      歌单ID
     */
    public void operateSongMenuOfSquare(int operateType, String dissId, HttpCallback<BaseMusicResult<List<SongMenu>>> callback) {
        // The wrapper is delivered unmapped; collectSongMenu and getFavoriteSongMenuList rely on
        // this to read getCode() and getResult().
        doHttpDeal(mQQMusicService.opareteSongMenuOfSquare(operateType, dissId), callback);
    }

    /**
     * 加歌单收藏或取消收藏，成功后返回收藏的歌单列表
     *
     * @param collect  true：加收藏；false：取消收藏
     */
    public void collectSongMenu(boolean collect, String dissId, HttpCallback<List<SongMenu>> callback) {
        // Maps collect to operation 1 or 2. A result code of 0 triggers a fresh favorites query,
        // so the callback receives the updated list. Any other code, for example 1, becomes an
        // ApiException with the message "失败".
        operateSongMenuOfSquare(collect ? 1 : 2, dissId,
                new HttpCallback<BaseMusicResult<List<SongMenu>>>() {
                    @Override
                    public void onSuccess(BaseMusicResult<List<SongMenu>> result) {
                        if (result.getCode() == 0) {
                            getFavoriteSongMenuList(callback);
                        } else {
                            callback.onError(new ApiException("失败"));
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        callback.onError(e);
                    }
                });
    }

    /**
     * 获取用户已经收藏的歌单列表
     */
    public void getFavoriteSongMenuList(HttpCallback<List<SongMenu>> callback) {
        // Operation 3 is a query, so dissId is null; the callback gets getResult() from the
        // wrapper without any check of getCode().
        operateSongMenuOfSquare(3, null, new HttpCallback<BaseMusicResult<List<SongMenu>>>() {
            @Override
            public void onSuccess(BaseMusicResult<List<SongMenu>> result) {
                callback.onSuccess(result.getResult());
            }

            @Override
            public void onError(ApiException e) {
                callback.onError(e);
            }
        });
    }

    /**
     * 获取歌单中的歌曲
     *
     * @param dirId    歌单ID
     */
    public void getSongListOfSongMenu(long dirId, HttpCallback<List<Song>> callback) {
        doHttpDeal(mQQMusicService.getSongListOfSongMenu(dirId), BaseMusicResult::getResult, callback);
    }

    /**
     * 获取用户的歌单列表
     */
    public void getSelfSongMenuList(HttpCallback<List<SongMenu>> callback) {
        // getMyLikeId also uses this list and inspects its first entry.
        doHttpDeal(mQQMusicService.getSelfSongMenuList(), BaseMusicResult::getResult, callback);
    }

    /**
     * 获取（我喜欢）歌单Id
     */
    public void getMyLikeId(HttpCallback<Long> callback) {
        // Turns the menu list into a single ID. Every path checks callback for null, so a null
        // callback still sends the request but reports nothing.
        HttpCallback<List<SongMenu>> myLikeCallBack = new HttpCallback<List<SongMenu>>() {
            @Override
            public void onSuccess(List<SongMenu> list) {
                // 只有歌单列表的第一项是"我喜欢"时才返回其ID
                if (list != null && list.size() > 0) {
                    SongMenu songMenu = list.get(0);
                    // The name must match exactly. If the first menu has any other name, the
                    // result is an "id为空" error, even when a later menu carries that name.
                    if (TextUtils.equals(songMenu.getDissName(), "我喜欢")) {
                        if (callback != null) {
                            callback.onSuccess(songMenu.getDissId());
                        }
                        return;
                    }
                }

                if (callback != null) {
                    callback.onError(new ApiException("id为空"));
                }
            }

            @Override
            public void onError(ApiException ex) {
                if (callback != null) {
                    callback.onError(ex);
                }
            }
        };

        //获取歌单列表
        getSelfSongMenuList(myLikeCallBack);
    }

    /**
     * 歌单中歌曲的操作(包括：喜欢、取消喜欢、查询等)
     *
     * @param operateType 操作类型 1：新增；2：删除；3：查询
     * @param songId      歌曲ID
     * @param dirId       歌单ID
     */
    public void operateSongOfSongMenu(int operateType, long songId, String dirId, HttpCallback<Boolean> callback) {
        // A non-zero code reaches the callback as onSuccess(false), not as onError, so callers
        // must check the boolean.
        doHttpDeal(mQQMusicService.opareteSongOfSongMenu(operateType, songId, dirId), result -> {
            if (result.getCode() == 0) {
                return true;
            }
            return false;
        }, callback);
    }

    /**
     * 喜欢这首歌
     */
    public void likeThis(long songId, String dirId, HttpCallback<Boolean> callback) {
        // A songId of 0 sends nothing and never calls the callback, so a caller waiting for a
        // reply gets none.
        if (songId != 0) {
            operateSongOfSongMenu(1, songId, dirId, callback);
        }
    }

    /**
     * 取消喜欢这首歌
     */
    public void dislikeThis(long songId, String dirId, HttpCallback<Boolean> callback) {
        // Same guard as likeThis, but with operation 2.
        if (songId != 0) {
            operateSongOfSongMenu(2, songId, dirId, callback);
        }
    }

    /**
     * 获取电台列表
     */
    public void getPublicRadioList(HttpCallback<List<MusicRadioCategory>> callback) {
        doHttpDeal(mQQMusicService.getPublicRadioList(), BaseMusicResult::getResult, callback);
    }

    /**
     * 获取电台中的歌曲列表
     *
     * @param radioId  radioId来源于获取电台列表中的id
     */
    public void getSongListOfRadio(long radioId, HttpCallback<List<Song>> callback) {
        doHttpDeal(mQQMusicService.getSongListOfRadio(radioId), BaseMusicResult::getResult, callback);
    }

    /**
     * 获取每日推荐歌曲
     */
    public void getDayRecommendSongs(HttpCallback<List<Song>> callback) {
        doHttpDeal(mQQMusicService.getDayRecommendSongs(), BaseMusicResult::getResult, callback);
    }

    /**
     * 获取个性电台推荐的歌曲
     */
    public void getIndividualSongsOfRadio(HttpCallback<List<Song>> callback) {
        // The operation name is fixed to "get_recommand_song"; the unwrapped song list goes to the
        // callback.
        doHttpDeal(mQQMusicService.getIndividualSongsOfRadio(
                "get_recommand_song"), BaseMusicResult::getResult, callback);
    }

    /**
     * 个性电台推荐中的操作反馈
     *
     * @param operType     report_collect_song：收藏歌曲，report_delete_song：删除歌曲，
     *                     report_play_next_song：播放下一首 ，report_listen_to_end：听完歌曲
     * @param repoPingpong 为空时不上报
     */
    public void reportOperateForRecommand(String operType, long repoListenTime, long repoSongId,
                                          String repoPingpong, HttpCallback<BaseMusicResult> callback) {
        // Object values let the two long fields be stored boxed beside the string fields.
        HashMap<String, Object> map = new HashMap<>();
        map.put("oper_type", operType);
        map.put("repo_listen_time", repoListenTime);
        map.put("repo_song_id", repoSongId);
        // TextUtils.isEmpty covers both null and "", so either one leaves repo_pingpong out of the
        // map.
        if (!TextUtils.isEmpty(repoPingpong)) {
            map.put("repo_pingpong", repoPingpong);
        }
        doHttpDeal(mQQMusicService.reportOperateForRecommand(map), callback);
    }

    /**
     * 上报收藏的歌曲
     */
    public void reportCollectSong(long listenTime, long songId, String pingpong) {
        // The report helpers pass no callback, so the caller never learns the outcome.
        reportOperateForRecommand(
                "report_collect_song", listenTime, songId, pingpong, null);
    }

    /**
     * 上报甩歌(甩掉)
     *
     * @param listenTime 听歌时长
     * @param songId     歌曲ID
     * @param pingpong   歌曲上带回的pingpong，非必填
     */
    public void reportDeleteSong(long listenTime, long songId, String pingpong) {
        // Same fire-and-forget report as above, with the operation "report_delete_song".
        reportOperateForRecommand("report_delete_song", listenTime, songId, pingpong, null);
    }

    /**
     * 上报甩歌(播放下一首)
     *
     * @param listenTime 听歌时长
     * @param songId     歌曲ID
     * @param pingpong   歌曲上带回的pingpong，非必填
     */
    public void reportPlayNextSong(long listenTime, long songId, String pingpong) {
        // Same fire-and-forget report, with the operation "report_play_next_song".
        reportOperateForRecommand("report_play_next_song", listenTime, songId, pingpong, null);
    }

    /**
     * 上报听完歌曲的反馈
     */
    public void reportListenToEnd(long listenTime, long songId, String pingpong) {
        // Same fire-and-forget report, with the operation "report_listen_to_end".
        reportOperateForRecommand("report_listen_to_end", listenTime, songId, pingpong, null);
    }

    /**
     * 获取排行榜分类列表
     */
    public void getSongChartsList(HttpCallback<List<SongCharts>> callback) {
        doHttpDeal(mQQMusicService.getSongChartsList(), BaseMusicResult::getResult, callback);
    }

    /**
     * 获取排行榜中的歌曲列表
     *
     * @param chartsId 排行榜ID
     */
    public void getSongListOfSongCharts(long chartsId, HttpCallback<SongChartsResult> callback) {
        // Delivered unmapped, as a SongChartsResult rather than a list.
        doHttpDeal(mQQMusicService.getSongListOfSongCharts(chartsId), callback);
    }

    /**
     * 获取乐库的分类列表
     *
     * @param params 请求参数
     */
    public void getCategoryLibrary(final Map<String, Object> params, HttpCallback<BaseMusicResult> callback) {
        // The caller builds the whole parameter map, which is passed through unchanged, and
        // receives the raw wrapper.
        doHttpDeal(mQQMusicService.getCategoryLibrary(params), callback);
    }

    /**
     * 获取分类标签列表（乐库中“主分类列表”）
     */
    public void getMainCategoryLabels(HttpCallback<List<CategoryLabel>> callback) {
        // The operation name is fixed to "get_category_group"; only the label list reaches the
        // callback.
        doHttpDeal(mQQMusicService.getMainCategoryLabels("get_category_group"), BaseMusicResult::getResult, callback);
    }

    /**
     * 获取子标签列表信息（乐库中，主分类列表中的点击一个标签进去获取到的列表）
     *
     * @param labelId  标签id
     */
    public void getCategoryDetail(long labelId, HttpCallback<SubcategoryLabel> callback) {
        // Sends the fixed operation "get_category_detail" with the label id and unwraps a single
        // SubcategoryLabel.
        doHttpDeal(mQQMusicService.getCategoryDetail("get_category_detail", labelId),
                BaseMusicResult::getResult, callback);
    }

    /**
     * 获取子标签列表中歌曲信息（乐库中，子分类列表中的点击一个标签进去获取到的列表）
     *
     * @param labelId  标签id
     */
    public void getSongListOfCategoryLabel(long labelId, HttpCallback<List<Song>> callback) {
        // Sends the fixed operation "get_category_song" with the label id and unwraps the song
        // list.
        doHttpDeal(mQQMusicService.getSongListOfCategoryLabel("get_category_song", labelId),
                BaseMusicResult::getResult, callback);
    }

    /**
     * 获取子标签列表中专辑信息（乐库中，子分类列表中的点击一个标签进去获取到的列表）
     *
     * @param labelId  标签id
     * @param pageNum  专辑的页
     * @param pageSize 专辑页面大小
     */
    public void getAlbumListOfCategoryLabel(long labelId, int pageNum, int pageSize,
                                            HttpCallback<List<AlbumResult>> callback) {
        // For example, labelId 12, pageNum 1 and pageSize 20 produce oper_type=get_category_album,
        // category_id=12, pagenum=1 and pagesize=20.
        Map<String, Object> params = new HashMap<>();
        params.put("oper_type", "get_category_album");
        params.put("category_id", labelId);
        params.put("pagenum", pageNum);
        params.put("pagesize", pageSize);
        doHttpDeal(mQQMusicService.getAlbumListOfCategoryLabel(params), BaseMusicResult::getResult, callback);
    }

    /**
     * 获取VIP用户的信息
     */
    public void getUserVipInfo(HttpCallback<VipInfo> callback) {
        // Unwraps the wrapper to the VipInfo object alone.
        doHttpDeal(mQQMusicService.getUserVipInfo(), BaseMusicResult::getResult, callback);
    }

    /**
     * 获取QQ音乐通用参数。
     *
     * @return 通用参数Map
     */
    public Map<String, String> getCommonParams() {
        // Reads the provider the same way the request listener does, so the map matches what would
        // be attached to a request made now.
        return mQQMusicCommonParams.get();
    }
}
