/*
 * Holds the runtime permissions the app requires, checks whether all of them are granted, and
 * shows a blocking dialog when they are not. The list comes from a flavor PermissionList if
 * FlavorImplLoader supplies one, and otherwise from a built-in six-entry default.
 * showPermissionDialog first lets a flavor Dispatcher handle the prompt. If it does not, the
 * dialog's buttons record the chosen button in dialogResult. The dismiss listener then acts on
 * that value: the positive button opens the app's settings page, and the process ends after either
 * choice.
 */
package com.pelvolio.kradio.common.crypto;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.callback.Dispatcher;
import com.pelvolio.kradio.lib.base.callback.PermissionList;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;
import com.tbruyelle.rxpermissions.RxPermissions;

public class PermissionHelper {

    Context context;
    public String[] permissions;
    public RxPermissions rxPermissions;

    /**
     * Only this constructor creates rxPermissions, which needs an Activity; the Context
     * constructor leaves it null.
     */
    public PermissionHelper(Activity activity) {
        this.context = activity;
        initPermissions();
        rxPermissions = new RxPermissions((Activity) context);
    }

    public PermissionHelper(Context context) {
        this.context = context;
        initPermissions();
    }

    private void initPermissions() {
        PermissionList impl = FlavorImplLoader.newImpl("PermissionApplyImpl");
        if (impl != null) {
            permissions = impl.getPermissions();
        } else {
            permissions = new String[]{
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.READ_PHONE_STATE",
                    "android.permission.RECORD_AUDIO",
                    "android.permission.ACCESS_FINE_LOCATION",
                    "android.permission.ACCESS_COARSE_LOCATION"};
        }
    }

    public String[] getPermissions() {
        return permissions;
    }

    public void showPermissionDialog() {
        Dispatcher impl = FlavorImplLoader.newImpl("KRadioPermissionImpl");
        // The built-in dialog appears when no Dispatcher exists or when dispatch returns false,
        // meaning the flavor did not handle the prompt.
        if (impl == null || !impl.dispatch(context)) {
            String permissionPackId = context.getApplicationInfo().packageName;
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // The dialog is not cancelable, so it closes only through its two buttons, and each
            // button sets dialogResult before the dismiss listener runs.
            builder.setCancelable(false);
            builder.setMessage(context.getResources().getString(R.string.permissions_app_tip));
            builder.setTitle(context.getResources().getString(R.string.permissions_tip));
            builder.setNegativeButton(context.getResources().getString(R.string.cancel_setpermission), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialogResult = which;
                }
            });
            builder.setPositiveButton(context.getResources().getString(R.string.go_setpermission), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialogResult = which;
                }

            });
            builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    switch (dialogResult) {
                        case DialogInterface.BUTTON_POSITIVE:
                            Uri packageURI = Uri.parse("package:" + permissionPackId);
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            // This flag is needed because context may be a non-Activity Context,
                            // such as the application context that PermissionChecker passes in.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            break;
                        default:
                            break;
                    }
                    dialogShowing = false;
                    // Ends the process after either choice, including right after the settings
                    // screen is started.
                    System.exit(0);
                }
            });
            AlertDialog permissionDialog = builder.create();
            permissionDialog.show();
            dialogShowing = true;
        }

    }

    private boolean dialogShowing = false;

    public boolean isDialogShowing() {
        return dialogShowing;
    }

    static int dialogResult;

    /**
     * Counts the granted permissions and succeeds only if the count equals the list length: six
     * entries with five granted gives 5 != 6, so it returns false. An empty list or a null context
     * returns true.
     */
    public boolean hasAllPermissions() {
        if (context != null) {
            int index = 0;
            for (String permission : permissions) {
                if (hasPermissions(context, permission)) {
                    index++;
                }
            }
            if (index != permissions.length) {
                return false;
            }
            return true;
        }
        return true;
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            // 0 is PackageManager.PERMISSION_GRANTED; the loop returns false at the first
            // permission not granted, and returns true when given no permissions.
            if (ContextCompat.checkSelfPermission(context, permission) != 0) {
                return false;
            }
        }
        return true;
    }
}
