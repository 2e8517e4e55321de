/*
 * Keeps string values in a disk LRU cache under the app's cache directory, with each caller key
 * hashed to an MD5 hex name first. One lazily created singleton owns the cache, and the
 * constructor opens it only when enough space is free. While the cache is unopened, the blocking
 * calls return null or false. Each operation comes as a blocking call, as a fire-and-forget thread
 * (with a callback for reads), and as a Maybe that runs the blocking call on subscribe. release
 * flushes and closes the cache, and the same instance keeps being returned afterwards.
 */
package com.pelvolio.sdk.library.gkdisklrucache.factory;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

import com.pelvolio.sdk.library.gkdisklrucache.base.DiskLruCache;
import com.pelvolio.sdk.library.gkdisklrucache.core.CacheCallback;
import com.pelvolio.sdk.vehicle.KlSdkVehicle;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * CacheManager.
 */
public final class XCacheManager {
    public static final String TAG = "CacheManager";
    private static final String CACHE_DIR = "responses";
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes: the cache's size cap, and also the free space the
     * directory must exceed before the cache is opened.
     */
    private static final long DISK_CACHE_SIZE = 10 * 1024 * 1024;
    /**
     * The cache is opened with one value per entry, so index 0 is the only stream slot.
     */
    private static final int DISK_CACHE_INDEX = 0;
    /**
     * volatile lets the unsynchronized first check in getInstance see a fully built instance.
     */
    private static volatile XCacheManager mXCacheManager = null;
    private DiskLruCache mDiskLruCache;

    /**
     * Double-checked locking: the lock is taken only while the instance is still null, and the
     * inner check stops two racing threads from each building one.
     */
    public static XCacheManager getInstance() {
        if (mXCacheManager == null) {
            synchronized (XCacheManager.class) {
                if (mXCacheManager == null) {
                    mXCacheManager = new XCacheManager();
                }
            }
        }
        return mXCacheManager;
    }

    private XCacheManager() {
        // Needs the vehicle SDK singleton to hold a context already; the cache lives under the
        // context's cache directory in "responses".
        Context context = KlSdkVehicle.getInstance().getContext();
        File diskCacheDir = getDiskCacheDir(context, CACHE_DIR);
        if (!diskCacheDir.exists()) {
            diskCacheDir.mkdirs();
        }

        // With 10,485,760 bytes or less usable, mDiskLruCache stays null and the manager behaves
        // as an always-empty cache.
        if (diskCacheDir.getUsableSpace() > DISK_CACHE_SIZE) {
            try {
                // The app's versionCode is passed as the cache version, and 1 as the value count
                // per entry.
                mDiskLruCache = DiskLruCache.open(diskCacheDir, getAppVersion(context), 1,
                        DISK_CACHE_SIZE);
            } catch (IOException e) {
                // An open failure is only logged, leaving mDiskLruCache null.
                e.printStackTrace();
            }
        }
    }

    public boolean isClosed() {
        return mDiskLruCache == null || mDiskLruCache.isClosed();
    }

    public boolean putCache(final String key, final String value) {
        if (mDiskLruCache != null) {

            OutputStream os = null;
            DiskLruCache.Editor editor = null;
            try {
                // A null editor means this key cannot be edited right now, which is reported as
                // false.
                editor = mDiskLruCache.edit(encryptMD5(key));
                if (editor == null) {
                    return false;
                }
                os = editor.newOutputStream(DISK_CACHE_INDEX);
                // getBytes uses the platform default charset, the same one new String uses in
                // getCache, so text round-trips.
                os.write(value.getBytes());
                os.flush();
                editor.commit();//写入该缓存并设置为可读
                // Clearing editor keeps the catch block from aborting an entry that is already
                // committed.
                editor = null;
                // An IOException from flush lands in the catch, so the method returns false even
                // though the commit went through.
                mDiskLruCache.flush();
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                if (editor != null) {
                    try {
                        editor.abort();
                    } catch (IOException ignored) {
                    }
                }
            } finally {
                // A return inside finally replaces the try's return, so a failed close yields
                // false even after a successful commit.
                try {
                    if (null != os) {
                        os.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }

        return false;
    }

    public void setCache(final String key, final String value) {
        // Runs putCache on a new thread and discards its boolean, so the caller never learns of a
        // failure.
        new Thread() {
            @Override
            public void run() {
                putCache(key, value);
            }
        }.start();
    }

    public Maybe<Boolean> setCache4Rx(final String key, final String value) {
        // putCache runs on whichever thread subscribes; a false result becomes an error whose
        // message holds both the key and the value.
        return Maybe.create(new MaybeOnSubscribe<Boolean>() {
            @Override
            public void subscribe(MaybeEmitter<Boolean> e) throws Exception {
                if (putCache(key, value)) {
                    e.onSuccess(true);
                } else {
                    e.onError(new Throwable("写入缓存失败" + " key = " + key + " value = " + value));
                }
            }
        });
    }

    public String getCache(final String key) {
        if (mDiskLruCache == null) {
            return null;
        }
        String temp = null;
        FileInputStream inputStream = null;
        ByteArrayOutputStream baos = null;
        try {
            // A null snapshot means there is no readable entry for the hashed key, and temp stays
            // null.
            DiskLruCache.Snapshot snapshot = mDiskLruCache.get(encryptMD5(key));
            if (snapshot != null) {
                // Any stream type other than FileInputStream throws ClassCastException, which the
                // IOException catch does not take; the loop copies 1024 bytes at a time.
                inputStream = (FileInputStream) snapshot.getInputStream(DISK_CACHE_INDEX);
                baos = new ByteArrayOutputStream();
                byte[] bytes = new byte[1024];
                int ch = 0;
                while ((ch = inputStream.read(bytes)) != -1) {
                    baos.write(bytes, 0, ch);
                }
                byte[] data = baos.toByteArray();
                temp = new String(data);
            }
        } catch (IOException e) {
            // A read failure returns null, the same as a missing entry.
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (baos != null) {
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return temp;
    }

    public void getCache(final String key, final CacheCallback callback) {
        new Thread() {
            @Override
            public void run() {
                // The read and the callback both run on the new thread, so callback is invoked off
                // the caller's thread and may receive null.
                String cache = getCache(key);
                callback.onGetCache(cache);
            }
        }.start();
    }

    public Maybe<String> getCache4Rx(final String key) {

        return Maybe.create(new MaybeOnSubscribe<String>() {
            @Override
            public void subscribe(MaybeEmitter<String> e)
                    throws Exception {
                String cache = getCache(key);
                // TextUtils.isEmpty treats null and a zero-length string alike, so a stored empty
                // value is reported as an error, just like a missing entry.
                if (!TextUtils.isEmpty(cache)) {
                    e.onSuccess(cache);
                } else {
                    e.onError(new Throwable("读取缓存失败" + " key = " + key));
                }
            }
        });
    }

    public boolean removeCache(final String key) {
        if (mDiskLruCache != null) {
            try {
                // Returns the cache's own result for the hashed key; an IOException is swallowed
                // and becomes false.
                return mDiskLruCache.remove(encryptMD5(key));
            } catch (IOException e) {
            }
        }
        return false;
    }

    public Maybe<Boolean> removeCache4Rx(final String key) {
        return Maybe.create(new MaybeOnSubscribe<Boolean>() {
            @Override
            public void subscribe(MaybeEmitter<Boolean> e) throws Exception {
                if (removeCache(key)) {
                    e.onSuccess(true);
                } else {
                    e.onError(new Throwable("删除缓存失败" + " key = " + key));
                }
            }
        });
    }

    private File getDiskCacheDir(Context context, String uniqueName) {
        String cachePath = context.getCacheDir().getPath();
        return new File(cachePath + File.separator + uniqueName);
    }

    /**
     * Returns 32 lowercase hex characters, two per digest byte; if MD5 or UTF-8 is unavailable,
     * the key comes back unchanged.
     */
    public static String encryptMD5(String data) {
        String result = data;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] cipherData = md.digest(data.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder(cipherData.length * 2);
            for (byte cipherDataByte : cipherData) {
                // Integer.toHexString drops leading zeros, so byte 0x0A alone would give "a";
                // padding makes it "0a", while byte -1 masks to 255 and gives "ff".
                if ((cipherDataByte & 0xff) < 0x10) {
                    builder.append("0");
                }
                builder.append(Integer.toHexString(cipherDataByte & 0xff));
            }
            result = builder.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns 0 when the package lookup fails.
     */
    private int getAppVersion(Context context) {
        int version = 0;
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            if (packageInfo != null) {
                version = packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    public void release() {
        // Skips a cache that is unopened or already closed; after closing, isClosed reports true
        // and getInstance still returns this manager.
        if (mDiskLruCache != null && !mDiskLruCache.isClosed()) {
            try {
                mDiskLruCache.flush();
                mDiskLruCache.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
