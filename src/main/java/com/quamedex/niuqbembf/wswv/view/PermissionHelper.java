/*
 * Checks the read and write storage permissions and, when either is missing, requests both at once
 * through the activity's result registry.
 */
package com.quamedex.niuqbembf.wswv.view;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

/** Start-up gate for the storage permission. */
public class PermissionHelper {

    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** Asks for storage when it is missing and returns true (the callback follows); false when nothing needs asking. */
    public static boolean requestIfNeeded(Activity activity, PermissionCallback callback) {
        for (String permission : PERMISSIONS) {
            // The first missing permission triggers one request for the whole array and ends the
            // loop.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ((ComponentActivity) activity).getActivityResultRegistry().register("storage", new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    // Any refused permission counts as denial; onGranted runs only when every
                    // result is true.
                    if (result.containsValue(false)) {
                        callback.onDenied();
                    } else {
                        callback.onGranted();
                    }
                }).launch(PERMISSIONS);
                return true;
            }
        }
        return false;
    }

    public interface PermissionCallback {
        void onDenied();

        void onGranted();
    }
}
