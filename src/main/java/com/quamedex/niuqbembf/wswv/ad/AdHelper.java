package com.quamedex.niuqbembf.wswv.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

/**
 * Plain stand-in for the ad service: it remembers its settings, shows nothing, and reports a shown
 * ad as closed at once on the main thread.
 */
public class AdHelper {
    private static final AdHelper instance = new AdHelper();
    private Activity activity;
    private boolean autoShow;
    private boolean personalized = true;

    public static AdHelper getInstance() {
        return instance;
    }

    public void setPersonalized(boolean personalized) {
        this.personalized = personalized;
    }

    public void load(Activity activity) {
        this.activity = activity;
    }

    public void setAutoShow(boolean autoShow) {
        this.autoShow = autoShow;
    }

    public void show(Runnable onClosed) {
        new Handler(Looper.getMainLooper()).post(onClosed);
    }

    /** No banners here: the container stays empty. */
    public void showBanner(ViewGroup container) {
    }
}
