/*
 * Wraps one private SharedPreferences file with boolean reads that fall back to a default and
 * boolean writes.
 */
package com.quamedex.niuqbembf.wswv.util;

import android.content.Context;
import android.content.SharedPreferences;

/** A SharedPreferences file. */
public class PreferenceHelper {
    private final SharedPreferences prefs;

    public PreferenceHelper(Context context, String file) {
        prefs = context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply changes the in-memory values at once and writes them to disk in the background.
        prefs.edit().putBoolean(key, value).apply();
    }
}
