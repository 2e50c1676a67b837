/*
 * Entry screen that hands permission handling to PermissionHelper and then moves on to
 * LauncherActivity. Both the direct path and the granted path open the launcher and finish, while
 * the denied path only finishes.
 */
package com.quamedex.niuqbembf.wswv.activity;

import android.content.Intent;

import com.quamedex.niuqbembf.wswv.base.BaseActivity;
import com.quamedex.niuqbembf.wswv.view.PermissionHelper;

import shige.ijayu.gmoc.R;

public class StartActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void initViews() {
        // When the helper does not take over, go straight to the launcher
        if (!PermissionHelper.requestIfNeeded(this, new PermissionHelper.PermissionCallback() {
            @Override
            public void onDenied() {
                // A denial closes this screen without opening the launcher.
                finish();
            }

            @Override
            public void onGranted() {
                startActivity(new Intent(context, LauncherActivity.class));
                // This screen is finished after the launcher starts, so back from the launcher
                // does not return to it.
                finish();
            }
        })) {
            startActivity(new Intent(this, LauncherActivity.class));
            finish();
        }
    }

}
