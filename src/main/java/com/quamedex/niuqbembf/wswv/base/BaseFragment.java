package com.quamedex.niuqbembf.wswv.base;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.e_2;

import org.greenrobot.eventbus.c_2;

/**
 * Base for fragments. Subclasses supply the layout id and may override initView and initData.
 */
public abstract class BaseFragment extends QMUIFragment {

    /**
     * Set to false after the first b0 call, so initData runs once per instance.
     */
    private boolean isFirstShow = true;

    protected FragmentActivity activity;
    protected Context context;

    private e_2 tipDialog;
    private e_2 loadingDialog;

    /** 布局id **/
    protected abstract int getLayoutId();
    /** 初始化 **/
    protected void initView() {}
    /** 数据 **/
    protected void initData() {}

    @Override
    protected View Q() {
        activity = getActivity();
        context = getContext();
        View view = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        ButterKnife.b(this, view);
        initView();
        return view;
    }

    @Override
    protected void b0(View view) {
        super.b0(view);
        if (isFirstShow) {
            initData();
            isFirstShow = false;
        }
    }

    /*系统权限返回**/
    protected void onSystemPermissionBack() {
        System.out.println("BaseFragment-turnSystemPermissionBack");
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1025 is routed to onSystemPermissionBack; resultCode and data are ignored.
        if(requestCode == 1025){
            onSystemPermissionBack();
        }
    }

    @Override
    public void onDestroy() {
        // r is called only when j reports this object, so a fragment that never used it still
        // tears down normally.
        if (c_2.c().j(this)) {
            c_2.c().r(this);
        }
        super.onDestroy();
        // Dialogs are cancelled and cleared so this fragment holds no references to them once
        // destroyed.
        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }
}
