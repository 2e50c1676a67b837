package com.quamedex.niuqbembf.wswv.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quamedex.niuqbembf.wswv.ad.AdBaseActivity;
import com.quamedex.niuqbembf.wswv.adapter.TransmissionAdapter;
import com.quamedex.niuqbembf.wswv.entity.TransmissionStatusModel;
import com.quamedex.niuqbembf.wswv.util.TransferState;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.MediaModel;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import shige.ijayu.gmoc.R;

/**
 * 文件发送界面: sends TransferState.mediaList to TransferState.sendAddress and shows each file's
 * progress. Opened again without start() it shows the send under way.
 */
public class TransmissionActivity extends AdBaseActivity {
    private static TransmissionActivity shown;
    private TransmissionAdapter adapter;

    public static void start(Context context, int step, ArrayList<MediaModel> files, String ip) {
        List<MediaModel> list = new ArrayList<>(files);
        TransferState.mediaList = list;
        TransferState.sendAddress = ip;
        TransferState.statusMap = new HashMap<>();
        new Thread(() -> send(list, ip)).start();
        context.startActivity(new Intent(context, TransmissionActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transmission;
    }

    @Override
    protected void initViews() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle("发送文件");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        adapter = new TransmissionAdapter();
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        shown = this;
    }

    @Override
    protected void onDestroy() {
        if (shown == this) shown = null;
        super.onDestroy();
    }

    private static void send(List<MediaModel> list, String ip) {
        int i = 0;
        long done = 0;
        try (Socket socket = new Socket(ip, TransferState.PORT);
             DataOutputStream out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()))) {
            byte[] buf = new byte[65536];
            for (; i < list.size(); i++) {
                File file = new File(list.get(i).getPath());
                done = 0;
                update(i, TransmissionStatusModel.Type.SENDING, 0);
                out.writeUTF(file.getName());
                out.writeLong(file.length());
                try (InputStream in = new FileInputStream(file)) {
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                        done += n;
                        update(i, TransmissionStatusModel.Type.PROGRESS, done);
                    }
                }
                out.flush();
                update(i, TransmissionStatusModel.Type.SUCCESS, done);
            }
        } catch (IOException e) {
            for (; i < list.size(); i++, done = 0) update(i, TransmissionStatusModel.Type.FAILED, done);
        }
        // Done: CloneFragment no longer resumes this send; mediaList stays, as a screen opened only
        // now still shows it.
        new Handler(Looper.getMainLooper()).post(() -> TransferState.sendAddress = "");
    }

    /** Status per position, put and shown on the main thread. */
    private static void update(int position, TransmissionStatusModel.Type type, long progress) {
        new Handler(Looper.getMainLooper()).post(() -> {
            TransferState.statusMap.put(position, new TransmissionStatusModel(type, (int) progress));
            if (shown != null) shown.adapter.notifyItemChanged(position);
        });
    }
}
