/*
 * Moves playback history between a local play_history table, a local repository and a server, and
 * checks a stored udid against the app's package name. loadHistory reads the table synchronously
 * through HistoryDbManager, while importHistory and clearHistoryDb hand their work to
 * ThreadUtils.execute and return at once. uploadHistory converts each HistoryItem2 with
 * toSaveItem, drops those that fail, and sends the rest in one HistorySyncRequest call whose
 * result is only logged. The udid helpers read and clear a private SharedPreferences file.
 */
package com.pelvolio.kradio.history.sync;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.pelvolio.base.utils.StringUtils;
import com.pelvolio.kradio.common.crypto.ThreadUtils;
import com.pelvolio.kradio.common.events.ReportManager;
import com.pelvolio.kradio.common.history.HistoryItem2;
import com.pelvolio.kradio.history.api.HistorySyncRequest;
import com.pelvolio.kradio.history.api.SaveHistoryItem;
import com.pelvolio.kradio.history.db.repository.LocalHistoryRepository;
import com.pelvolio.kradio.history.storage.HistoryDbManager;
import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.utils.AppConfig;
import com.pelvolio.kradio.lib.utils.DynamicComponentObservers;
import com.pelvolio.kradio.lib.utils.NetworkUtil;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;

import java.util.ArrayList;
import java.util.List;

public class HistorySync {
    private static String getUdid(Context context) {
        SharedPreferences udidPreferences = getUdidPreferences(context);
        // Returns an empty string when no udid has been stored.
        return udidPreferences.getString("udid_value", "");
    }

    private static SharedPreferences getUdidPreferences(Context context) {
        return context.getSharedPreferences("udid_information_pf", Context.MODE_PRIVATE);
    }

    public static void clearUdidIfNeeded(Context context) {
        // The whole preferences file is cleared and ReportManager released only when isEdogCar
        // holds; otherwise nothing changes.
        if (isEdogCar(context)) {
            getUdidPreferences(context).edit().clear().apply();
            ReportManager.release();
        }
    }

    public static boolean isEdogCar(Context context) {
        // True only when a non-empty udid is stored and the package name is exactly
        // "com.edog.car".
        return !StringUtils.isEmpty(getUdid(context)) && "com.edog.car".equals(context.getPackageName());
    }

    public static void importHistory(final List<HistoryItem2> historyItem2s) {
        ThreadUtils.execute(() -> {
            Log.i("kraido.his", "拷贝听伴历史到kradio:");
            // Runs on the worker thread, so the list is read after importHistory has returned. A
            // null or empty list only logs a size of zero.
            if (historyItem2s == null || historyItem2s.isEmpty()) {
                Log.i("kraido.his", "           :size=0");
            } else {
                Log.i("kraido.his", "           :size=" + historyItem2s.size());
                for (HistoryItem2 tmp : historyItem2s) {
                    // Items are inserted one at a time, with no filtering or de-duplication here.
                    LocalHistoryRepository.getInstance().insert(tmp);
                }
            }
        });
    }

    public static List<HistoryItem2> loadHistory() {
        // Runs on the caller's thread and can return null, because queryAll returns null when its
        // query throws.
        return HistoryDbManager.getInstance(AppDelegate.getInstance().getApplication()).queryAll();
    }

    public static void clearHistoryDb() {
        Log.i("kraido.his", "清空听伴历史数据库数据:");
        ThreadUtils.execute(() -> HistoryDbManager.getInstance(AppDelegate.getInstance().getApplication()).clearAll());
    }

    public static void uploadHistory(final List<HistoryItem2> historyItem2s) {
        Log.i("kraido.his", "上传听伴历史到服务器:");
        // Returns without sending a request when the list is null or empty, when no item converts,
        // or when no network is available.
        if (historyItem2s == null || historyItem2s.isEmpty()) {
            return;
        }
        Log.i("kraido.his", "                :size=" + historyItem2s.size());
        List<SaveHistoryItem> shis = new ArrayList<>();
        for (HistoryItem2 itemTmp : historyItem2s) {
            SaveHistoryItem historyTmp = toSaveItem(itemTmp);
            if (historyTmp != null)
                shis.add(historyTmp);
        }
        if (shis.isEmpty())
            return;
        Log.i("kraido.his", "                :shis.size=" + shis.size());

        if (!NetworkUtil.isNetworkAvailableShowToast(AppDelegate.getInstance().getApplication(), false)) {
            return;
        }

        HistorySyncRequest recorder = new HistorySyncRequest();
        // All converted items go in a single request. Success and error are only logged, and there
        // is no retry.
        recorder.saveHistories(shis, new HttpCallback<Boolean>() {

            @Override
            public void onSuccess(Boolean aBoolean) {
                Log.i("kraido.his", "                :onSuccess: aBoolean=" + aBoolean);
            }

            @Override
            public void onError(ApiException e) {
                Log.i("kraido.his", "                :onError: e=" + e);
            }
        });
    }

    private static SaveHistoryItem toSaveItem(HistoryItem2 item) {
        SaveHistoryItem saveItem = null;
        if (item != null) {
            //app id
            String appId = AppConfig.getInstance().getAppId();
            // The user id comes from a dynamic component lookup and is attached only when it is
            // non-empty.
            String userId = (String) DynamicComponentObservers.getComponentValue("UserComponent", "getUserId");

            try {
                SaveHistoryItem request = new SaveHistoryItem();
                request.setAppId(appId);
                if (!TextUtils.isEmpty(userId))
                    request.setKradioUid(userId);
                request.setAudioId(item.getAudioId());
                request.setDuration(item.getDuration());
                request.setPlayedTime(item.getPlayedTime());
                request.setRadioId(item.getRadioId());
                request.setTimeStamp(item.getTimeStamp());
                // Integer.valueOf throws NumberFormatException for a non-numeric or null type; for
                // example "1" gives 1 but "abc" throws. The catch then leaves saveItem null, so
                // uploadHistory skips this item.
                request.setType(Integer.valueOf(item.getType()));
                saveItem = request;
            } catch (NumberFormatException e) {
                Log.i("kraido.his", "toSaveHistoryItem: e=" + e);
                e.printStackTrace();
            }
        }
        Log.i("kraido.his", "toSaveHistoryItem: item=" + saveItem);
        return saveItem;
    }
}
