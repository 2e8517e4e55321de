/*
 * Android service that uploads stored statistics events on a background HandlerThread. Each start
 * command with a non-null intent calls toSend, which posts MSG_SEND, or marks a pending request if
 * a pass is already running. The handler loads all events from StatisticsDbManager and hands each
 * to an UploadTask, then starts one more pass if a request arrived meanwhile. The shared database
 * is reopened in onCreate and closed in onDestroy.
 */
package com.pelvolio.sdk.core.statistics;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.util.Log;

import java.util.List;

public class StatisticsService extends Service {

    private static final String TAG = "StatisticsService";

    /**
     * Static lock that guards mIsRunning and mHasUnsendedEvent across the service thread and the
     * handler thread.
     */
    private static Object mLock = new byte[0];

    private ServiceHandler mServiceHandler;
    private HandlerThread mHandlerThread;

    private boolean mIsRunning = false;
    private boolean mHasUnsendedEvent = false;
    private static final int MSG_SEND = 10001;

    public StatisticsService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        StatisticsDbManager.getInstance(getApplicationContext()).reopenDb();
        initBackThread();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent starts no send.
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
        mHandlerThread = new HandlerThread(TAG, Process.THREAD_PRIORITY_BACKGROUND);
        mHandlerThread.start();
        mServiceHandler = new ServiceHandler(mHandlerThread.getLooper());
    }

    /**
     * Requests that arrive during a pass collapse into one follow-up. For example, three start
     * commands during a pass just set mHasUnsendedEvent, and afterwards a single extra MSG_SEND is
     * posted.
     */
    private void toSend() {
        synchronized (mLock) {
            if (mIsRunning) {
                mHasUnsendedEvent = true;
                return;
            }
            mHasUnsendedEvent = false;
            mIsRunning = true;
            mServiceHandler.sendEmptyMessage(MSG_SEND);
        }
    }

    private void sendEvents(Context context, Event event) {
        if (event == null) {
            return;
        }
        // Each non-null event gets its own UploadTask.
        new UploadTask(context, event).upload();
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy------->");
        // Pending sends are removed before the looper quits, so no queued pass runs after
        // destruction.
        if (mServiceHandler != null) {
            mServiceHandler.removeMessages(MSG_SEND);
            mServiceHandler.getLooper().quit();
        }
        if (mHandlerThread != null) {
            mHandlerThread.quit();
        }
        StatisticsDbManager.getInstance(getApplicationContext()).closeDb();
        super.onDestroy();
    }

    final class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Sets background priority on the handler thread before touching the database.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            Context context = getApplicationContext();
            List<Event> list = StatisticsDbManager.getInstance(context).getEvents();
            // With nothing to send, it clears the running flag under the lock and serves a pending
            // request. toSend takes the same lock again, which Java monitors allow.
            if (list == null || list.size() == 0) {
                synchronized (mLock) {
                    mIsRunning = false;
                    if (mHasUnsendedEvent) {
                        toSend();
                    }
                }
                return;
            }
            try {
                for (Event event : list) {
                    sendEvents(context, event);
                }
                // The running flag is cleared whether the upload loop finishes or throws.
                mIsRunning = false;
            } catch (Throwable e) {
                e.printStackTrace();
                mIsRunning = false;
            }
            // Starts another pass if toSend was called while this one ran.
            if (mHasUnsendedEvent) {
                toSend();
            }
        }

    }
}
