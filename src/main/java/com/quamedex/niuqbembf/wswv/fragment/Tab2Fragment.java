/*
 * Inflates fragment_tab2, routes seven entry buttons through one click handler that picks the
 * activity to open by view id, and places a CalenderFragment in the fl_child container. Some
 * targets get extras: the search screen a title and a number, the video player a title and a
 * resource URI, and the note screen a "noteEventStr" value.
 */
package com.quamedex.niuqbembf.wswv.fragment;

import android.content.Intent;
import android.view.View;

import com.quamedex.niuqbembf.wswv.activity.CloneActivity;
import com.quamedex.niuqbembf.wswv.activity.GushiListActivity;
import com.quamedex.niuqbembf.wswv.activity.NoteActivity;
import com.quamedex.niuqbembf.wswv.activity.PhotographActivity;
import com.quamedex.niuqbembf.wswv.activity.PmdsActivity;
import com.quamedex.niuqbembf.wswv.activity.SearchActivity;
import com.quamedex.niuqbembf.wswv.activity.SimplePlayer;
import com.quamedex.niuqbembf.wswv.base.BaseFragment;

import shige.ijayu.gmoc.R;

/** 首页: the entries, and the calendar memos below them. */
public class Tab2Fragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
        // Each id here needs a matching case in onClick; an id without a case does nothing when
        // tapped.
        for (int id : new int[]{R.id.btn_gushi, R.id.btn_search, R.id.btn_pmd, R.id.btn_photo, R.id.btn_video, R.id.btn_clone, R.id.btn_note}) {
            rootView.findViewById(id).setOnClickListener(this::onClick);
        }
        getChildFragmentManager().beginTransaction().replace(R.id.fl_child, new CalenderFragment()).commit();
    }

    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_gushi:
                startActivity(new Intent(context, GushiListActivity.class));
                break;
            case R.id.btn_search:
                // Goes through SearchActivity's own start helper with the title 壁纸搜索 and the value
                // 5 instead of a plain Intent.
                SearchActivity.start(context, "壁纸搜索", 5);
                break;
            case R.id.btn_pmd:
                startActivity(new Intent(context, PmdsActivity.class));
                break;
            case R.id.btn_photo:
                startActivity(new Intent(context, PhotographActivity.class));
                break;
            case R.id.btn_video:
                startActivity(new Intent(context, SimplePlayer.class).putExtra("title", "视频")
                        .putExtra("rawId", "android.resource://" + context.getPackageName() + "/" + R.raw.sample_video));
                break;
            case R.id.btn_clone:
                startActivity(new Intent(context, CloneActivity.class));
                break;
            case R.id.btn_note:
                startActivity(new Intent(context, NoteActivity.class).putExtra("noteEventStr", "全部"));
                break;
        }
    }
}
