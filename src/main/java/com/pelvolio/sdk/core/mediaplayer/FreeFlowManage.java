/*
 * Fetches the list of free-flow entries from the server through CommonDao and keeps it in a static
 * field shared through the singleton. DownLoadFreeFlowList replaces that list on a list response
 * and reports the outcome to the callback registered through setmFreeFlowCallBack.
 * getmFreeFlowDataList and setmFreeFlowDataList read and replace the same static reference.
 */
package com.pelvolio.sdk.core.mediaplayer;

import com.pelvolio.sdk.core.dao.CommonDao;
import com.pelvolio.sdk.core.flavor.inter.IGetFreeFlowCallBack;
import com.pelvolio.sdk.core.model.FreeFlowData;
import com.pelvolio.sdk.core.response.CommonListResponse;
import com.pelvolio.sdk.vehicle.JsonResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 免流信息类
 */

public class FreeFlowManage {

    /**
     * 回调
     */
    private IGetFreeFlowCallBack mFreeFlowCallBack;
    /**
     * 免流信息
     */
    private static List<FreeFlowData> mFreeFlowDataList=new ArrayList<FreeFlowData>();

    private FreeFlowManage(){

    }

    /**
     * Loaded on the first getIntance call; the JVM runs class initialization once and
     * thread-safely.
     */
    static class SingleTonHolder{
        private static final FreeFlowManage sIntance = new FreeFlowManage();
    }

    public static FreeFlowManage getIntance(){
        return SingleTonHolder.sIntance;
    }

    /**
     * 获取免流信息数据
     */
    public void DownLoadFreeFlowList(){
        // The callback is read when the result arrives, so one set after this call is still
        // notified. Errors keep the current list and report false; non-list results keep the
        // current list and send no callback.
        CommonDao commonDao = new CommonDao(PlayerManager.class.getCanonicalName());
        commonDao.getFreeFlowId(new JsonResultCallback<CommonListResponse<FreeFlowData>>() {
            @Override
            public void onResult(Object result) {
                if(result != null && result instanceof ArrayList){
                    // The cast is unchecked, so element types are not verified here.
                    mFreeFlowDataList= (ArrayList<FreeFlowData>) result;
                    if(mFreeFlowCallBack != null){
                        mFreeFlowCallBack.onGetFreeFlowResult(true);
                    }

                }
            }

            @Override
            public void onError(int code) {
                if(mFreeFlowCallBack != null){
                    mFreeFlowCallBack.onGetFreeFlowResult(false);
                }
            }
        });
    }

    /**
     * Returns the stored list itself, which is an empty ArrayList until a download or a setter
     * call replaces it.
     */
    public List<FreeFlowData> getmFreeFlowDataList() {
        return mFreeFlowDataList;
    }

    public void setmFreeFlowDataList(List<FreeFlowData> mFreeFlowDataList) {
        FreeFlowManage.mFreeFlowDataList = mFreeFlowDataList;
    }

    /**
     * 同步免流信息数据进行回调
     */
    public void setmFreeFlowCallBack(IGetFreeFlowCallBack callBack){
        // A null argument is ignored, so once a callback is set it can be replaced but not
        // cleared.
        if(callBack == null){
            return;
        }
        mFreeFlowCallBack=callBack;

    }

}
