package com.quamedex.niuqbembf.wswv.helper;

import com.quamedex.niuqbembf.wswv.util.ColorUtil;

/** Today's label for the countdown cards. */
public class TodayHelper {
    public static String getTodayText() {
        // Formatted in the device's default locale and time zone.
        return "今天 " + ColorUtil.getCurrentTime("yyyy-MM-dd");
    }
}
