package com.quamedex.niuqbembf.wswv.activity;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.quamedex.niuqbembf.wswv.ad.AdBaseActivity;
import com.quamedex.niuqbembf.wswv.view.DialogOld;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.MediaModel;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.PickerMediaParameter;

import java.util.ArrayList;

import shige.ijayu.gmoc.R;

/**
 * 旧手机: choose a type, pick the media, scan the receiver's QR code, then send (as CloneActivity's
 * mode 2).
 */
public class OldActivity extends AdBaseActivity {
    private final ArrayList<MediaModel> fileList = new ArrayList<>();
    private int step = 1;
    private ActivityResultLauncher<PickerMediaParameter> sendLauncher;
    private ActivityResultLauncher<Intent> scanLauncher;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_old;
    }

    @Override
    protected void initViews() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle("旧手机");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        // requestCode 1, 2 and 3 match picture, video and audio and become the transfer step.
        sendLauncher = registerForActivityResult(new PickerMediaContract(), result -> {
            if (result.isPicker() && result.getRequestCode() >= 1 && result.getRequestCode() <= 3) {
                step = result.getRequestCode();
                fileList.clear();
                fileList.addAll(result.getResultData());
                scanLauncher.launch(new Intent(this, ScanActivity.class));
            }
        });
        scanLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            String ip = result.getData() == null ? null : result.getData().getStringExtra("ipAddress");
            if (result.getResultCode() == RESULT_OK && ip != null && !ip.isEmpty()) {
                TransmissionActivity.start(this, step, fileList, ip);
                finish();
            }
        });
        findViewById(R.id.choose).setOnClickListener(v -> chooseType());
        chooseType();
    }

    private void chooseType() {
        DialogOld dialog = new DialogOld(this);
        dialog.setOnSelectListener(index -> {
            PickerMediaParameter parameter = new PickerMediaParameter();
            if (index == 0) parameter.picture();
            else if (index == 1) parameter.video();
            else parameter.audio();
            sendLauncher.launch(parameter.max(50).requestCode(index + 1));
        });
        dialog.show();
    }
}
