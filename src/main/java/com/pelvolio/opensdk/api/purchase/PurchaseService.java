package com.pelvolio.opensdk.api.purchase;

import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.media.model.AudioDetails;
import com.pelvolio.opensdk.api.purchase.model.Order;
import com.pelvolio.opensdk.api.purchase.model.PurchaseSucess;
import com.pelvolio.opensdk.api.purchase.model.PurchasedItem;
import com.pelvolio.opensdk.api.purchase.model.QRCodeInfo;
import com.pelvolio.opensdk.api.purchase.model.VipMeals;

import io.reactivex.Single;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 购买服务接口
 */
public interface PurchaseService {

    /**
     * 获取已购列表
     */
    @Headers("Domain-Name:open_kaola")
    @GET("/v2/au/buy/purchased/list")
    Single<BaseResult<BasePageResult<List<PurchasedItem>>>> getPurchasedList(
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize);

    /**
     * 获取已购列表
     */
    @Headers("Domain-Name:open_kaola")
    @GET("/v2/au/buy/purchased/list")
    Call<BaseResult<BasePageResult<List<PurchasedItem>>>> getPurchasedListSync(
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize);

    /**
     * 获取单集列表的已购单集列表
     */
    @Headers("Domain-Name:open_kaola")
    @GET("/v2/au/purchased/playlist")
    Single<BaseResult<List<AudioDetails>>> getPlayPurchasedList(
            @Query("clockid") String clockids
    );

    /**
     * 获取单集列表的已购单集列表
     */
    @Headers("Domain-Name:open_kaola")
    @GET("/v2/au/purchased/playlist")
    Call<BaseResult<BasePageResult<List<AudioDetails>>>> getPlayPurchasedListSync(
            @Query("clockid") long clockids
    );


    /**
     * 获取订单列表
     */
    @Headers("Domain-Name:open_kaola")
    @GET("/v2/au/buy/order/list")
    Single<BaseResult<BasePageResult<List<Order>>>> getOrderList(
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize);

    /**
     * 同步获取订单列表
     */
    @Headers("Domain-Name:open_kaola")
    @GET("/v2/au/buy/order/list")
    Call<BaseResult<BasePageResult<List<Order>>>> getOrderListSync(
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize);


    /**
     * 获取VIP列表
     */
    @Headers("Domain-Name:open_kaola")
    @GET("/v2/buy/getVipMeals")
    Single<BaseResult<List<VipMeals>>> getVipMeals();

    /**
     * 获取VIP列表
     */
    @Headers("Domain-Name:open_kaola")
    @GET("/v2/buy/getVipMeals")
    Call<BaseResult<List<VipMeals>>> getVipMealsSync();

    /**
     * 获取购买VIP二维码
     */
    @Headers("Domain-Name:open_kaola")
    @POST("/v2/au/buy/getVipQRCode")
    Single<BaseResult<QRCodeInfo>> getVipQRCode(
            @Query("mealId") Long mealId,@Query("mealMoney") Long mealMoney);

    /**
     * 获取购买VIP二维码
     */
    @Headers("Domain-Name:open_kaola")
    @POST("/v2/au/buy/getVipQRCode")
    Call<BaseResult<QRCodeInfo>> getVipQRCodeSync(
            @Query("mealId") Long mealId,@Query("mealMoney") Long mealMoney);

    /**
     * 获取购买单集二维码
     */
    @Headers("Domain-Name:open_kaola")
    @POST("/v2/au/buy/getAudiosQRCode")
    Single<BaseResult<QRCodeInfo>> getAudioQRCode(
            @Query("audioIds") String audioIds, @Query("albumId") Long albumId,
            @Query("money") Long money);

    /**
     * 获取购买单集二维码
     */
    @Headers("Domain-Name:open_kaola")
    @POST("/v2/au/buy/getAudiosQRCode")
    Call<BaseResult<QRCodeInfo>> getAudioQRCodeSync(
            @Query("audioIds") String audioIds, @Query("albumId") Long albumId,
            @Query("money") Long money);

    /**
     * 获取购买专辑二维码
     */
    @Headers("Domain-Name:open_kaola")
    @POST("/v2/au/buy/getAlbumQRCode")
    Single<BaseResult<QRCodeInfo>> getAlbumQRCode(
            @Query("albumId") Long albumId,
            @Query("money") Long money);

    /**
     * 获取购买专辑二维码
     */
    @Headers("Domain-Name:open_kaola")
    @POST("/v2/au/buy/getAlbumQRCode")
    Call<BaseResult<QRCodeInfo>> getAlbumQRCodeSync(
            @Query("albumId") Long albumId,
            @Query("money") Long money);

    /**
     * 二维码支付状态查询接口
     */
    @Headers("Domain-Name:open_kaola")
    @GET("/v2/buy/qrCodeStatus")
    Single<BaseResult<PurchaseSucess>> qrCodeStatus(
            @Query("qrCodeId") String qrCodeId);

    /**
     * 二维码支付状态查询接口
     */
    @Headers("Domain-Name:open_kaola")
    @GET("/v2/buy/qrCodeStatus")
    Call<BaseResult<PurchaseSucess>> qrCodeStatusSync(
            @Query("qrCodeId") String qrCodeId);

    /**
     * 考拉币购买专辑
     */
    @Headers("Domain-Name:open_kaola")
    @POST("/v2/au/buy/buyAlbumByCoin")
    Single<BaseResult<PurchaseSucess>> buyAlbumByCoin(
            @Query("albumId") Long albumId,
            @Query("money") Long money);

    /**
     * 考拉币购买专辑
     */
    @Headers("Domain-Name:open_kaola")
    @POST("/v2/au/buy/buyAlbumByCoin")
    Call<BaseResult<PurchaseSucess>> buyAlbumByCoinSync(
            @Query("albumId") Long albumId,
            @Query("money") Long money);


    /**
     * 考拉币购买单集
     */
    @Headers("Domain-Name:open_kaola")
    @POST("/v2/au/buy/buyAudiosByCoin")
    Single<BaseResult<PurchaseSucess>> buyAudiosByCoin(
            @Query("audioIds") String audioIds,
            @Query("albumId") Long albumId,
            @Query("money") Long money);


    /**
     * 考拉币购买单集
     */
    @Headers("Domain-Name:open_kaola")
    @POST("/v2/au/buy/buyAudiosByCoin")
    Call<BaseResult<PurchaseSucess>> buyAudiosByCoinSync(
            @Query("audioIds") String audioIds,
            @Query("albumId") Long albumId,
            @Query("money") Long money);
}
