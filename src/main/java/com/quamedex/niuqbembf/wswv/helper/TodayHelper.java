package com.quamedex.niuqbembf.wswv.helper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Today's label for the countdown cards. */
public class TodayHelper {
    public static String getTodayText() {
        return "今天 " + new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }
}
