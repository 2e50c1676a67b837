package com.quamedex.niuqbembf.wswv.util;

import com.quamedex.niuqbembf.wswv.App;

/** Readies the SDKs at start; the ad stand-in needs nothing. */
public class SdkInitializer {
    /**
     * Static, unlike AppInitializer.init, so it needs no instance.
     */
    public static void init(App app) {
    }
}
