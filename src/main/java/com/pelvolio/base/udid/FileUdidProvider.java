/*
 * Keeps the identifier in two places, an encrypted preferences entry and an encrypted file under
 * external storage, and reads it back from them. readUdid prefers the preferences value and falls
 * back to the file when that value is empty or its flag is false. It records in source which store
 * supplied the value, so saveUdid can skip rewriting that store. Each save queues one write task
 * on a single background thread, and propagate saves every value the chain sends back.
 */
package com.pelvolio.base.udid;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Pair;

import com.pelvolio.base.utils.FileUtils;
import com.pelvolio.base.utils.PrefsHelper;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FileUdidProvider extends ChainedUdidProvider {

    private static final String FILE_PATH;
    private Context context;
    private Runnable writeTask;
    private ExecutorService executor;
    /**
     * 0 means write to both stores, 1 means the value came from preferences and 2 means it came
     * from the file; the field is volatile because the write task reads it on the executor thread.
     */
    private volatile int source = 0;
    private static final FileUdidProvider INSTANCE = new FileUdidProvider();

    static {
        String sep = File.separator;
        FILE_PATH = sep + "kradio" + sep + "kaolaapi" + sep + "udid.dat";
    }

    public static FileUdidProvider getInstance() {
        return INSTANCE;
    }

    @Override
    protected String readUdid(Context context) {
        this.context = context;
        Pair<String, Boolean> prefData = null;

        // Preferences are read only when no value has been configured, so prefData stays null
        // whenever an incoming value is already present.
        if (TextUtils.isEmpty(value)) {
            prefData = loadFromPrefs();
            value = prefData.first;
        }

        boolean prefsValid = !TextUtils.isEmpty(value);

        if (prefsValid) {
            source = 1;
        }

        // The file is also read when the prefs flag is false, and a non-empty result then replaces
        // the prefs value.
        if (!prefsValid || (prefData != null && !prefData.second)) {
            File extStorage = Environment.getExternalStorageDirectory();
            if (extStorage != null) {
                // A missing read permission throws a RuntimeException instead of moving on to the
                // next provider.
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    throw new RuntimeException("请设置读取SD卡的权限");
                }

                String filePath = extStorage.getAbsolutePath() + FILE_PATH;
                String fileValue = FileUtils.readEncryptedFile(filePath);
                // The file value replaces the preferences value only when it is non-empty, so an
                // empty file does not erase a preferences value whose flag is false.
                if (!TextUtils.isEmpty(fileValue) || !prefsValid) {
                    value = fileValue;
                }
            }

            // Source becomes 2 only when preferences gave nothing and the file supplied a value.
            if(!TextUtils.isEmpty(value) && !prefsValid) {
                source = 2;
            }
        }

        return value;
    }

    @Override
    public void propagate(String udid, int sourceIdx) {
        super.propagate(udid, sourceIdx);
        // The backward walk toward position 0 happens first, then the value is persisted here, so
        // every value propagated to this provider is saved.
        saveUdid(udid);
    }

    public void saveUdid(final String udid) {
        // A different value resets source to 0 so both stores receive it; an equal value keeps
        // source, and its origin store is skipped. Example: a value loaded from preferences
        // (source 1) and saved again unchanged is written only to the file.
        if (!TextUtils.equals(this.value, udid)) {
            source = 0;
        }
        this.value = udid;

        // The executor is created on the first save and reused; because it has one thread, writes
        // run in the order they were submitted.
        if(executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }

        // 每次保存都使用本次传入的值
        writeTask = () -> {

            // source is read when the task runs, not when it is submitted, so a later saveUdid can
            // change which stores this task writes.
            if (source != 1) {
                saveToPrefs(udid);
            }

            if (source != 2) {
                File extStorage = Environment.getExternalStorageDirectory();
                if (extStorage != null) {
                    // The check uses the context stored by the most recent readUdid; an exception
                    // thrown here is held in the Future that submit returns.
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        throw new RuntimeException("请设置写入SD卡的权限");
                    }

                    String filePath = extStorage.getAbsolutePath() + FILE_PATH;
                    FileUtils.writeEncryptedFile(filePath, udid);
                }
            }
        };

        executor.submit(writeTask);
    }

    private void saveToPrefs(String udid) {
        // Both helpers register the store name before every access; the Boolean returned with the
        // stored string is the flag that readUdid tests before reading the file.
        PrefsHelper.register(context, "udid_information_sdk");
        PrefsHelper.putEncryptedString("udid_information_sdk", "udid_value", udid);
    }

    private Pair<String, Boolean> loadFromPrefs() {
        PrefsHelper.register(context, "udid_information_sdk");
        return PrefsHelper.getEncryptedString("udid_information_sdk", "udid_value", null);
    }

}
