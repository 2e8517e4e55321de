/*
 * Decides whether external storage has enough usable space, and shows a warning that closes the
 * app when it does not. isFreeSpaceEnough prefers a flavor-specific FreeSpaceChecker loaded by
 * name. Without one it falls back to hasEnoughSpace with a 20 MB threshold, which reads
 * getUsableSpaceMb. showNoSpaceDialog is a separate step for callers to run on a false result.
 */
package com.pelvolio.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.util.Log;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.callback.FreeSpaceChecker;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;

public class FreeSpaceUtils {

    public static String logTag = "freeSpace";

    /**
     * Holds the last result of isFreeSpaceEnough; it is written only there and is overwritten on
     * each call.
     */
    private static boolean freeSpaceOk;

    public static boolean isFreeSpaceEnough(Context context) {
        // A new checker instance is created on every call; null means the flavor supplies none.
        FreeSpaceChecker impl = (FreeSpaceChecker) FlavorImplLoader.newImpl("KRadioFreeSpaceImpl");
        if(impl != null) {
            freeSpaceOk = impl.checkFreeSpace(context);
        } else {
            freeSpaceOk = hasEnoughSpace(20);
        }
        return freeSpaceOk;
    }

    /**
     * 判断是否剩余得空间是否大于指定空间大小
     * @param needSpace 需要的空间大小（M）
     * @return ture 存储空间充足 false 存储空间不足
     */
    public static boolean hasEnoughSpace(int needSpace) {
        long freeSpace = getUsableSpaceMb();
        Log.i(logTag,"freeSpace = "+freeSpace);
        // The comparison is strict: 20 MB usable with needSpace 20 returns false.
        if (freeSpace > needSpace) {
            return true;
        }
        return false;
    }

    /**
     * 得到存储空间可用大小，并在log中打印出信息
     */
    public static long getUsableSpaceMb(){
        long freeSpace = Environment.getExternalStorageDirectory().getFreeSpace();
        long useableSpace = Environment.getExternalStorageDirectory().getUsableSpace();
        long totalSpace = Environment.getExternalStorageDirectory().getTotalSpace();
        Log.i(logTag,"onCreate: 剩余空间大小：" + freeSpace / 1024 / 1024 + " 可用大小:"
                + useableSpace / 1024 / 1024 + " 总空间大小:" + totalSpace / 1024 / 1024);
        // Returns usable space, meaning what this app may write, rather than free space, truncated
        // to whole MiB by integer division; 25,165,824 bytes gives 24.
        return useableSpace / 1024 / 1024;
    }

    /**
     * 显示空间不足的警告框
     */
    public static void showNoSpaceDialog(Activity activity) {
        // Needs an Activity rather than an application context, because the dialog is attached to
        // a window.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getResources().getString(R.string.no_free_space_dialog_title));
        builder.setMessage(activity.getResources().getString(R.string.no_free_space_dialog_content));
        builder.setNeutralButton(activity.getResources().getString(R.string.no_free_space_dialog_btn), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The only button ends the whole process instead of just dismissing the dialog.
                System.exit(0);
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
