/*
 * Scans QR codes from the camera preview and hands a scanned IPv4 address back to the calling
 * screen. initViews checks the camera permission: if it is granted, scanning starts at once; if
 * not, the empty view offers a button that requests it and starts scanning on grant.
 * onSystemPermissionBack checks again when the system permission flow returns, and either starts
 * scanning or shows a dialog that cannot be dismissed. Each decoded frame goes to checkScanResult,
 * which returns the address with RESULT_OK or shows a toast and keeps scanning. All view lookups
 * go through findCachedView.
 */
package com.quamedex.niuqbembf.wswv.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.camera.view.PreviewView;

import com.quamedex.niuqbembf.wswv.ad.AdBaseActivity;
import com.king.zxing.CameraScan;
import com.king.zxing.DefaultCameraScan;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.quexin.pickmedialib.utils.PermissionUtils;

import com.google.zxing.Result;
import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.HashMap;

import shige.ijayu.gmoc.R;

public final class ScanActivity extends AdBaseActivity {

    /**
     * Lazily created on the first findCachedView call; maps view id to the view found for it.
     */
    private HashMap<Integer, View> viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    protected void initViews() {
        ((QMUITopBarLayout) findCachedView(R.id.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                finish();
            }
        });

        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // The permission state decides whether the preview runs now or the empty view covers it
        // with a prompt.
        if (XXPermissions.isGranted(this, "android.permission.CAMERA")) {
            startCameraScan();
        } else {
            ((QMUIEmptyView) findCachedView(R.id.emptyView)).show(false, "该功能需要您的相机权限扫描二维码", "", "点击申请权限", new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Only onGranted is handled here, so after a refusal the prompt stays on
                    // screen and can be tapped again.
                    PermissionUtils.requestPermission(activity, "为了读取您的相机画面扫描二维码，我们需要您的【相机权限】", new PermissionUtils.Callback() {
                        @Override
                        public final void onGranted() {
                            startCameraScan();
                        }
                    }, "android.permission.CAMERA");
                }
            });
        }
        // The banner ad is shown in both branches, whether or not the camera permission is granted
        // yet.
        showBannerAd((FrameLayout) findCachedView(R.id.adContainer), (FrameLayout) findCachedView(R.id.bannerContainer));
    }

    @Override
    protected void onSystemPermissionBack() {
        super.onSystemPermissionBack();
        // Runs after the system permission flow returns, so the state read here is the one the
        // user just chose.
        if (XXPermissions.isGranted(this, "android.permission.CAMERA")) {
            startCameraScan();
        } else {
            showCameraPermissionDialog();
        }
    }

    /**
     * Null until the first startCameraScan call. It is kept so that a restart can release the old
     * scanner before binding a new one, and so that onDestroy can release the last one.
     */
    private CameraScan cameraScan;

    /**
     * Hides the empty view first so the preview is not covered, then releases any earlier scanner
     * and creates a new one bound to the preview.
     */
    private final void startCameraScan() {
        ((QMUIEmptyView) findCachedView(R.id.emptyView)).hide();
        if (cameraScan != null) {
            cameraScan.release();
        }
        cameraScan = new DefaultCameraScan(this, (PreviewView) findCachedView(R.id.previewView));
        cameraScan.setOnScanResultCallback(new CameraScan.OnScanResultCallback() {
            @Override
            public final boolean onScanResultCallback(Result result) {
                checkScanResult(result.getText());
                // Every decoded frame is passed to checkScanResult and consumed here, so a
                // rejected code only shows a toast and scanning goes on.
                return true;
            }
        });
        // The callback is set before the camera starts, so every decoded frame reaches
        // checkScanResult.
        cameraScan.startCamera();
    }

    private final void showCameraPermissionDialog() {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
        builder.setMessage("未授予相机权限，无法进行扫描！");
        builder.addAction("取消", new QMUIDialogAction.ActionListener() {
            @Override
            public final void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
                finish();
            }
        });
        builder.addAction("去授权", new QMUIDialogAction.ActionListener() {
            @Override
            public final void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
                XXPermissions.startPermissionActivity(ScanActivity.this, "android.permission.CAMERA");
            }
        });
        // With outside touch and cancel both disabled, the user must pick an action: "取消" closes
        // the screen, and "去授权" opens the system permission page.
        builder.setCanceledOnTouchOutside(false);
        builder.setCancelable(false);
        builder.show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cameraScan != null) {
            cameraScan.release();
        }
    }

    private final void checkScanResult(String result) {
        System.out.println("result=" + result);
        // The scanned text is only accepted when it is an IPv4 address
        if (result.matches("((2[0-4]\\d|25[0-5]|[01]?\\d\\d?)\\.){3}(2[0-4]\\d|25[0-5]|[01]?\\d\\d?)")) {
            Intent intent = new Intent();
            intent.putExtra("ipAddress", result);
            // The caller reads the address from the "ipAddress" extra once RESULT_OK comes back.
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            Toast.makeText(this, "未识别的设备！", Toast.LENGTH_SHORT).show();
        }
    }

    // Looks a view up once and caches it by id
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // A null result from findViewById is stored too, but it reads back as null, so a missing
        // id is looked up again on every call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
