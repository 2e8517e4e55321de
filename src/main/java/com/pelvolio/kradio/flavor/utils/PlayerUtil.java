/*
 * Starts playback through static helpers on a class that cannot be instantiated.
 * playDefaultMediaForChannel asks DefaultPlayRequest for default play data asynchronously. When
 * data arrives, playback starts through PlayerManagerHelper with the id as a string and the type.
 * When the data is null or the request fails, it falls back to playNetOrLocal, which only asks
 * HomeDataManager to load history.
 */
package com.pelvolio.kradio.flavor.utils;

import android.util.Log;

import com.pelvolio.kradio.k_pelvolio.home.HomeDataManager;
import com.pelvolio.kradio.network.DefaultPlayRequest;
import com.pelvolio.kradio.network.model.DefaultPlayData;
import com.pelvolio.kradio.player.playback.PlayerManagerHelper;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;

public class PlayerUtil {

    public static final String TAG = "PlayerUtil";

    private PlayerUtil() {
    }

    /**
     * 播放网络电台或者本地缓存的电台
     */
    public static void playNetOrLocal() {

        HomeDataManager.getInstance().loadHistory();
    }

    /**
     * 获取默认的播放
     */
    public static boolean playDefaultMediaForChannel() {

        //拉取默认电台信息，没有默认数据则采取上一次播放数据
        DefaultPlayRequest.getInstance().fetchDefaultPlay(new HttpCallback<DefaultPlayData>() {

            @Override
            public void onSuccess(DefaultPlayData data) {
                if (data != null) {
                    Log.i("DefaultMediaData", "getDefaultPlay onSuccess: " + data.getName() + "        " + data.getId() + "        " + data.getType());
                    //根据ID和TYPE值播放相应的电台节目
                    PlayerManagerHelper.getInstance().startPlay(String.valueOf(data.getId()), data.getType());
                } else {
                    PlayerUtil.playNetOrLocal();
                }

            }

            @Override
            public void onError(ApiException exception) {
                Log.i("DefaultMediaData", "getDefaultPlay onError: exception = " + exception.toString());
                PlayerUtil.playNetOrLocal();
            }
        });

        // Returned at once, before any response, so true only means the request was sent.
        return true;
    }


}
