package com.quamedex.niuqbembf.wswv.util;

import com.quamedex.niuqbembf.wswv.App;
import com.quamedex.niuqbembf.wswv.ad.AdHelper;
import com.quamedex.niuqbembf.wswv.ad.PersonalizedAdPrefs;

/** Readies the SDKs at start: the ad stand-in with the personalised-ads setting. */
public class SdkInitializer {
    public static void init(App app) {
        AdHelper.getInstance().setPersonalized(PersonalizedAdPrefs.isEnabled());
    }
}
