// Stand-in for pickmedialib's MediaUtils (com.quexin.pickmedialib): human-readable sizes.
package com.quexin.pickmedialib;

import java.util.Locale;

public class MediaUtils {

    public static String formatSize(long size) {
        String[] units = {"B", "KB", "MB", "GB"};
        double s = size;
        int i = 0;
        while (s >= 1024 && i < units.length - 1) {
            s /= 1024;
            i++;
        }
        return i == 0 ? size + "B" : String.format(Locale.US, "%.1f%s", s, units[i]);
    }
}
