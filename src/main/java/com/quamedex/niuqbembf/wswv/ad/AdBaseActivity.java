package com.quamedex.niuqbembf.wswv.ad;

import android.os.Bundle;
import android.view.ViewGroup;

import com.quamedex.niuqbembf.wswv.base.BaseActivity;

/**
 * Base of the screens with ads. showAd() goes through AdHelper and always ends in onAdClosed().
 */
public abstract class AdBaseActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPostInit();
    }

    /** Runs after initViews. */
    protected void onPostInit() {
    }

    protected void showAd() {
        AdHelper.getInstance().show(this::onAdClosed);
    }

    protected void onAdClosed() {
    }

    /** No banners here: the container stays empty. */
    protected void showBanner(ViewGroup container) {
    }

    protected void showBannerAd(ViewGroup container, ViewGroup second) {
        showBanner(container);
        showBanner(second);
    }

    @Override
    public void onBackPressed() {
        handleBackPressed();
    }

    /** Back hook; the default is the normal back. */
    protected void handleBackPressed() {
        super.onBackPressed();
    }
}
