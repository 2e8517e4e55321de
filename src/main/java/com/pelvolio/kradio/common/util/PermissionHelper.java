/*
 * Checks and requests runtime permissions, taking the list from a flavor implementation or from
 * six built-in storage, phone-state, audio and location permissions. Only the Activity constructor
 * creates rxPermissions, so requestPermissions needs an instance built that way. With the default
 * subscriber, a refusal leads to showSettingsDialog, whose dismissal may open the app details
 * screen and then calls System.exit.
 */
package com.pelvolio.kradio.common.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import com.pelvolio.kradio.pelvolio.R;
import com.pelvolio.kradio.lib.base.interfaces.ModeFilter;
import com.pelvolio.kradio.lib.base.interfaces.PermissionProvider;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;

import rx.Subscriber;

public class PermissionHelper {


    public com.tbruyelle.rxpermissions.RxPermissions rxPermissions;

    Context context;

    public String[] permissions;

    /**
     * Static, so the last pressed button is shared by all dialogs and instances; it starts at 0,
     * which matches no button constant.
     */
    static int clickedButton;

    public PermissionHelper(Activity context) {
        this.context = context;
        loadPermissions();
        rxPermissions = new com.tbruyelle.rxpermissions.RxPermissions((Activity) this.context);
    }

    public PermissionHelper(Context context) {
        this.context = context;
        loadPermissions();
    }


    private void loadPermissions() {
        // When the loader returns null, the built-in list below is used instead.
        PermissionProvider permissionProvider = (PermissionProvider) FlavorImplLoader.newImpl("PermissionApplyImpl");
        if (permissionProvider != null) {

            permissions = permissionProvider.getPermissions();

        } else {
            permissions = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            };
        }
    }


    public void requestPermissions(Subscriber subscriber) {

        // With no subscriber given, a default one reacts only to the emitted result: false opens
        // the settings dialog, while errors and completion are ignored.
        if (subscriber == null) {
            subscriber = new Subscriber<Boolean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Boolean aBoolean) {
                    handleResult(aBoolean);
                }

                public void handleResult(Boolean aBoolean) {
                    if (!aBoolean) {
                        showSettingsDialog();
                    }
                }
            };
        }

        // RxPermissions emits one Boolean that is true only when every listed permission is
        // granted.
        rxPermissions.request(permissions)
                .subscribe(subscriber);
    }

    public void showSettingsDialog() {

        ModeFilter filter = (ModeFilter) FlavorImplLoader.newImpl("KRadioPermissionImpl");

        // A flavor filter whose test passes suppresses the dialog, so the process keeps running
        // without the permissions.
        if (filter != null && filter.test()) return;

        final String packageName = context.getApplicationInfo().packageName;

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Not cancelable, so the dialog closes through its buttons and the dismiss listener sees
        // the button just recorded.
        builder.setCancelable(false);
        builder.setMessage(context.getResources().getString(R.string.permissions_app_tip));
        builder.setTitle(context.getResources().getString(R.string.permissions_tip));
        builder.setNegativeButton(context.getResources().getString(R.string.live_cancel_message), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                clickedButton = which;
            }
        });
        builder.setPositiveButton(context.getResources().getString(R.string.go_setpermission), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                clickedButton = which;
            }
        });

        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Only the positive button opens the settings screen; any other value skips
                // straight to exit. NEW_TASK is set because context need not be an Activity.
                switch (clickedButton) {
                    case Dialog.BUTTON_POSITIVE:
                        Uri packageURI = Uri.parse("package:" + packageName);
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        break;
                }
                // Runs after either button, ending the process even right after launching the
                // settings screen.
                System.exit(0);
            }
        });
        builder.create().show();
    }


    /**
     * Counts granted permissions and compares the count with the list length; a null context
     * returns true without checking, as does an empty list.
     */
    public boolean hasAllPermissions() {
        if (context != null) {
            int checkedPermissionsCount = 0;
            for (String permission : permissions) {
                if (hasPermissions(context, permission)) {
                    checkedPermissionsCount++;
                }
            }
            if (checkedPermissionsCount != permissions.length) {
                return false;
            }
        }
        return true;
    }

    /**
     * Stops at the first permission not granted; with no permissions passed it returns true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (android.support.v4.content.ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


}
