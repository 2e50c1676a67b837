/*
 * Supplies fragment_home as this tab's layout and, after the base class has handled the new view,
 * makes its one music button start MusicActivity.
 */
package com.quamedex.niuqbembf.wswv.fragment;

import android.content.Intent;
import android.view.View;

import com.quamedex.niuqbembf.wswv.activity.MusicActivity;
import com.quamedex.niuqbembf.wswv.base.BaseFragment;

import shige.ijayu.gmoc.R;

/** 音乐赏析: the entry to the music lists. */
public class HomeFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
        rootView.findViewById(R.id.btn_music).setOnClickListener(v -> startActivity(new Intent(context, MusicActivity.class)));
    }
}
