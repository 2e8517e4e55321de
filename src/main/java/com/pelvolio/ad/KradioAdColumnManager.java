/*
 * Fills album-column cells with image adverts. checkColumnAd first checks the ad-space value
 * looked up for scene 5 and the column group's AD_ZONE_ID, then requests the zone's image adverts.
 * On success, the last cells of the given list take the advert image URLs. Each advert is stored
 * by column index for later lookup through getAdvert, and the bound recycler helper, if any, is
 * told to redraw that range.
 */
package com.pelvolio.ad;

import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.pelvolio.ad.ADDataHandle.GetAdDataMap;
import com.pelvolio.ad.api.AdvertisingRequest;
import com.pelvolio.ad.api.model.ImageAdvert;
import com.pelvolio.kradio.k_pelvolio.home.item.HomeCell;
import com.pelvolio.kradio.k_pelvolio.home.list.HomeRecyclerHelper;
import com.pelvolio.opensdk.api.operation.model.column.ColumnGrp;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;

import java.util.List;
import java.util.Map;

/**
 * 专辑栏ad 管理类
 */
public class KradioAdColumnManager {
    private static final String TAG = "KradioAdColumnManager";

    private static volatile KradioAdColumnManager instance;

    private HomeRecyclerHelper mHomeRecyclerViewHelper;

    /**
     * Keys are column positions, not cell positions in the list. A later advert at the same key
     * replaces the earlier one.
     */
    private SparseArray<ImageAdvert> adverts =new SparseArray<>(); //保存的专辑栏位广告

    private KradioAdColumnManager() {
    }

    public static KradioAdColumnManager getInstance() {
        if (instance == null) {
            synchronized (KradioAdColumnManager.class) {
                if (instance == null) {
                    instance = new KradioAdColumnManager();
                }
            }
        }
        return instance;
    }

    public void bindHomeRecyclerViewHelper(HomeRecyclerHelper homeRecyclerHelper){
        this.mHomeRecyclerViewHelper = homeRecyclerHelper;
    }

    public void unBindHomeRecyclerViewHelper(){
        mHomeRecyclerViewHelper = null;
    }


    /**
     * 专辑栏式的数据结构体请求
     */
    public void checkColumnAd(ColumnGrp columnGrp, List<HomeCell> list, int currentIndex){

        //先检测当前页面广告没有
        Long longADSpaceBySceneID = GetAdDataMap.getLongADSpaceBySceneID(5);
        // A request is made only when the lookup returns exactly -1. Null or any other value just
        // logs and returns.
        if (longADSpaceBySceneID != null &&
                longADSpaceBySceneID == -1){
            //当前广告没有
            Map<String, String> extMap = columnGrp.getExtInfo();
            if (extMap == null){
                Log.i(TAG,"checkColumnAd ,extMap is null");
                return;
            }
            String adZoneId = extMap.get("AD_ZONE_ID");
            if (TextUtils.isEmpty(adZoneId)){
                Log.i(TAG,"checkColumnAd ,AD_ZONE_ID is null");
                return;
            }


            requestColumnAd(adZoneId, list,currentIndex);
        }else{
            Log.i(TAG,"checkColumnAd ,sceneId not eq -1");
        }
    }

    /**
     * Errors are ignored, so the cells keep their existing images. The list is changed later
     * inside the callback, after this method has returned.
     */
    private void requestColumnAd(String zoneId,List<HomeCell> list,int currentIndex){
        new AdvertisingRequest().getImageAdvertList(zoneId, null, null,
                new HttpCallback<List<ImageAdvert>>() {
                    @Override
                    public void onSuccess(List<ImageAdvert> data) {
                        replaceAdImageUrl(list,data,currentIndex);
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }

    private void replaceAdImageUrl(List<HomeCell> list,List<ImageAdvert> covers,int currentIndex){
        int coverSize = covers.size();
        int cellSize = list.size();
        Log.i(TAG,"replaceAdImageUrl coverSize:"+coverSize+",cellSize:"+cellSize +",index:"+currentIndex);
        // With more adverts than cells, nothing is replaced or notified. With no adverts the loop
        // does nothing, and the helper is notified of zero items.
        if (coverSize > cellSize) {
            return;
        }
        //末尾的单元格替换为广告图片
        int cellIndex = list.size() - coverSize;
        // Example: 6 cells, 2 adverts and currentIndex 10 give cellIndex 4 and columnStart 8.
        // Cells 4 and 5 get the URLs and flags 0 and 1, the adverts are stored at keys 8 and 9,
        // and range 8 with count 2 is redrawn.
        int columnStart = currentIndex - coverSize;
        int columnIndex = columnStart;

        for (int j = 0; j < coverSize && cellIndex < cellSize; j++) {
            ImageAdvert advert = covers.get(j);
            String advertizement = advert.getUrl();
            Log.i(TAG,"replaceAdImageUrl:" + advertizement + ", column index:" + columnIndex);
            HomeCell cell = list.get(cellIndex);
            cell.picUrl = advertizement;
            cell.imageAdFlag = j;
            setCreativeIds(columnIndex,advert);
            cellIndex++;
            columnIndex++;
        }

        // Without a bound helper the cells are still changed, but no redraw is requested.
        if (mHomeRecyclerViewHelper != null){
            Log.i(TAG,"notifyItemRangeChanged start:" + columnStart + " ,itemCount:" + coverSize);
            mHomeRecyclerViewHelper.notifyRangeChanged(columnStart, coverSize);
        }
    }



    private void setCreativeIds(int i,ImageAdvert advert) {
        Log.i(TAG, "setCreativeIds:" + i+",id:"+advert.toString());
        adverts.put(i,advert);
    }

    /**
     * Returns null when no advert is stored at that index.
     */
    public ImageAdvert getAdvert(int index) {
        return adverts.get(index);
    }

    public void removeAdvert(int index){
        adverts.remove(index);
    }
}
