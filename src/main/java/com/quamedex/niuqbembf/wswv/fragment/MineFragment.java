/*
 * Inflates fragment_mine, sends the settings button to SetPersonalizedActivity and each of four
 * info buttons to ShowPhoneActivity with an int "type" extra, then places a CloneFragment in the
 * fl_child container.
 */
package com.quamedex.niuqbembf.wswv.fragment;

import android.content.Intent;
import android.view.View;

import com.quamedex.niuqbembf.wswv.activity.SetPersonalizedActivity;
import com.quamedex.niuqbembf.wswv.activity.ShowPhoneActivity;
import com.quamedex.niuqbembf.wswv.base.BaseFragment;

import shige.ijayu.gmoc.R;

/** 我的: settings, the four phone-info entries (type 0..3) and the file clone below them. */
public class MineFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
        rootView.findViewById(R.id.btn_set).setOnClickListener(v -> startActivity(new Intent(context, SetPersonalizedActivity.class)));
        // Array position becomes the "type" extra: btn_cpu 0, btn_phone 1, btn_storage 2,
        // btn_memory 3.
        int[] ids = {R.id.btn_cpu, R.id.btn_phone, R.id.btn_storage, R.id.btn_memory};
        for (int i = 0; i < ids.length; i++) {
            // Copied into an effectively final local because the lambda cannot capture the
            // changing loop variable.
            int type = i;
            rootView.findViewById(ids[i]).setOnClickListener(v -> startActivity(new Intent(context, ShowPhoneActivity.class).putExtra("type", type)));
        }
        // replace removes whatever fragment already sits in fl_child, so the container holds a
        // single CloneFragment.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_child, new CloneFragment()).commit();
    }
}
