/*
 * Serves as the public entry point for reporting. reportEventToServer writes the event to the
 * database on a background task and then starts StatisticsService, which uploads all pending rows.
 * A start is also attempted when the singleton is built and when the network monitor reports a
 * status change while the network is available. canSendEvent gates every start:
 * stopDataAnalysisManager clears it and stops the service, and the next reportEventToServer sets
 * it again. The activation checks read the type 1 row from the database.
 */
package com.pelvolio.ad.sdk.core.statistics;

import android.content.Context;
import android.content.Intent;

import com.pelvolio.ad.sdk.core.personal.KlAdSdkLoader;
import com.pelvolio.ad.sdk.core.util.KaolaTask;
import com.pelvolio.ad.sdk.core.util.LogUtil;
import com.pelvolio.ad.sdk.core.util.NetworkMonitor;
import com.pelvolio.ad.sdk.core.util.NetworkUtil;
import com.pelvolio.ad.sdk.core.util.StringUtil;

/**
 * 上报管理类，对外提供上报入口，类里隐藏数据库与网络交互的操作
 */
public class StatisticsManager {

    public static final String NETWORK_OK = "0";
    public static final String NETWORK_NOT_OK = "1";

    public static final int TYPE_ACTIVE = 1;

    private static final String KEY_ACTION_INDEX = "action_index_3.1";
    private static final String KEY_PELVOLIO_RP = "pelvolio_rp";

    private static StatisticsManager sStatisticsManager;

    private Context mContext;

    private NetworkMonitor mNetworkMonitor;

    private Intent mReportIntent;

    private NetworkMonitor.OnNetworkStatusChangedListener mOnNetworkStatusChangeListener
            = new NetworkMonitor.OnNetworkStatusChangedListener() {
        @Override
        public void onStatusChanged(int oldEvent, int newEvent) {
            // An old status of 1 or 2 leads to a send attempt, which still needs the network to be
            // available; any other old status does nothing.
            if (oldEvent == 2) {
                onNetworkConnected();
            } else if (oldEvent == 1) {
                onNetworkConnected();
            }
        }
    };

    /**
     * stopDataAnalysisManager clears this flag and each reported event sets it again; while it is
     * false, toSend does not start the service.
     */
    public boolean canSendEvent = true;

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

        // The context comes from the SDK loader. The first getInstance call must happen after the
        // loader holds a context, or the network listener is never registered.
        mContext = KlAdSdkLoader.getInstance().getContext();

        toSend();

        if (mContext != null) {
            mNetworkMonitor = NetworkMonitor.getInstance(mContext);
            mNetworkMonitor.registerNetworkStatusChangeListener(mOnNetworkStatusChangeListener);
        }

    }

    /**
     * 网络连接后的处理
     */
    private void onNetworkConnected() {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            toSend();
        }
    }

    private synchronized void toSend(final Event event) {
        try {
            // Reporting an event turns sending back on, even after stopDataAnalysisManager.
            canSendEvent = true;
            if (event != null) {
                new KaolaTask() {
                    @Override
                    protected Object doInBackground(Object... params) {
                        StatisticsDbManager.getInstance(mContext).addEvent(event);
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Object o) {
                        toSend();
                    }
                }.execute();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopDataAnalysisManager() {
        canSendEvent = false;
        if (mContext != null) {
            try {
                if (mReportIntent != null) {
                    mContext.stopService(mReportIntent);
                    mReportIntent = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 开启一个后台服务：上报所有的埋点数据
     */
    private void toSend() {
        if (canSendEvent && NetworkUtil.isNetworkAvailable(mContext)) {
            // The same intent is reused for every start, so stopDataAnalysisManager can stop the
            // service it refers to.
            if (mReportIntent == null) {
                mReportIntent = new Intent(mContext, StatisticsService.class);
            }
            try {
                // Further startService calls reach the running service's onStartCommand, which
                // queues one more pass if a pass is already in progress.
                mContext.startService(mReportIntent);
            } catch (Exception e) {
                LogUtil.e("com.pelvolio.ad.sdk", "StatisticsService 开启失败");
                e.printStackTrace();
            }
        }
    }

    /**
     * 上报信息到服务端：先存入数据库，再开启上报服务
     */
    public void reportEventToServer(Event event) {
        toSend(event);
    }

    public boolean isActive() {
        Event activeEvent = StatisticsDbManager.getInstance(mContext).getActiveEvent(TYPE_ACTIVE);
        // The app counts as active when a type 1 row exists and its active value is not the empty
        // string.
        return activeEvent != null && !StringUtil.equals(activeEvent.getActive(), "");
    }

    public boolean isCreateActive() {
        Event activeEvent = StatisticsDbManager.getInstance(mContext).getActiveEvent(TYPE_ACTIVE);
        return activeEvent != null;
    }

    public String getActiveReportUrl() {
        Event activeEvent = StatisticsDbManager.getInstance(mContext).getActiveEvent(TYPE_ACTIVE);
        return activeEvent != null ? activeEvent.getUrl() : "";
    }

}
