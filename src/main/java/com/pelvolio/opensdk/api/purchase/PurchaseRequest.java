/*
 * Exposes the purchase endpoints declared in PurchaseService: the purchased and order lists,
 * membership plans, QR codes for paying for a plan, audios or an album, QR payment status, and
 * coin purchases of an album or audios. Every endpoint has two forms. The asynchronous form hands
 * a Single to doHttpDeal, together with a mapper that unwraps BaseResult.getResult(), and the
 * result reaches an HttpCallback. The blocking form runs a Call through doHttpDealSync and returns
 * the unwrapped payload, or null. Both forms go through the one service instance created in the
 * constructor.
 */
package com.pelvolio.opensdk.api.purchase;

import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.media.model.AudioDetails;
import com.pelvolio.opensdk.api.purchase.model.Order;
import com.pelvolio.opensdk.api.purchase.model.PurchaseSucess;
import com.pelvolio.opensdk.api.purchase.model.PurchasedItem;
import com.pelvolio.opensdk.api.purchase.model.QRCodeInfo;
import com.pelvolio.opensdk.api.purchase.model.VipMeals;
import com.pelvolio.opensdk.http.core.HttpCallback;

import io.reactivex.Single;

import java.util.List;

import retrofit2.Call;

/**
 * 购买相关请求
 */
public class PurchaseRequest extends BaseRequest {

    /**
     * Every method uses this one instance, and because it is final it cannot be swapped after
     * construction.
     */
    private final PurchaseService mService;

    public PurchaseRequest() {
        // The service is obtained once, through the base class, so each request method only builds
        // and dispatches a call.
        mService = obtainRetrofitService(PurchaseService.class);
    }

    /**
     * 获取用户已购列表
     *
     * @param pageNum  页码
     * @param pageSize 每页展示的条数
     * @param callback 用户已购单集列表回调
     */
    public void getPurchasedList(int pageNum, int pageSize,
                                 HttpCallback<BasePageResult<List<PurchasedItem>>> callback) {
        Single<BaseResult<BasePageResult<List<PurchasedItem>>>> observable = mService
                .getPurchasedList(pageNum, pageSize);
        // BaseResult::getResult works the same as the result -> result.getResult() lambdas used
        // below: the callback gets only the page payload, not the envelope. For example, pageNum 1
        // and pageSize 20 are sent as the pageNum=1 and pageSize=20 query parameters.
        doHttpDeal(observable, BaseResult::getResult, callback);
    }

    /**
     * 获取用户已购列表 同步请求
     *
     * @param pageNum  页码
     * @param pageSize 每页展示的条数
     */
    private BasePageResult<List<PurchasedItem>> getPurchasedListSync(int pageNum, int pageSize) {
        Call<BaseResult<BasePageResult<List<PurchasedItem>>>> observable = mService.getPurchasedListSync(
                pageNum, pageSize);
        BaseResult<BasePageResult<List<PurchasedItem>>> result = doHttpDealSync(observable);
        // A null envelope from doHttpDealSync gives null here, so callers must check for null
        // before reading the page.
        return result != null ? result.getResult() : null;
    }


    /**
     * 获取已购单集列表 同步请求
     *
     * @param clockid 节目id
     */
    private BasePageResult<List<AudioDetails>> getPlayPurchasedListSync(long clockid) {
        // This takes a single long id and returns a page-wrapped list, whereas the asynchronous
        // getPlayPurchasedList takes a String and returns a plain list, so the two cannot be
        // swapped for each other.
        Call<BaseResult<BasePageResult<List<AudioDetails>>>> observable = mService.getPlayPurchasedListSync(
                clockid);
        BaseResult<BasePageResult<List<AudioDetails>>> result = doHttpDealSync(observable);
        return result != null ? result.getResult() : null;
    }

    /**
     * 获取单集列表的已购单集列表
     *
     * @param clockIds 单集列表
     * @param callback 用户已购单集列表回调
     */
    public void getPlayPurchasedList(String clockIds,
                                     HttpCallback<List<AudioDetails>> callback) {
        Single<BaseResult<List<AudioDetails>>> observable = mService
                .getPlayPurchasedList(clockIds);
        // The clockIds string is sent unchanged as the one clockid query parameter, so the caller
        // must format several ids into it.
        doHttpDeal(observable, result -> result.getResult(), callback);
    }

    /**
     * 获取用户订单列表
     *
     * @param pageNum  页码
     * @param pageSize 每页展示的条数
     * @param callback 回调
     */
    public void getOrderList(int pageNum, int pageSize, HttpCallback<BasePageResult<List<Order>>> callback) {
        Single<BaseResult<BasePageResult<List<Order>>>> observable = mService
                .getOrderList(pageNum, pageSize);
        // This overload and the blocking one below share the name getOrderList and differ only by
        // the callback parameter.
        doHttpDeal(observable, result -> result.getResult(), callback);
    }

    /**
     * 获取用户订单列表
     *
     * @param pageNum  页码
     * @param pageSize 每页展示的条数
     * @return 结果
     */
    public BasePageResult<List<Order>> getOrderList(int pageNum, int pageSize) {
        // This blocks the calling thread until doHttpDealSync returns, so it should not run where
        // blocking is not allowed.
        Call<BaseResult<BasePageResult<List<Order>>>> observable = mService
                .getOrderListSync(pageNum, pageSize);
        BaseResult<BasePageResult<List<Order>>> result = doHttpDealSync(observable);
        return result != null ? result.getResult() : null;
    }

    /**
     * 获取会员套餐列表
     *
     * @param callback 会员套餐列表回调
     */
    public void getVipMeats(HttpCallback<List<VipMeals>> callback) {
        // Neither this method nor its service call takes parameters; the plan list is fetched
        // without paging.
        Single<BaseResult<List<VipMeals>>> observable = mService
                .getVipMeals();
        doHttpDeal(observable, result -> result.getResult(), callback);
    }

    /**
     * 获取会员套餐列表
     *
     */
    public List<VipMeals> getVipMeatsSync() {
        Call<BaseResult<List<VipMeals>>> observable = mService
                .getVipMealsSync();
        BaseResult<List<VipMeals>> result = doHttpDealSync(observable);
        return result != null ? result.getResult() : null;
    }

    /**
     * 获取购买会员二维码链接
     *
     * @param mealId 套餐id
     * @param callback 会员二维码链接回调
     */
    public void getVipQRCode(Long mealId, Long mealMoney,HttpCallback<QRCodeInfo> callback) {
        // mealId and mealMoney travel as query parameters on a POST, and Retrofit leaves a null
        // Long out of the query.
        Single<BaseResult<QRCodeInfo>> observable = mService
                .getVipQRCode(mealId, mealMoney);
        doHttpDeal(observable, result -> result.getResult(), callback);
    }

    /**
     * 获取购买会员二维码链接
     *
     * @param mealId 套餐id
     */
    public QRCodeInfo getVipQRCodeSync(Long mealId, Long mealMoney) {
        Call<BaseResult<QRCodeInfo>> observable = mService
                .getVipQRCodeSync(mealId, mealMoney);
        BaseResult<QRCodeInfo> result = doHttpDealSync(observable);
        // The same null rule applies here: no envelope means no QRCodeInfo.
        return result != null ? result.getResult() : null;
    }

    /**
     * 获取购买单集二维码链接
     *
     * @param audioIds 单集id集合
     * @param albumId 专辑ID
     * @param callback 单集二维码链接回调
     */
    public void getAudioQRCode(String audioIds, Long albumId, Long money,
                               HttpCallback<QRCodeInfo> callback) {
        // audioIds is a single String passed through as-is, and albumId and money sit beside it as
        // separate query parameters.
        Single<BaseResult<QRCodeInfo>> observable = mService
                .getAudioQRCode(audioIds, albumId, money);
        doHttpDeal(observable, result -> result.getResult(), callback);
    }

    /**
     * 获取购买单集二维码链接
     *
     * @param audioIds 单集id集合
     * @param albumId  专辑ID
     */
    public QRCodeInfo getAudioQRCodeSync(String audioIds, Long albumId, Long money) {
        Call<BaseResult<QRCodeInfo>> observable = mService
                .getAudioQRCodeSync(audioIds, albumId, money);
        BaseResult<QRCodeInfo> result = doHttpDealSync(observable);
        return result != null ? result.getResult() : null;
    }

    /**
     * 获取购买专辑二维码链接
     *
     * @param albumId 专辑id
     * @param callback 专辑二维码链接回调
     */
    public void getAlbumQRCode(Long albumId, Long money, HttpCallback<QRCodeInfo> callback) {
        // An album QR code needs only the album id and the amount, unlike the audio variant, which
        // also takes the audio ids.
        Single<BaseResult<QRCodeInfo>> observable = mService
                .getAlbumQRCode(albumId, money);
        doHttpDeal(observable, result -> result.getResult(), callback);
    }

    /**
     * 获取购买专辑二维码链接
     *
     * @param albumId 专辑id
     */
    public QRCodeInfo getAlbumQRCodeSync(Long albumId, Long money) {
        Call<BaseResult<QRCodeInfo>> observable = mService
                .getAlbumQRCodeSync(albumId, money);
        BaseResult<QRCodeInfo> result = doHttpDealSync(observable);
        return result != null ? result.getResult() : null;
    }

    /**
     * 获取二维码支付状态
     *
     * @param qrCodeId 二维码id
     * @param callback 二维码支付状态回调
     */
    public void qrCodeStatus(String qrCodeId, HttpCallback<PurchaseSucess> callback) {
        // Payment status is looked up by the qrCodeId string through a GET, and the result arrives
        // as a PurchaseSucess.
        Single<BaseResult<PurchaseSucess>> observable = mService
                .qrCodeStatus(qrCodeId);
        doHttpDeal(observable, result -> result.getResult(), callback);
    }

    /**
     * 获取二维码支付状态
     *
     * @param qrCodeId 二维码id
     */
    public PurchaseSucess qrCodeStatusSync(String qrCodeId) {
        Call<BaseResult<PurchaseSucess>> observable = mService
                .qrCodeStatusSync(qrCodeId);
        BaseResult<PurchaseSucess> result = doHttpDealSync(observable);
        return result != null ? result.getResult() : null;
    }

    /**
     * 考拉币购买专辑
     *
     * @param albumId       专辑ID,要购买的专辑
     * @param money 订单支付的考拉币金额，客户端定价
     * @param callback          回调
     */
    public void buyAlbumByCoin(Long albumId, Long money,
                               HttpCallback<PurchaseSucess> callback) {
        // As the parameter doc says, money is priced by the client, and this method sends it
        // unchanged without checking it.
        Single<BaseResult<PurchaseSucess>> observable = mService
                .buyAlbumByCoin(albumId, money);
        doHttpDeal(observable, result -> result.getResult(), callback);
    }

    /**
     * 考拉币购买专辑
     *
     * @param albumId 专辑ID,要购买的专辑
     */
    public PurchaseSucess buyAlbumByCoinSync(Long albumId, Long money) {
        Call<BaseResult<PurchaseSucess>> observable = mService
                .buyAlbumByCoinSync(albumId, money);
        BaseResult<PurchaseSucess> result = doHttpDealSync(observable);
        // This returns null when the blocking call yields no envelope, so a null here does not by
        // itself say the purchase failed or succeeded.
        return result != null ? result.getResult() : null;
    }

    /**
     * 考拉币购买单集
     *
     * @param audioIds 要购买的单集ID集合
     * @param albumId  专辑id
     * @param money    订单支付的考拉币金额，客户端定价
     * @param callback 考拉币购买单集结果回调
     */
    public void buyAudiosByCoin(String audioIds, Long albumId, Long money,
                                HttpCallback<PurchaseSucess> callback) {
        Single<BaseResult<PurchaseSucess>> observable = mService
                .buyAudiosByCoin(audioIds, albumId, money);
        // The audio purchase sends the same three values as getAudioQRCode, but to the
        // coin-purchase endpoint.
        doHttpDeal(observable, result -> result.getResult(), callback);
    }

    /**
     * 考拉币购买单集
     *
     * @param audioIds 要购买的单集ID集合
     * @param albumId  专辑id
     */
    public PurchaseSucess buyAudiosByCoinSync(String audioIds, Long albumId, Long money) {
        Call<BaseResult<PurchaseSucess>> observable = mService
                .buyAudiosByCoinSync(audioIds, albumId, money);
        BaseResult<PurchaseSucess> result = doHttpDealSync(observable);
        // The blocking audio purchase unwraps the result the same way, returning null for a
        // missing envelope.
        return result != null ? result.getResult() : null;
    }


}
