/*
 * Installs a process-wide uncaught exception handler and hands out one shared instance through
 * getInstance. Nothing takes effect until programStart runs. On a crash it prints the stack trace
 * and then either notifies the listener and passes the crash to the earlier default handler, or
 * ends the process itself.
 */
package com.pelvolio.report.util;

import android.content.Context;


public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private static CrashHandler sInstance;
    private Context mContext;
    private OnCrashListener mCrashListener;

    private CrashHandler() {

    }

    public static CrashHandler getInstance() {
        if (sInstance == null) {
            synchronized (CrashHandler.class) {
                if (sInstance == null) {
                    sInstance = new CrashHandler();
                }
            }
        }
        return sInstance;
    }

    public void programStart(Context context) {
        mContext = context;
        // Captured before replacing it so crashes still reach whatever handled them before. If
        // none was set, uncaughtException takes the branch that ends the process.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public void setOnCrashListener(OnCrashListener crashListener) {
        mCrashListener = crashListener;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        ex.printStackTrace();
        if (mDefaultHandler != null) {
            if (mCrashListener != null) {
                mCrashListener.onCrash(ex);
            }
            mDefaultHandler.uncaughtException(thread, ex);
        } else {
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(10);
        }
    }

    public interface OnCrashListener {
        void onCrash(Throwable throwable);
    }

}
