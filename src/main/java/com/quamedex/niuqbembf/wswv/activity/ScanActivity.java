package com.quamedex.niuqbembf.wswv.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.camera.view.PreviewView;

import com.quamedex.niuqbembf.wswv.ViewIds;
import com.quamedex.niuqbembf.wswv.ad.AdBaseActivity;
import com.king.zxing.j_2;
import com.king.zxing.m;
import com.king.zxing.n;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.v.h_2;

import f.g.e.o;
import f.h.a.i0;
import f.j.a.p.l;

import h.d0.f_2;

import java.util.HashMap;

import shige.ijayu.gmoc.R;

/**
 * Screen that reads a QR code from the camera and returns it to the caller as the "ipAddress"
 * extra when the text is an IPv4 address.
 */
public final class ScanActivity extends AdBaseActivity {

    /**
     * Lazily created on the first getViewById call; maps view id to the view found for it.
     */
    private HashMap viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    protected void initViews() {
        ((QMUITopBarLayout) getViewById(ViewIds.topBar)).h().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ScanActivity.this.finish();
            }
        });

        l.m(this);
        // With camera permission the scan starts at once; otherwise the empty view offers a button
        // that asks for it and starts scanning only after it is granted.
        if (i0.f(this, "android.permission.CAMERA")) {
            startCameraScan();
        } else {
            ((QMUIEmptyView) getViewById(ViewIds.emptyView)).B(false, "该功能需要您的相机权限扫描二维码", "", "点击申请权限", new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    h_2.c(activity, "为了读取您的相机画面扫描二维码，我们需要您的【相机权限】", new h_2.b() {
                        @Override
                        public final void a() {
                            startCameraScan();
                        }
                    }, "android.permission.CAMERA");
                }
            });
        }
        // Ads load whether or not the camera is available.
        loadAds((FrameLayout) getViewById(ViewIds.adContainer), (FrameLayout) getViewById(ViewIds.bannerContainer));
    }

    @Override
    protected void checkCameraPermission() {
        super.checkCameraPermission();
        if (i0.f(this, "android.permission.CAMERA")) {
            startCameraScan();
        } else {
            showCameraPermissionDialog();
        }
    }

    private j_2 cameraScan;

    /**
     * Hides the empty view first so the preview is not covered, then creates a new scanner bound
     * to the preview.
     */
    private final void startCameraScan() {
        ((QMUIEmptyView) getViewById(ViewIds.emptyView)).x();
        cameraScan = new m(this, (PreviewView) getViewById(ViewIds.previewView));
        j_2 scan = cameraScan;
        if (scan != null) {
            scan.f(new j_2.a() {
                @Override
                public final boolean e(o result) {
                    String text = result.f();
                    checkScanResult(text);
                    // Every decoded frame is passed to checkScanResult, so a rejected code only
                    // shows a toast and scanning goes on.
                    return false;
                }
            });
        }
        n camera = cameraScan;
        if (camera != null) {
            camera.b();
        }
    }

    /**
     * Neither back nor an outside tap closes this dialog, so the user must either leave the screen
     * or go grant the permission.
     */
    private final void showCameraPermissionDialog() {
        com.qmuiteam.qmui.widget.dialog.b.c_2 builder = new com.qmuiteam.qmui.widget.dialog.b.c_2(this.context);
        builder.C("未授予相机权限，无法进行扫描！");
        builder.c("取消", new com.qmuiteam.qmui.widget.dialog.c_2.b() {
            @Override
            public final void a(com.qmuiteam.qmui.widget.dialog.b dialog, int i2) {
                dialog.dismiss();
                ScanActivity.this.finish();
            }
        });
        builder.c("去授权", new com.qmuiteam.qmui.widget.dialog.c_2.b() {
            @Override
            public final void a(com.qmuiteam.qmui.widget.dialog.b dialog, int i2) {
                dialog.dismiss();
                i0.o(ScanActivity.this, "android.permission.CAMERA");
            }
        });
        builder.u(false);
        builder.t(false);
        builder.w();
    }


    private final void checkScanResult(String result) {
        System.out.println((Object) ("result=" + result));
        // The scanned text is only accepted when it is an IPv4 address
        f_2 reg = new f_2("((2[0-4]\\d|25[0-5]|[01]?\\d\\d?)\\.){3}(2[0-4]\\d|25[0-5]|[01]?\\d\\d?)");
        if (reg.a(result)) {
            Intent intent = new Intent();
            intent.putExtra("ipAddress", result);
            // The raw scanned text, not a parsed form, goes back to the caller.
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            Toast.makeText(this, "未识别的设备！", Toast.LENGTH_SHORT).show();
        }
    }

    // Looks a view up once and caches it by id
    public View getViewById(int i2) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(i2);
        if (view == null) {
            view = findViewById(i2);
            viewCache.put(i2, view);
        }
        return view;
    }
}
