package com.quamedex.niuqbembf.wswv.ad;

/** Ad and analytics settings. */
public class AdConfig {
    public static boolean closeAd = false;
    public static int adMode = 2;
    public static String umengKey = "shige_umeng_app_key";
}
