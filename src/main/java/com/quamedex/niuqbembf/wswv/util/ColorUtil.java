package com.quamedex.niuqbembf.wswv.util;

import com.quamedex.niuqbembf.wswv.App;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import shige.ijayu.gmoc.R;

/** Text checks and the current time. */
public class ColorUtil {

    /** Whether the text holds a word of R.array.sensitive_words. */
    public static boolean containsSensitiveWord(String text) {
        // The array is read again on every call; with any word present, a null text throws
        // NullPointerException.
        for (String word : App.getInstance().getResources().getStringArray(R.array.sensitive_words)) {
            if (text.contains(word)) {
                return true;
            }
        }
        return false;
    }

    public static String getCurrentTime(String pattern) {
        // A new formatter on each call, because SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }
}
