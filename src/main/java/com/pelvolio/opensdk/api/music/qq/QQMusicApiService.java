/*
 * Declares the music service's HTTP endpoints for Retrofit, which builds the implementation. Each
 * method pairs a @GET path from QQMusicApiConstant with a Domain-Name:QQMusic request header and
 * its query parameters. Most methods return an RxJava Single that emits the parsed body once or
 * signals an error. The Synch variants return a Call instead; it runs only once by execute or
 * enqueue and has to be cloned to repeat. Several methods share one path and are told apart only
 * by oper_type or map contents, while each maps the body into its own type. The base URL and
 * converters come from the Retrofit instance that creates this interface.
 */
package com.pelvolio.opensdk.api.music.qq;

import com.pelvolio.opensdk.api.music.qq.model.AlbumResult;
import com.pelvolio.opensdk.api.music.qq.model.BaseMusicResult;
import com.pelvolio.opensdk.api.music.qq.model.CategoryLabel;
import com.pelvolio.opensdk.api.music.qq.model.MusicRadioCategory;
import com.pelvolio.opensdk.api.music.qq.model.MusicSearchResult;
import com.pelvolio.opensdk.api.music.qq.model.Singer;
import com.pelvolio.opensdk.api.music.qq.model.SingerSongs;
import com.pelvolio.opensdk.api.music.qq.model.Song;
import com.pelvolio.opensdk.api.music.qq.model.SongCharts;
import com.pelvolio.opensdk.api.music.qq.model.SongChartsResult;
import com.pelvolio.opensdk.api.music.qq.model.SongMenu;
import com.pelvolio.opensdk.api.music.qq.model.SubcategoryLabel;
import com.pelvolio.opensdk.api.music.qq.model.TencentLoginResult;
import com.pelvolio.opensdk.api.music.qq.model.VipInfo;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

interface QQMusicApiService {

    /**
     * @param operType 查询类型: hot:热门分类大类列表；class:全部分类大类列表
     * @return 返回热门或者全部分类的大类列表
     */
    @GET(QQMusicApiConstant.GET_CATEGORY_LIBRARY)
    @Headers("Domain-Name:QQMusic")
    Single<BaseMusicResult<List<CategoryLabel>>> getMainCategoryLabels(
            @Query("oper_type") String operType);

    /**
     * @param operType   查询类型: fst_two: 二级分类下的子项；recommend:一级分类下的推荐列表
     * @param categoryId 一级或者二级标签的ID
     * @return 返回二级分类列表或者推荐列表
     */
    @GET(QQMusicApiConstant.GET_CATEGORY_LIBRARY)
    @Headers("Domain-Name:QQMusic")
    Single<BaseMusicResult<List<Song>>> getSongListOfCategoryLabel(
            @Query("oper_type") String operType,
            @Query("category_id") Long categoryId);

    /**
     * 获取一级的分类标签、分类及推荐列表结果
     *
     * @param params 查询参数
     * @return 推荐列表
     */
    @GET(QQMusicApiConstant.GET_CATEGORY_LIBRARY)
    @Headers("Domain-Name:QQMusic")
    Single<BaseMusicResult> getCategoryLibrary(
            @QueryMap Map<String, Object> params);

    /**
     * @param operType 查询类型: fst_hot 一级分类下的热门子项&全部子项
     */
    @GET(QQMusicApiConstant.GET_CATEGORY_LIBRARY)
    @Headers("Domain-Name:QQMusic")
    Single<BaseMusicResult<SubcategoryLabel>> getCategoryDetail(
            @Query("oper_type") String operType,
            @Query("category_id") Long categoryId);

    /**
     * 歌单广场*
     */
    @GET(QQMusicApiConstant.GET_SONGMENU_LIST_OF_SQUARE)
    @Headers("Domain-Name:QQMusic")
    Single<BaseMusicResult<List<SongMenu>>> getSongMenuListOfSquare(@Query("start") int start,
                                                               @Query("size") int size, @Query("order") int order);

    /**
     * 体验Tab下获取用户个人歌单列表*
     */
    @GET(QQMusicApiConstant.GET_SELF_SONGMENU_LIST)
    @Headers("Domain-Name:QQMusic")
    Single<BaseMusicResult<List<SongMenu>>> getSelfSongMenuList();

    /**
     * 今日推荐歌单结果*
     */
    @GET(QQMusicApiConstant.GET_DAY_RECOMMEND_SONGMENUS)
    @Headers("Domain-Name:QQMusic")
    Single<BaseMusicResult<List<SongMenu>>> getDayRecommendSongMenu();

    /**
     * 编辑用户歌单下的歌曲*
     */
    @GET(QQMusicApiConstant.OPERATE_SONG_OF_SONGMENU)
    @Headers("Domain-Name:QQMusic")
    Single<BaseMusicResult> opareteSongOfSongMenu(@Query("cmd") int cmd,
                                             @Query("dissid") long dissid, @Query("song_ids") String songIds);

    /**
     * 编辑歌单广场的歌单*
     */
    @GET(QQMusicApiConstant.OPERATE_SONGMENU_OF_SQUATE)
    @Headers("Domain-Name:QQMusic")
    Single<BaseMusicResult<List<SongMenu>>> opareteSongMenuOfSquare(@Query("cmd") int cmd,
                                                               @Query("dissid") String dissid);

    /**
     * 用户vip信息*
     */
    @GET(QQMusicApiConstant.GET_USER_VIP_INFO)
    @Headers("Domain-Name:QQMusic")
    Single<BaseMusicResult<VipInfo>> getUserVipInfo();


    /**
     * 获取QQ音乐文档*
     */
    @GET(QQMusicApiConstant.GET_QQMUSIC_DOCUMENTS_BY_WECHAT)
    @Headers("Domain-Name:QQMusic")
    Single<TencentLoginResult> getQQMusicDocumentsByWeChat(@QueryMap Map<String, String> params);

    /**
     * 获取QQ音乐文档（同步处理的）
     */
    @GET(QQMusicApiConstant.GET_QQMUSIC_DOCUMENTS_BY_WECHAT)
    @Headers("Domain-Name:QQMusic")
    Call<TencentLoginResult> getQQMusicDocumentsByWeChatSynch(@QueryMap Map<String, String> params);

    /**
     * qq登录*
     */
    @GET(QQMusicApiConstant.QQ_LOGIN_FUNCTIONS)
    @Headers("Domain-Name:QQMusic")
    Single<TencentLoginResult> qqLoginFunctions(@QueryMap Map<String, String> params);

    /**
     * qq登录（同步处理的）
     */
    @GET(QQMusicApiConstant.QQ_LOGIN_FUNCTIONS)
    @Headers("Domain-Name:QQMusic")
    Call<TencentLoginResult> qqLoginFunctionsSynch(@QueryMap Map<String, String> params);

    /**
     * 获取微信码*
     */
    @GET(QQMusicApiConstant.GET_WECHAT_QR_CODE_FOR_LOGIN)
    @Headers("Domain-Name:QQMusic")
    Single<TencentLoginResult> getWeChatQRCodeForLogin();

    /**
     * 通过第三方登陆QQ音乐*
     */
    @GET(QQMusicApiConstant.WECHAT_LOGIN_WITH_THIRD_PARTY)
    @Headers("Domain-Name:QQMusic")
    Single<TencentLoginResult> loginQQMusicByThirdPartyBindWecaht(@QueryMap Map<String, String> params);


    /**
     * @param keyword 搜索的关键字
     * @param page    页码
     * @param num     每页的数量
     */
    @GET(QQMusicApiConstant.SEARCH_SONG_BY_KEYWORD)
    @Headers("Domain-Name:QQMusic")
    Single<MusicSearchResult> searchSongByKeyword(@Query("w") String keyword, @Query("p") int page, @Query("num") int num);

    /**
     * 获取歌词*
     */
    @GET(QQMusicApiConstant.GET_LYRICS)
    @Headers("Domain-Name:QQMusic")
    Single<BaseMusicResult<String>> getLyrics(@Query("song_id") long songId);

    /**
     * 电台列表
     */
    @GET(QQMusicApiConstant.GET_PUBLIC_RADIO_LIST)
    @Headers("Domain-Name:QQMusic")
    Single<BaseMusicResult<List<MusicRadioCategory>>> getPublicRadioList();


    /**
     * 今天推荐歌曲
     */
    @GET(QQMusicApiConstant.GET_DAY_RECOMMEND_SONGS)
    @Headers("Domain-Name:QQMusic")
    Single<BaseMusicResult<List<Song>>> getDayRecommendSongs();


    /**
     * 获取（歌手）歌曲列表*
     */
    @GET(QQMusicApiConstant.GET_SONG_LIST_BATCH)
    @Headers("Domain-Name:QQMusic")
    Single<BaseMusicResult<List<Song>>> getSongListBatch(@Query("song_mid") String songMid);

    /**
     * 获取电台中的单曲*
     */
    @GET(QQMusicApiConstant.GET_INDIVIDUAL_SONGS_OF_RADIO)
    @Headers("Domain-Name:QQMusic")
    Single<BaseMusicResult<List<Song>>> getIndividualSongsOfRadio(@Query("oper_type") String operType);

    /**
     * 获取（歌手）歌曲列表（同步进行的）
     */
    @GET(QQMusicApiConstant.GET_SONG_LIST_BATCH)
    @Headers("Domain-Name:QQMusic")
    Call<BaseMusicResult<List<Song>>> getSongListBatchSynch(@Query("song_mid") String songMid);

    /**
     * 上报无版权、不能播放的数据，区分是否是推荐的*
     */
    @GET(QQMusicApiConstant.GET_INDIVIDUAL_SONGS_OF_RADIO)
    @Headers("Domain-Name:QQMusic")
    Single<BaseMusicResult> reportOperateForRecommand(@QueryMap Map<String, Object> params);

    /**
     * 获取歌手列表*
     */
    @GET(QQMusicApiConstant.GET_SINGER_LIST)
    @Headers("Domain-Name:QQMusic")
    Single<BaseMusicResult<List<Singer>>> getSingerList(@Query("area") int area, @Query("type") int type,
                                                   @Query("genre") int genre);

    /**
     * 获取排行榜列表*
     */
    @GET(QQMusicApiConstant.GET_SONG_CHARTS_LIST)
    @Headers("Domain-Name:QQMusic")
    Single<BaseMusicResult<List<SongCharts>>> getSongChartsList();


    /**
     * 获取歌单的歌曲列表*
     */
    @GET(QQMusicApiConstant.GET_SONG_LIST_OF_SONGMENU)
    @Headers("Domain-Name:QQMusic")
    Single<BaseMusicResult<List<Song>>> getSongListOfSongMenu(@Query("dissid") long dissid);

    /**
     * 获取排行榜歌曲列表*
     */
    @GET(QQMusicApiConstant.GET_SONG_LIST_OF_SONG_CHARTS)
    @Headers("Domain-Name:QQMusic")
    Single<SongChartsResult> getSongListOfSongCharts(@Query("top_id") long topId);

    /**
     * 歌手的专辑列表*
     */
    @GET(QQMusicApiConstant.GET_ALBUM_LIST_OF_SINGER)
    @Headers("Domain-Name:QQMusic")
    Single<AlbumResult> getAlbumListOfSinger(@QueryMap Map<String,Object> params);


    /**
     * 歌手的歌曲列表*
     */
    @GET(QQMusicApiConstant.GET_SONG_LIST_OF_SINGER)
    @Headers("Domain-Name:QQMusic")
    Single<SingerSongs> getSongListOfSinger(@QueryMap Map<String,Object> params);



    /**
     * 获取电台的歌曲列表*
     */
    @GET(QQMusicApiConstant.GET_SONG_LIST_OF_RADIO)
    @Headers("Domain-Name:QQMusic")
    Single<BaseMusicResult<List<Song>>> getSongListOfRadio(@Query("radio_id") long radioId);

    /**
     * 获取专辑歌曲列表*
     */
    @GET(QQMusicApiConstant.GET_SONG_LIST_OF_ALBUM)
    @Headers("Domain-Name:QQMusic")
    Single<BaseMusicResult<List<Song>>> getSongListOfAlbum(@Query("album_id") String albumId);


    @GET(QQMusicApiConstant.GET_CATEGORY_LIBRARY)
    @Headers("Domain-Name:QQMusic")
    Single<BaseMusicResult<List<AlbumResult>>> getAlbumListOfCategoryLabel(
                                                                            @QueryMap Map<String, Object> params);

}
