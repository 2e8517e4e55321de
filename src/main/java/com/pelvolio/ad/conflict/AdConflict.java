/*
 * Static wrapper that forwards each call to one shared helper, so every caller works on the same
 * helper state.
 */
package com.pelvolio.ad.conflict;

import android.util.Log;

import com.pelvolio.ad.api.model.Advert;

public class AdConflict {

    /**
     * Created once when the class loads and never reassigned, so init, closing and removal all
     * reach this one instance.
     */
    private static AdConflictHelper mAdConflictHelper = new AdConflictHelper();

    /*是否在首页展示广告*/
    public static boolean isShowHome;

    public static void init() {
        mAdConflictHelper.init();
    }

    /**
     * 关闭二次互动广告
     */
    public static void closeAdInteraction() {
        mAdConflictHelper.columnAdCloseInteraction();
    }

    public static void removeAdvert(Advert advert) {
        Log.i("AdConflict", "外部调用remove：" + advert);

        mAdConflictHelper.remove(advert);
    }
}
