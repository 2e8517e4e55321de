/*
 * Chooses a request strategy from the bean's state on the first call, then keeps delegating
 * startRequest to it.
 */
package com.pelvolio.ad.sdk.core.adnewrequest.requeststrategy;

import com.pelvolio.ad.sdk.core.adnewrequest.bean.AdRequestBean;
import com.pelvolio.ad.sdk.core.adnewrequest.callback.AdRequestInterface;
import com.pelvolio.ad.sdk.core.adnewrequest.callback.AdRequestResultForThreadCallback;

public class AdRequestContext{

    /**
     * Cached after the first startRequest; later calls reuse it whatever state their bean carries.
     */
    private AdRequestInterface adRequestInterface;

    public AdRequestContext(){

    }

    /**
     * States 2 and 3 share process-wide singletons, while state 1 and any unknown state each get a
     * fresh AdUrlRequest.
     */
    private void createAdRequestInterface(AdRequestBean adRequestBean){
        // 1: request url, 2: download image, 3: download audio
        switch (adRequestBean.getState()){
            case 1:
                adRequestInterface=new AdUrlRequest();
                break;
            case 2:
                adRequestInterface= AdImageDownload.getInstance();
                break;
            case 3:
                adRequestInterface=AdAudioDownload.getInstance();
                break;
            default:
                adRequestInterface=new AdUrlRequest();
                break;
        }
    }

    /**
     * 发起请求
     * @param adRequestBean bean对象
     * @param adRequestResultForThreadCallback 中间请求任务类的回调方法
     */
    public void startRequest(AdRequestBean adRequestBean, AdRequestResultForThreadCallback adRequestResultForThreadCallback){
        if (adRequestInterface==null){
            createAdRequestInterface(adRequestBean);
        }
        adRequestInterface.startRequest(adRequestBean,adRequestResultForThreadCallback);

    }

}
