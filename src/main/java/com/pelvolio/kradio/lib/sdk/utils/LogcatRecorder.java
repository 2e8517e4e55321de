/*
 * Records this app's logcat output into a log file named by the hour it was opened. A lazily
 * created singleton remembers the process id and a log directory, which defaults to a folder on
 * external storage. start launches one background thread that runs a logcat command. That thread
 * keeps only the lines containing the pid text and appends each one with a local timestamp until
 * the stream ends.
 */
package com.pelvolio.kradio.lib.sdk.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;

public class LogcatRecorder {

    private int pid = 0;
    private Thread thread = null;
    private static LogcatRecorder instance = null;
    private String logDir;

    /**
     * The arguments matter only on the first call; later calls return the same instance whatever
     * they pass.
     */
    public static LogcatRecorder getInstance(Context context, String logDir) {
        if (instance == null) {
            instance = new LogcatRecorder(context, logDir);
        }
        return instance;
    }

    private LogcatRecorder(Context context, String dir) {
        pid = android.os.Process.myPid();

        // A null or empty dir falls back to a folder under external storage.
        if (TextUtils.isEmpty(dir)) {
            StringBuilder s = new StringBuilder();
            s.append(Environment.getExternalStorageDirectory().getAbsolutePath());
            s.append(File.separator);
            s.append("kradiolog");
            logDir = s.toString();
        } else {
            logDir = dir;
        }
        File file = new File(logDir);
        // mkdirs also creates missing parent folders, and its result is ignored.
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    public void start() {
        // Only the first call starts a thread; later calls do nothing, even after that thread has
        // finished.
        if (null == thread) {
            thread = new Thread(new LogcatReader(pid, logDir));
            thread.start();
        }
    }

    private static class LogTimeFormat {

        @SuppressLint("SimpleDateFormat")
        public static String formatHourStamp() {
            // The hour stamp names the file, so starts within the same hour share a file. A
            // running reader keeps writing to the file it first opened.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHH");
            return formatter.format(System.currentTimeMillis());
        }

        @SuppressLint("SimpleDateFormat")
        public static String formatTimestamp() {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return formatter.format(System.currentTimeMillis());
        }

    }

    private static class LogcatReader implements Runnable {

        private FileOutputStream output;
        private Process logcatProcess;
        private BufferedReader reader;
        private String filterTag;
        private String command;

        @SuppressWarnings("ResultOfMethodCallIgnored")
        public LogcatReader(int pid, String logDir) {
            // The pid in decimal text is the only filter applied to lines.
            filterTag = "" + pid;

            try {
                File file = new File(logDir, LogTimeFormat.formatHourStamp() + ".log");
                if (!file.exists()) {
                    file.createNewFile();
                }
                // Opened in append mode, so a restart within the same hour adds to the existing
                // file. If opening fails, output stays null and run writes nothing.
                output = new FileOutputStream(file, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            command = "logcat" + " " + "*:v" + " | " + "grep \"(" + filterTag + ")\"";

        }

        @Override
        public void run() {
            try {
                logcatProcess = Runtime.getRuntime().exec(command);
                reader = new BufferedReader(new InputStreamReader(logcatProcess.getInputStream()), 1024);
                String line;
                // readLine blocks until logcat emits a line and returns null only when the stream
                // ends, so the loop runs as long as the child process keeps output open.
                while ((line = reader.readLine()) != null) {
                    if (line.length() == 0) {
                        continue;
                    }
                    // contains matches the pid digits anywhere in the line; for example, pid 1234
                    // also matches text holding 51234.
                    if (output != null && line != null && line.contains(filterTag)) {
                        // Each line is prefixed with the current time, ends with CRLF and is
                        // encoded with the platform default charset.
                        output.write((LogTimeFormat.formatTimestamp() + " " + line + "\r\n").getBytes());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The logcat child is destroyed before the streams close. If closing the reader
                // throws, the output close is skipped and the error is printed.
                if (logcatProcess != null) {
                    logcatProcess.destroy();
                    logcatProcess = null;
                }
                try {
                    if (reader != null) {
                        reader.close();
                        reader = null;
                    }
                    if (output != null) {
                        output.close();
                        output = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
