package com.quamedex.niuqbembf.wswv.ad;

import android.view.ViewGroup;

import com.quamedex.niuqbembf.wswv.base.BaseFragment;

/** Base of the fragments with ads. showAd() goes through AdHelper and always ends in onFragmentShow(). */
public abstract class AdFragment extends BaseFragment {

    protected void showAd() {
        AdHelper.getInstance().show(this::onFragmentShow);
    }

    protected void onFragmentShow() {
    }

    /** No feed ads here: the container stays empty. */
    protected void showFeedAd(ViewGroup container) {
    }
}
