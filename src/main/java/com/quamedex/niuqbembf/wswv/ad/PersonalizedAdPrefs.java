package com.quamedex.niuqbembf.wswv.ad;

import com.quamedex.niuqbembf.wswv.App;
import com.quamedex.niuqbembf.wswv.util.PreferenceHelper;

/** The remembered personalised-ads switch (on by default). */
public class PersonalizedAdPrefs {
    private static final String KEY = "personalized";

    private static PreferenceHelper prefs() {
        return new PreferenceHelper(App.getInstance(), "ad");
    }

    public static boolean isEnabled() {
        return prefs().getBoolean(KEY, true);
    }

    public static void setEnabled(boolean enabled) {
        prefs().putBoolean(KEY, enabled);
    }
}
