/*
 * Assembles multi-line display text: device facts from Build and the current DisplayMetrics, and
 * CPU facts from Build.SUPPORTED_ABIS, the runtime's processor count and the raw lines of
 * /proc/cpuinfo.
 */
package com.quamedex.niuqbembf.wswv.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/** Device and CPU facts as display text. */
public class PhoneInfoUtils {

    public static String getPhoneInfo(Context context) {
        DisplayMetrics m = context.getResources().getDisplayMetrics();
        return "品牌：" + Build.BRAND
                + "\n型号：" + Build.MODEL
                + "\n制造商：" + Build.MANUFACTURER
                + "\n系统版本：Android " + Build.VERSION.RELEASE + "（API " + Build.VERSION.SDK_INT + "）"
                + "\n屏幕分辨率：" + m.widthPixels + "x" + m.heightPixels
                + "\n屏幕密度：" + m.densityDpi + "dpi";
    }

    /** ABIs and cores, then /proc/cpuinfo when it can be read. */
    public static String getCpuInfo() {
        // The trailing newline here plus the newline put before each cpuinfo line leaves one blank
        // line between the header and the file's content.
        StringBuilder sb = new StringBuilder("CPU架构：" + TextUtils.join(", ", Build.SUPPORTED_ABIS)
                + "\n核心数：" + Runtime.getRuntime().availableProcessors() + "\n");
        // When the file cannot be opened or read, the header alone is returned; lines read before
        // a failure stay in it.
        try (BufferedReader r = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            for (String line; (line = r.readLine()) != null; ) {
                sb.append('\n').append(line);
            }
        } catch (IOException ignored) {
        }
        return sb.toString();
    }
}
