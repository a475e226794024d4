package com.pribevel.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Asks for a runtime permission by its request code. A permission already held is reported to
 * the grant callback at once.
 */
public class PermissionUtils {

    /** The phone's state, for the device details the app sends with its requests. */
    public static final int CODE_READ_PHONE_STATE = 2;

    public interface PermissionGrant {
        void onPermissionGranted(int requestCode);
    }

    private static String permission(int requestCode) {
        if (requestCode == CODE_READ_PHONE_STATE) {
            return Manifest.permission.READ_PHONE_STATE;
        }
        throw new IllegalArgumentException("unknown permission request " + requestCode);
    }

    public static void requestPermission(Activity activity, int requestCode, PermissionGrant grant) {
        String permission = permission(requestCode);
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            grant.onPermissionGranted(requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        }
    }
}
