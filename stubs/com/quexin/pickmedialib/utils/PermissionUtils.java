// Stand-in for pickmedialib's PermissionUtils (com.quexin.pickmedialib.utils): explain, ask, then call back.
package com.quexin.pickmedialib.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.hjq.permissions.XXPermissions;

import java.util.Arrays;

public class PermissionUtils {

    public interface Callback {
        void onGranted();
    }

    /** Calls back at once when granted; else shows the reason and asks. */
    public static void requestPermission(Context context, String reason, Callback callback, String... permissions) {
        if (XXPermissions.isGranted(context, permissions)) {
            callback.onGranted();
            return;
        }
        new AlertDialog.Builder(context)
                .setMessage(reason)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> ask((ComponentActivity) context, callback, permissions))
                .show();
    }

    /** All-files access has only a settings page; the others are asked at runtime. */
    private static void ask(ComponentActivity activity, Callback callback, String... permissions) {
        ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
        String key = "permission" + System.nanoTime();
        if (Build.VERSION.SDK_INT >= 30 && Arrays.asList(permissions).contains("android.permission.MANAGE_EXTERNAL_STORAGE")) {
            ActivityResultLauncher<Intent> settings = activity.getActivityResultRegistry().register(key,
                    new ActivityResultContracts.StartActivityForResult(), result -> {
                        launcher[0].unregister();
                        if (XXPermissions.isGranted(activity, permissions)) callback.onGranted();
                    });
            launcher[0] = settings;
            settings.launch(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName())));
        } else {
            ActivityResultLauncher<String[]> runtime = activity.getActivityResultRegistry().register(key,
                    new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                        launcher[0].unregister();
                        if (!result.containsValue(false)) callback.onGranted();
                    });
            launcher[0] = runtime;
            runtime.launch(permissions);
        }
    }
}
