package com.quamedex.niuqbembf.wswv.base;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * Base for fragments. Subclasses supply the layout id and may override initViews and initData.
 */
public abstract class BaseFragment extends QMUIFragment {

    /**
     * Set to false after the first onViewCreated call, so initData runs once per instance.
     */
    private boolean isFirstShow = true;

    protected FragmentActivity activity;
    protected Context context;

    private QMUITipDialog tipDialog;
    private QMUITipDialog loadingDialog;

    /** 布局id **/
    protected abstract int getLayoutId();
    /** 初始化 **/
    protected void initViews() {}
    /** 数据 **/
    protected void initData() {}

    @Override
    protected View onCreateView() {
        activity = getActivity();
        context = getContext();
        View view = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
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
        // The permission page's request code is routed to onSystemPermissionBack; resultCode and data are ignored.
        if(requestCode == XXPermissions.REQUEST_CODE){
            onSystemPermissionBack();
        }
    }

    @Override
    public void onDestroy() {
        // unregister is called only when isRegistered reports this object, so a fragment that never used it still
        // tears down normally.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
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
