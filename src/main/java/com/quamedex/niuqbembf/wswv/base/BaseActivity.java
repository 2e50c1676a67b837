/*
 * Provides common setup for activities: status bar mode, slide transitions on open and close, view
 * binding, short-lived tip dialogs, a loading dialog and a toast helper. Subclasses supply the
 * layout id and initViews, may override isLightStatusBar, beforeSetContent and
 * onSystemPermissionBack, and call the dialog helpers while the activity is alive. onDestroy
 * cancels any dialogs still held and unregisters from the default EventBus if registered.
 */
package com.quamedex.niuqbembf.wswv.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.arch.QMUIActivity;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

import shige.ijayu.gmoc.R;

/**
 * Base for activities. onCreate fixes the order: status bar, enter transition, beforeSetContent,
 * setContentView, binding, then initViews.
 */
public abstract class BaseActivity extends QMUIActivity {

    /**
     * onCreate sets this to the activity itself, so subclasses and showToast can use it from then
     * on; before onCreate runs it is null.
     */
    protected BaseActivity activity;
    protected Context context;
    private QMUITipDialog tipDialog;
    private QMUITipDialog loadingDialog;

    /** 布局 **/
    protected abstract int getLayoutId();

    /** 初始化页面 **/
    protected abstract void initViews();

    /** 状态栏颜色 **/
    protected boolean isLightStatusBar() {
        // Light mode is the default; subclasses return false to have onCreate use dark mode
        // instead.
        return true;
    }

    /**
     * Hook that onCreate runs just before setContentView, for work that must come before the
     * layout is inflated; empty by default.
     */
    protected void beforeSetContent(){

    }
    /*系统权限返回**/
    protected void onSystemPermissionBack() {
        // The default only prints; subclasses override it to react when the permission settings
        // page returns.
        System.out.println("BaseActivity-turnSystemPermissionBack");
    }
    protected void showSuccessTip(final View view, String msg) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL);
        builder.setTipWord(msg);
        tipDialog = builder.create();
        tipDialog.show();
        // The tip is dismissed 1000 ms later through a call posted on the given view.
        view.postDelayed(this::dismissTipDialog, 1000);
    }

    private void dismissTipDialog() {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }
    /**
     * Same as showSuccessTip but with the info icon instead of the fail icon.
     */
    protected void showFailTip(final View v, String msg) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO);
        builder.setTipWord(msg);
        tipDialog = builder.create();
        tipDialog.show();
        v.postDelayed(this::dismissTipDialog, 1000);
    }
    protected void showLoadingDialog(String msg){
        // Each call builds a new loading dialog and drops the reference to any earlier one, so
        // dismissLoadingDialog closes only the latest.
        loadingDialog = null;
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(msg);
        loadingDialog  = builder.create();
        loadingDialog.show();
    }
    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
    public void showToast(String s) {
        Toast.makeText(activity, s, Toast.LENGTH_SHORT).show();
    }
    @Override
    public void finish() {
        super.finish();
        // The back animations are applied after finishing, so closing uses them in place of the
        // default transition.
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the permission library's request code triggers onSystemPermissionBack; other
        // results go only to super.
        if (requestCode == XXPermissions.REQUEST_CODE) {
            onSystemPermissionBack();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isLightStatusBar()) {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }
        context = this;
        activity = this;
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        beforeSetContent();
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        // unregister is called only when isRegistered reports this object.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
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
