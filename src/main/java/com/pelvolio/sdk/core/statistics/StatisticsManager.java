/*
 * Collects analytics events, writes them to the local StatisticsDbManager store and starts
 * StatisticsService to upload them whenever a network is available. A lazily created singleton
 * runs setup in its constructor. It loads the persisted action counter, hooks the crash handler so
 * uncaught throwables become error events, asks for an upload of anything already stored, and
 * listens for network changes to retry. Ordinary reports are stored on a background task whose
 * completion triggers an upload. Crash reports are stored on the calling thread. After
 * stopDataAnalysisManager, no further upload service is started.
 */
package com.pelvolio.sdk.core.statistics;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.pelvolio.sdk.core.util.KaolaTask;
import com.pelvolio.sdk.core.util.MD5;
import com.pelvolio.sdk.core.util.NetworkMonitor;
import com.pelvolio.sdk.core.util.NetworkUtil;
import com.pelvolio.sdk.core.util.StringUtil;
import com.pelvolio.sdk.vehicle.KlSdkVehicle;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

public class StatisticsManager {

    /**
     * Next action number to hand out; static, overwritten from preferences when the instance is
     * built and saved again after each increment.
     */
    private static long sActionIndex = 1;

    private static final String KEY_PELVOLIO_RP = "pelvolio_rp";
    private static final String KEY_ACTION_INDEX = "action_index_3.1";
    private Context mContext;
    private Object mLock = new Object();
    private static StatisticsManager sStatisticsManager;
    private NetworkMonitor mNetworkMonitor;
    /**
     * Network types 1 and 2 both lead to an upload attempt; any other type is ignored.
     */
    private NetworkMonitor.OnNetworkStatusChangedListener mOnNetworkStatusChangeListener
            = new NetworkMonitor.OnNetworkStatusChangedListener() {

        @Override
        public void onStatusChanged(int currentNetType, int lastNetType) {
            if (currentNetType == 2) {
                StatisticsManager.this.onNetworkConnected();
            } else if (currentNetType == 1) {
                StatisticsManager.this.onNetworkConnected();
            }
        }
    };

    public static final String NETWORK_OK = "0";
    public static final String NETWORK_NOT_OK = "1";

    private String mPlayId = "";

    /**
     * The first call builds the instance, whose constructor reads the context from KlSdkVehicle,
     * so that context must already be available.
     */
    public static StatisticsManager getInstance() {
        if (sStatisticsManager == null) {
            synchronized (StatisticsManager.class) {
                if (sStatisticsManager == null) {
                    sStatisticsManager = new StatisticsManager();
                }
            }
        }
        return sStatisticsManager;
    }

    private StatisticsManager() {
        mContext = KlSdkVehicle.getInstance().getContext();
        initActionIndex();
        initCrashHandler();
        // Starts an upload at startup so events stored in an earlier run are sent without waiting
        // for a new report.
        toSend();
        mNetworkMonitor = NetworkMonitor.getInstance(mContext);
        mNetworkMonitor.registerNetworkStatusChangeListener(mOnNetworkStatusChangeListener);
    }

    /**
     * Availability is checked again here because the listener reacts only to the reported type
     * change.
     */
    private void onNetworkConnected() {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            toSend();
        }
    }

    /**
     * Returns 1 when nothing has been stored yet, matching the static default.
     */
    private long getActionIndex() {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(
                KEY_PELVOLIO_RP, Context.MODE_PRIVATE);
        long result = sharedPreferences
                .getLong(KEY_ACTION_INDEX, 1);
        return result;
    }

    private void saveActionIndex(long num) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(
                KEY_PELVOLIO_RP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(KEY_ACTION_INDEX, num).apply();
    }

    public void initActionIndex() {
        // 初始actionIndex
        sActionIndex = getActionIndex();
    }

    /**
     * Hands out the current value and saves the next one, so a restart continues the sequence:
     * with 5 stored, this returns 5 and saves 6, and the next call returns 6. The lock makes
     * increment and save one step for callers on this instance.
     */
    public long inCreaseActionIndex() {
        synchronized (mLock) {
            long num = sActionIndex++;
            saveActionIndex(sActionIndex);
            return num;
        }
    }

    /**
     * Stack traces from crashes reach reportErrorEvent through this listener.
     */
    public void initCrashHandler() {
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.programStart(mContext);
        crashHandler.setOnCrashListener(new CrashHandler.OnCrashListener() {

            @Override
            public void onCrash(Throwable e) {
                StatisticsManager.this.reportErrorEvent(e);
            }
        });
    }

    /**
     * The full printed stack trace becomes the message of an event with code 999999, stored on the
     * current thread rather than on a task. Any failure while building or storing it is printed
     * and swallowed.
     */
    private void reportErrorEvent(Throwable throwable) {
        if (throwable != null) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            PrintWriter printWriter = null;
            try {
                printWriter = new PrintWriter(byteArrayOutputStream);
                throwable.printStackTrace(printWriter);
                printWriter.flush();
                byte[] bytes = byteArrayOutputStream.toByteArray();
                String error = new String(bytes);
                ErrorEvent errorEvent = new ErrorEvent();
                errorEvent.setPlayId(getPlayId());
                errorEvent.setEventCode("999999");
                errorEvent.setMessage(error);
                toSendSyn(errorEvent);
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                if (printWriter != null) {
                    printWriter.close();
                }
                if (byteArrayOutputStream != null) {
                    try {
                        byteArrayOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }
        }
    }

    /**
     * A null or empty seed keeps the previous id. Otherwise the id is the MD5 of the seed joined
     * with the current milliseconds, so the same seed yields a new id on each call.
     */
    public void generatePlayId(String seed) {
        if (!TextUtils.isEmpty(seed)) {
            mPlayId = MD5.getMD5Str(StringUtil.join(seed, System.currentTimeMillis()));
        }
    }

    public String getPlayId() {
        return mPlayId;
    }

    /**
     * Events that are null or have no event code are dropped.
     */
    public void reportCommonEvent(CommonEvent event) {
        if (event != null && !TextUtils.isEmpty(event.getEventCode())) {
            toSend(event);
        }
    }

    /**
     * Blank audio ids are ignored; otherwise a RecycleEvent carrying the id is queued like any
     * other event.
     */
    public void reportAudioPlayEvent(String audioId) {
        if (!TextUtils.isEmpty(audioId)) {
            RecycleEvent recycleEvent = new RecycleEvent();
            recycleEvent.setAudioId(audioId);
            toSend(recycleEvent);
        }
    }

    private void toSendSyn(Event event) {
        StatisticsDbManager.getInstance(mContext).addEvent(event);
        toSend();
    }

    /**
     * The database write runs in doInBackground, and the upload is requested only in
     * onPostExecute, after the event is stored. A failure to start the task is printed and the
     * event is lost.
     */
    private void toSend(final Event event) {
        if (event != null) {
            try {
                KaolaTask task = new KaolaTask() {

                    @Override
                    protected Object doInBackground(Object... params) {
                        StatisticsDbManager.getInstance(mContext).addEvent(event);
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Object result) {
                        StatisticsManager.this.toSend();
                    }
                };
                task.execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Cleared by stopDataAnalysisManager; nothing here sets it back to true.
     */
    private boolean canSendEvent = true;
    private Intent mReportIntent;

    /**
     * Stops the upload service only if one was started, because mReportIntent is created on the
     * first send.
     */
    public void stopDataAnalysisManager() {
        canSendEvent = false;
        if (mContext != null && mReportIntent != null) {
            try {
                mContext.stopService(mReportIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Nothing is sent while offline; stored events wait for the next network change or report. The
     * intent is built once and reused so stopService can target the same service.
     */
    private void toSend() {
        if (!canSendEvent) {
            return;
        }
        boolean isNetworkAvailable = NetworkUtil
                .isNetworkAvailable(mContext);
        if (isNetworkAvailable) {
            if (mReportIntent == null) {
                mReportIntent = new Intent();
                mReportIntent.setClass(mContext, StatisticsService.class);
            }
            try {
                mContext.startService(mReportIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void reportEventToServer(Event event) {
        toSend(event);
    }

    public static final class UserOperateEventCode {
        public static final String PLAY_NOT_SMOOTH_START = "300030";
        public static final String PLAY_NOT_SMOOTH_END = "300022";

    }

    public static final class CommonEventCode {
        public static final String PLAY_BACK_END = "101017";
        public static final String LIVE_LISTEN_RECORD = "101015"; // 直播收听记录
        public static final String PLAY_FINISH = "101010";
    }

    public static final class ErrorEventCode {
        public static final String LIVE_ERROR = "992000";
    }

    /**
     * Runs reportCommonEvent off the calling thread. It reads only the first argument, so
     * executing it with no arguments throws an exception.
     */
    class ReportEnterPageTask extends AsyncTask<CommonEvent, Integer, String> {

        private ReportEnterPageTask() {
        }

        @Override
        protected String doInBackground(CommonEvent... params) {
            CommonEvent commonEvent = params[0];
            StatisticsManager.this.reportCommonEvent(commonEvent);
            return null;
        }
    }

}
