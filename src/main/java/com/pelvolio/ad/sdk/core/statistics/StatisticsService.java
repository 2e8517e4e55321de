/*
 * Runs uploads on a dedicated background HandlerThread. Each start command posts one MSG_SEND,
 * whose handler reads all pending type 0 rows and uploads them one at a time, each upload blocking
 * until its response arrives or it times out. mIsRunning and mHasUnsendedEvent, guarded by mLock,
 * keep at most one pass queued and make a start that arrives mid-pass trigger one more pass
 * afterwards. Before uploading, the handler asks the SDK loader to report activation if it is not
 * yet active.
 */
package com.pelvolio.ad.sdk.core.statistics;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import com.pelvolio.ad.sdk.core.personal.KlAdSdkLoader;
import com.pelvolio.ad.sdk.core.util.LogUtil;

import java.util.List;

/**
 * 后台上报的服务，执行网络上报等操作，上报时一次性上报全部的上报数据
 */
public class StatisticsService extends Service {
    private boolean mIsRunning = false;

    private HandlerThread mHandlerThread;
    private ServiceHandler mServiceHandler;

    private boolean mHasUnsendedEvent = false;

    private static final int MSG_SEND = 10001;

    /**
     * The lock is static, so every service instance in the process shares it.
     */
    private static Object mLock = new byte[0];

    @Override
    public void onCreate() {

        super.onCreate();
        LogUtil.i("com.pelvolio.ad.sdk", "StatisticsService 启动");
        initBackThread();
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // A null intent sends nothing.
        if (intent != null) {
            toSend();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void initBackThread() {
        mHandlerThread = new HandlerThread("AdStatisticsService");
        mHandlerThread.start();
        mServiceHandler = new ServiceHandler(mHandlerThread.getLooper());
    }

    /**
     * 标记是否已经正在运行，未运行则执行上报，已经运行则仅标记后续需要执行上报
     */
    private void toSend() {

        synchronized (mLock) {
            // While a pass is running, further requests collapse into one flag, so three starts
            // during a pass produce only one extra pass.
            if (mIsRunning) {
                mHasUnsendedEvent = true;
            } else {
                mHasUnsendedEvent = false;
                mIsRunning = true;
                mServiceHandler.sendEmptyMessage(MSG_SEND);
            }
        }
    }

    /**
     * 上报操作
     */
    private void sendEvents(Context context, Event event) throws Throwable {

        if (event != null) {
            new UploadTask(context, event).upload();
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        if (mHandlerThread != null) {
            mHandlerThread.quit();
        }

        if (mServiceHandler != null) {
            mServiceHandler.removeMessages(MSG_SEND);
        }
    }

    final class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {

            // This lowers the priority of the handler thread, and it stays lowered for later
            // messages.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

            Context context = StatisticsService.this.getApplicationContext();
            StatisticsDbManager statisticsDbManager = StatisticsDbManager.getInstance(context);
            List<Event> events = statisticsDbManager.getEvents();

            if (!KlAdSdkLoader.getInstance().isActive()) {
                KlAdSdkLoader.getInstance().reportActive();
            }

            // With nothing to send, the running flag is cleared under the lock, and a pass
            // requested in the meantime is started.
            if (events == null || events.size() == 0) {
                synchronized (mLock) {
                    mIsRunning = false;
                    if (mHasUnsendedEvent) {
                        toSend();
                    }
                }
                return;
            }

            try {
                // Each upload blocks this thread for up to UploadTask's 5000 ms wait, so a pass
                // over n rows can take up to about n times 5000 ms. The first thrown error ends
                // the loop and leaves the later rows for the next pass.
                for (Event event : events) {
                    sendEvents(context, event);
                }
                mIsRunning = false;
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                mIsRunning = false;

            }

            if (mHasUnsendedEvent) {
                toSend();
            }

        }
    }

}
