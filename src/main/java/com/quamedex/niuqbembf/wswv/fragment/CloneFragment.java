/*
 * Shows a feed ad and two choices, new phone or old phone, and opens the matching transfer screen
 * after the ad step. A tap stores 1 or 2 in pendingAction and calls showAd. onFragmentShow then
 * reads pendingAction together with the shared TransferState to decide which screen to open or
 * which notice to show.
 */
package com.quamedex.niuqbembf.wswv.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quamedex.niuqbembf.wswv.activity.NewActivity;
import com.quamedex.niuqbembf.wswv.activity.OldActivity;
import com.quamedex.niuqbembf.wswv.activity.TransmissionActivity;
import com.quamedex.niuqbembf.wswv.ad.AdFragment;
import com.quamedex.niuqbembf.wswv.util.TransferState;

import shige.ijayu.gmoc.R;

/**
 * 文件克隆 Fragment
 * 提供发送和接收功能
 */
public class CloneFragment extends AdFragment {
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    /**
     * 用户点击按钮后暂存的动作，在 onFragmentShow 中执行。
     *
     * <p>-1 = 无待执行动作，1 = 新手机，2 = 旧手机。
     */
    private int pendingAction = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_clone;
    }

    @Override
    protected void initViews() {
        showFeedAd(flFeed);
    }

    @Override
    protected void onFragmentShow() {

        if (pendingAction == 1) {
            // 新手机：发送进行中时提示
            if (!TransferState.mediaList.isEmpty() && !TransferState.sendAddress.isEmpty()) {
                Toast.makeText(activity, "正在发送中，请稍后...", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(activity, NewActivity.class);
                startActivity(intent);
            }
        } else if (pendingAction == 2) {
            // 旧手机：发送进行中时进入传输页，接收中时提示
            if (!TransferState.mediaList.isEmpty() && !TransferState.sendAddress.isEmpty()) {
                // The send check comes before the receive state, so when a send is running the
                // transfer page opens even if state is 1.
                Intent intent = new Intent(activity, TransmissionActivity.class);
                startActivity(intent);
            } else if (TransferState.state == 1) {
                Toast.makeText(activity, "正在接收中，请稍后...", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(activity, OldActivity.class);
                startActivity(intent);
            }
        }
    }

    @OnClick({R.id.qib_new,R.id.qib_old,R.id.iv_old,R.id.iv_new})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.qib_new:
            case R.id.iv_new:
                pendingAction = 1;
                break;
            case R.id.qib_old:
            case R.id.iv_old:
                pendingAction = 2;
                break;
        }
        // Runs for every bound id, after pendingAction is set.
        showAd();
    }
}
