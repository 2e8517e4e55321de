/*
 * Maps a picture URL to a file in GlideHelper's photo cache directory, named by the MD5 hex of the
 * URL, falling back to the app cache directory when that directory is null.
 */
package com.pelvolio.kradio.lib.utils.image;

import android.content.Context;

import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.utils.HashUtil;
import com.pelvolio.kradio.lib.utils.imageloader.GlideHelper;

import java.io.File;

/**
 * 网络图片在本地图片缓存目录中对应的文件路径（以地址的MD5命名），文件不一定存在
 */
public class LocalPicPaths {

    public static String fromUrl(String picUrl) {
        Context context = AppDelegate.getInstance().getApplication();
        File dir = GlideHelper.getPhotoCacheDir(context);
        if (dir == null) {
            dir = context.getCacheDir();
        }
        // The same URL always yields the same name, so a later lookup finds the file written for
        // it.
        return new File(dir, HashUtil.digest(picUrl)).getAbsolutePath();
    }
}
