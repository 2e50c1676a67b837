/*
 * Screen for receiving files. Once storage access is confirmed, it reads the Wi-Fi IPv4 address,
 * shows it as a QR code, starts a background receive thread and listens for connectivity
 * broadcasts so the code is refreshed when the network changes. Progress text arrives as
 * ReceiveFileEvent posts on EventBus and is appended to a scrolling log, which replaces the
 * waiting panel. State is shared through static TransferState fields: serverStarted keeps a second
 * thread from starting, activityDestroyed is cleared in initViews and set in onDestroy, and state
 * 1 with waitingText restores the log when the screen is opened again.
 */
package com.quamedex.niuqbembf.wswv.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quamedex.niuqbembf.wswv.ad.AdBaseActivity;
import com.quamedex.niuqbembf.wswv.entity.event.ReceiveFileEvent;
import com.quamedex.niuqbembf.wswv.util.TransferState;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import com.hjq.permissions.XXPermissions;
import com.king.zxing.util.CodeUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import shige.ijayu.gmoc.R;

/**
 * 文件接收界面
 */
public final class NewActivity extends AdBaseActivity {

    /**
     * Created by the first registerConnectivityReceiver call and cleared in onDestroy, so non-null
     * means a receiver is currently registered.
     */
    private BroadcastReceiver connectivityReceiver;
    /**
     * Stays null until storage access is confirmed, and updateIpAddress does nothing while it is
     * null.
     */
    private WifiManager wifiManager;
    /**
     * True while the no-network dialog is on screen, so repeated connectivity broadcasts cannot
     * stack several copies; the dialog's button resets it.
     */
    private boolean noWifiDialogShown;
    /**
     * Created lazily by findCachedView and maps a view id to the view found for it.
     */
    private HashMap<Integer, View> viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new;
    }

    @Override
    protected void initViews() {
        // Registering here is what lets doReceiveFileEvent get progress events on the main thread.
        EventBus.getDefault().register(this);
        TransferState.activityDestroyed = false;
        ((QMUITopBarLayout) findCachedView(R.id.topBar)).setTitle("接收文件");
        ((QMUITopBarLayout) findCachedView(R.id.topBar)).addLeftBackImageButton().setOnClickListener(v -> finish());
        // Either all-files access or the legacy write permission is enough to go on at once;
        // otherwise a dialog explains the need and offers the settings page.
        findCachedView(R.id.permissionButton).setOnClickListener(v -> {
            if (XXPermissions.isGranted(context, "android.permission.MANAGE_EXTERNAL_STORAGE")
                    || XXPermissions.isGranted(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                onStorageGranted();
                return;
            }
            QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(activity);
            builder.setTitle("使用该功能需要以下权限：");
            builder.setMessage("存储权限/照片权限说明:用于在接收文件场景中读取和写入相册和文件内容");
            builder.addAction("取消", DismissDialogListener.INSTANCE);
            // Opens the system page for all-files access; the outcome comes back through
            // onSystemPermissionBack.
            builder.addAction(0, "授权", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, which) -> {
                XXPermissions.startPermissionActivity(activity, "android.permission.MANAGE_EXTERNAL_STORAGE");
                dialog.dismiss();
            });
            builder.show();
        });
    }

    @Override
    protected void onSystemPermissionBack() {
        super.onSystemPermissionBack();
        // Only all-files access counts on return from settings; without it the user gets the
        // blocking dialog below.
        if (XXPermissions.isGranted(this, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            onStorageGranted();
        } else {
            showStoragePermissionDialog();
        }
    }

    /**
     * The dialog cannot be dismissed by touch or back, so the user must either leave the screen or
     * go back to settings.
     */
    private void showStoragePermissionDialog() {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this);
        builder.setMessage("未授予存储权限，无法进行接收！是否需要去授权？");
        builder.setCanceledOnTouchOutside(false);
        builder.setCancelable(false);
        builder.addAction("取消", (dialog, which) -> {
            dialog.dismiss();
            finish();
        });
        builder.addAction("去授权", (dialog, which) -> {
            dialog.dismiss();
            XXPermissions.startPermissionActivity(this, "android.permission.MANAGE_EXTERNAL_STORAGE");
        });
        builder.show();
    }

    private void onStorageGranted() {
        // Must be set before updateIpAddress, which returns early while the manager is null.
        wifiManager = getSystemService(WifiManager.class);
        updateIpAddress();
        startReceiveServer();
        // State 1 means a log already exists, so the waiting panel is swapped for it and it is
        // refilled from waitingText; the visibility check stops a repeated grant from doing this
        // twice.
        if (TransferState.state == 1) {
            if (findCachedView(R.id.sl_waiting_connection).getVisibility() != View.VISIBLE) {
                findCachedView(R.id.ll_waiting_connection).setVisibility(View.GONE);
                findCachedView(R.id.sl_waiting_connection).setVisibility(View.VISIBLE);
                ((TextView) findCachedView(R.id.tv_waiting_connection)).setText(TransferState.waitingText);
                // Posting delays the scroll until the new text has been laid out, so it reaches
                // the real bottom.
                findCachedView(R.id.tv_waiting_connection)
                        .post(() -> ((ScrollView) findCachedView(R.id.sl_waiting_connection)).fullScroll(View.FOCUS_DOWN));
            }
        }
        registerConnectivityReceiver();
    }

    private void startReceiveServer() {
        // Later calls return here, so only one receive thread is started while the flag stays set.
        if (TransferState.serverStarted) return;
        TransferState.serverStarted = true;
        // The task loops forever, and nothing in this class stops the thread when the screen
        // closes.
        new Thread(ReceiveServerTask.INSTANCE).start();
    }

    private void registerConnectivityReceiver() {
        // Only one receiver is kept and released in onDestroy
        if (connectivityReceiver != null) return;
        connectivityReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only the connectivity action was registered, but the action is checked before
                // the address is refreshed.
                if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                    updateIpAddress();
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, intentFilter);
    }

    private void updateIpAddress() {
        if (wifiManager == null) return;
        int ipAddress = wifiManager.getConnectionInfo().getIpAddress();
        // The address is stored with its first octet in the lowest byte
        String ip = "" + (ipAddress & 255) + '.' + (ipAddress >> 8 & 255) + '.' + (ipAddress >> 16 & 255) + '.' + (ipAddress >> 24 & 255);
        System.out.println("WaitingConnection: " + ip);
        // The QR code holds only the dotted address, drawn at 800 pixels in the primary color.
        Bitmap qrCode = CodeUtils.createQRCode(ip, 800, ContextCompat.getColor(this, R.color.colorPrimary));
        ((ImageView) findCachedView(R.id.iv_qrcode)).setImageBitmap(qrCode);
        // An all-zero address means there is no usable Wi-Fi address; the QR code is still
        // replaced before the warning appears.
        if (ip.equals("0.0.0.0")) {
            if (noWifiDialogShown) return;
            noWifiDialogShown = true;
            QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this);
            builder.setMessage("请连接发送设备热点或在同一无线网络下，否则无法传输！");
            builder.setCanceledOnTouchOutside(false);
            builder.setCancelable(false);
            builder.addAction("知道了", (dialog, which) -> {
                noWifiDialogShown = false;
                dialog.dismiss();
            });
            builder.show();
        }
    }

    @Override
    protected void onDestroy() {
        // Set before super.onDestroy so the shared flag changes first.
        TransferState.activityDestroyed = true;
        super.onDestroy();
        if (connectivityReceiver != null) {
            unregisterReceiver(connectivityReceiver);
            connectivityReceiver = null;
        }
    }

    /**
     * A null result is stored too, but a null entry reads as absent, so an id with no view is
     * looked up again on each call.
     */
    public View findCachedView(int id) {
        if (viewCache == null) viewCache = new HashMap<>();
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void doReceiveFileEvent(ReceiveFileEvent event) {
        // The first event hides the waiting panel and clears the log; later events only append and
        // scroll.
        if (findCachedView(R.id.sl_waiting_connection).getVisibility() != View.VISIBLE) {
            findCachedView(R.id.ll_waiting_connection).setVisibility(View.GONE);
            findCachedView(R.id.sl_waiting_connection).setVisibility(View.VISIBLE);
            ((TextView) findCachedView(R.id.tv_waiting_connection)).setText("");
        }

        ((TextView) findCachedView(R.id.tv_waiting_connection)).append(event.getInfo());
        findCachedView(R.id.tv_waiting_connection)
                .post(() -> ((ScrollView) findCachedView(R.id.sl_waiting_connection)).fullScroll(View.FOCUS_DOWN));
    }
}
