/*
 * Inflates fragment_tab3 and makes its single idiom button open GuessIdiomActivity through that
 * activity's start helper, passing 0.
 */
package com.quamedex.niuqbembf.wswv.fragment;

import android.view.View;

import com.quamedex.niuqbembf.wswv.activity.GuessIdiomActivity;
import com.quamedex.niuqbembf.wswv.base.BaseFragment;

import shige.ijayu.gmoc.R;

/** 猜成语: the entry to the game. */
public class Tab3Fragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab3;
    }

    @Override
    protected void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
        rootView.findViewById(R.id.btn_idiom).setOnClickListener(v -> GuessIdiomActivity.start(context, 0));
    }
}
