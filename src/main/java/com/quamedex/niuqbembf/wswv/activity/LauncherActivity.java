package com.quamedex.niuqbembf.wswv.activity;

import android.content.Intent;

import com.quamedex.niuqbembf.wswv.MainActivity;
import com.quamedex.niuqbembf.wswv.base.BaseActivity;

import shige.ijayu.gmoc.R;

/** Hands on to the main screen. */
public class LauncherActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void initViews() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
