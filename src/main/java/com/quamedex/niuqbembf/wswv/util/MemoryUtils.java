/*
 * Reads disk figures with StatFs on the data directory for type 0 or the external storage
 * directory for any other type, and running-memory figures from ActivityManager, formatting sizes
 * with Formatter for display.
 */
package com.quamedex.niuqbembf.wswv.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

/** Storage (type 0 = internal, else shared storage) and running-memory figures. */
public class MemoryUtils {

    /**
     * A new StatFs is built on each call, so every figure reflects the disk at that moment.
     */
    private static StatFs stat(int type) {
        return new StatFs((type == 0 ? Environment.getDataDirectory() : Environment.getExternalStorageDirectory()).getPath());
    }

    public static int getUsedPercent(Context context, int type) {
        StatFs s = stat(type);
        // Used is total minus available; 64 GB total with 16 GB available gives 75, with any
        // fraction dropped by the int cast.
        return (int) (100f * (s.getTotalBytes() - s.getAvailableBytes()) / s.getTotalBytes());
    }

    public static String getTotalSize(Context context, int type) {
        return Formatter.formatFileSize(context, stat(type).getTotalBytes());
    }

    public static String getUsedSize(Context context, int type) {
        StatFs s = stat(type);
        return Formatter.formatFileSize(context, s.getTotalBytes() - s.getAvailableBytes());
    }

    /**
     * Four lines: total, available, used as total minus available, and the low-memory flag shown
     * as 是 or 否.
     */
    public static String getRunningMemoryInfo(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return "总内存：" + Formatter.formatFileSize(context, info.totalMem)
                + "\n可用内存：" + Formatter.formatFileSize(context, info.availMem)
                + "\n已用内存：" + Formatter.formatFileSize(context, info.totalMem - info.availMem)
                + "\n内存不足：" + (info.lowMemory ? "是" : "否");
    }
}
