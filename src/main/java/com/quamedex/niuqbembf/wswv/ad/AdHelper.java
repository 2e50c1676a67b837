package com.quamedex.niuqbembf.wswv.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Plain stand-in for the ad service: it remembers its settings, shows nothing, and reports a shown
 * ad as closed at once on the main thread.
 */
public class AdHelper {
    private static final AdHelper instance = new AdHelper();
    private Activity activity;
    private boolean autoShow;

    public static AdHelper getInstance() {
        return instance;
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
}
