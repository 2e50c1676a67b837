// Stand-in for XXPermissions (com.hjq.permissions): permission state and the app's permission settings page.
package com.hjq.permissions;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

public final class XXPermissions {
    public static final int REQUEST_CODE = 1025;
    private static final String MANAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";

    public static boolean isGranted(Context context, String... permissions) {
        for (String p : permissions) {
            if (p.equals(MANAGE) && Build.VERSION.SDK_INT >= 30) {
                // Environment.isExternalStorageManager()'s check, for this package
                int mode = context.getSystemService(AppOpsManager.class).unsafeCheckOpNoThrow(
                        AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), context.getPackageName());
                if (mode == AppOpsManager.MODE_DEFAULT ? context.checkSelfPermission(MANAGE) != PackageManager.PERMISSION_GRANTED
                        : mode != AppOpsManager.MODE_ALLOWED) return false;
            } else if (context.checkSelfPermission(p.equals(MANAGE) ? "android.permission.WRITE_EXTERNAL_STORAGE" : p)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Every caller is an activity, which hears of the return in onActivityResult. */
    public static void startPermissionActivity(Context context, String... permissions) {
        ((Activity) context).startActivityForResult(settingsIntent(context, permissions), REQUEST_CODE);
    }

    /** The all-files-access page when that is what is missing, else the app's details page. */
    private static Intent settingsIntent(Context context, String... permissions) {
        Uri uri = Uri.parse("package:" + context.getPackageName());
        for (String p : permissions) {
            // Only all-files access gets its own settings page in this stub. The library also
            // opens special pages for other special permissions, such as the overlay one, which
            // here fall back to the details page.
            if (p.equals(MANAGE) && Build.VERSION.SDK_INT >= 30 && !isGranted(context, MANAGE)) {
                return new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri);
            }
        }
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
    }
}
