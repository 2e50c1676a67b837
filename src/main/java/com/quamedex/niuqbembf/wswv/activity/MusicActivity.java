/*
 * Shows two music lists: a vertical one built from the "古风" category and a horizontal one from
 * "恋爱". Both are loaded on a background thread and handed to the adapters on the UI thread.
 * Selecting an item in either list stops the current player and streams the item's content URL.
 * Deselecting, pausing the activity, or a StopAudioEvent stops playback. Tapping an item's load
 * view remembers the item, asks for storage permission and shows an ad. When the ad closes,
 * handlePendingAction downloads that item and shows where it was saved. The player field is shared
 * between the UI thread and playback threads under the activity's own monitor.
 */
package com.quamedex.niuqbembf.wswv.activity;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quamedex.niuqbembf.wswv.App;
import com.quamedex.niuqbembf.wswv.ad.AdBaseActivity;
import com.quamedex.niuqbembf.wswv.adapter.MusicAdapter;
import com.quamedex.niuqbembf.wswv.adapter.MusicAdapter2;
import com.quamedex.niuqbembf.wswv.entity.DataModel;
import com.quamedex.niuqbembf.wswv.entity.StopAudioEvent;
import com.quamedex.niuqbembf.wswv.util.DownloadCallback;
import com.quamedex.niuqbembf.wswv.util.DownloadUtils;
import com.quamedex.niuqbembf.wswv.util.MusicRepository;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.quexin.pickmedialib.utils.PermissionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import shige.ijayu.gmoc.R;

public class MusicActivity extends AdBaseActivity {

    @BindView(R.id.rv)
    RecyclerView rvAncient;
    @BindView(R.id.rv1)
    RecyclerView rvLove;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    private MusicAdapter ancientAdapter;
    private List<DataModel> ancientList = new ArrayList<>();
    private List<DataModel> loveList = new ArrayList<>();
    private MusicAdapter2 loveAdapter;
    /**
     * Replaced with a fresh instance on every play and released by stopPlayer. It is read and
     * reassigned only while holding the activity's monitor.
     */
    private MediaPlayer player = new MediaPlayer();
    /**
     * handlePendingAction opens a search with keyword only when this is 1 and no item is selected.
     */
    private int pendingAction = -1;
    private DataModel selectedItem;
    /**
     * While true, a finished download shows no completion dialog.
     */
    private boolean cancelled = false;
    private String keyword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_music;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("音乐赏析");
        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackClick(v));

        rvLove.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        loveAdapter = new MusicAdapter2();
        rvLove.setAdapter(loveAdapter);
        loveAdapter.setOnSelectListener(new MusicAdapter2.MusicSelectListener() {
            @Override
            public void onMusicSelected(DataModel model) {
                if (model != null) {
                    // Stopping here silences the old track right away on the UI thread. playUrl
                    // stops again under its lock before building the next player.
                    stopPlayer();
                    playUrl(model.getContent());
                } else {
                    stopPlayer();
                }
            }
        });
        // Only taps on the item's R.id.load view reach the child click listener; other taps are
        // left to the adapter's selection.
        loveAdapter.addChildClickViewIds(R.id.load);
        loveAdapter.setOnItemChildClickListener((adapter, view, position) -> onLoveItemClick(adapter, view, position));

        rvAncient.setLayoutManager(new LinearLayoutManager(context));
        ancientAdapter = new MusicAdapter();
        rvAncient.setAdapter(ancientAdapter);
        ancientAdapter.setListener(new MusicAdapter.OnMusicSelectListener() {
            @Override
            public void onMusicSelected(DataModel model) {
                if (model != null) {
                    stopPlayer();
                    playUrl(model.getContent());
                } else {
                    stopPlayer();
                }
            }
        });
        ancientAdapter.addChildClickViewIds(R.id.load);
        ancientAdapter.setOnItemChildClickListener((adapter, view, position) -> onAncientItemClick(adapter, view, position));
        loadListsInBackground();
    }

    @Override
    protected void onAdClosed() {
        // Posting to the top bar's queue runs the pending download or search on the UI thread
        // after the ad's close has been handled.
        topBar.post(() -> handlePendingAction());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen releases the player, so no sound continues in the background. The
        // next selection builds a new player.
        stopPlayer();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopEvent(StopAudioEvent audioEvent) {
        stopPlayer();
    }

    private void onLoveItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Remembered across the permission request and the ad; handlePendingAction uses it and
        // then clears it.
        selectedItem = loveAdapter.getItem(position);
        PermissionUtils.requestPermission(activity,
                App.getInstance().getString(R.string.permission_storage), () -> onLoveStorageGranted(),
                "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    private void onLoveStorageGranted() {
        showAd();
    }

    /**
     * adapter点击监听
     */
    private void onAncientItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectedItem = ancientAdapter.getItem(position);
        PermissionUtils.requestPermission(activity,
                App.getInstance().getString(R.string.permission_storage), () -> onAncientStorageGranted(),
                "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    private void onAncientStorageGranted() {
        showAd();
    }

    /**
     * 处理挂起操作
     */
    private void handlePendingAction() {
        // A remembered item takes precedence over a pending search.
        if (selectedItem != null) {// 下载音乐
            downloadMusic(selectedItem.getTitle(), selectedItem.getContent());
        } else if (pendingAction != -1) {// 搜索音乐
            if (pendingAction == 1) {
                SearchActivity.start(context, keyword, 5);
            }
        }
        // Cleared so a later ad close does not download the same item again; pendingAction is left
        // as it is.
        selectedItem = null;
    }

    /**
     * 音乐下载
     */
    private void downloadMusic(final String filename, final String url) {
        Toast.makeText(activity, "正在下载，请稍等...", Toast.LENGTH_SHORT).show();
        DownloadUtils.Companion.download(activity, url, filename, new DownloadCallback() {
            @Override
            public void onSuccess(String path) {
                if (!cancelled) {
                    String tip = "";//未知路径
                    // Paths on the primary storage root are shown relative to it, so
                    // "/storage/emulated/0/Music/a.mp3" appears as "Music/a.mp3". Any other path
                    // gives an empty tip.
                    if (path.contains("/storage/emulated/0/")) {
                        tip = path.replace("/storage/emulated/0/", "");
                    }
                    QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(activity);
                    builder.setMessage("下载完成，下载路径：" + tip);
                    builder.addAction("OK", (dialog, index) -> {
                        dialog.dismiss();
                    }).show();
                }
            }

            @Override
            public void onFailure() {
                showFailTip(topBar, "下载失败");
            }
        });
    }

    /**
     * 显示
     */
    private void refreshLists() {
        // Each adapter takes the list itself as its data.
        ancientAdapter.setNewInstance(ancientList);
        loveAdapter.setNewInstance(loveList);
    }

    /**
     * 获取资源列表
     */
    private void loadLists() {
        // subList returns a view of the repository's list and throws IndexOutOfBoundsException if
        // fewer than 50 items come back. The love list starts at index 1, so it holds 49 entries
        // (1 to 49) while the ancient list holds 50.
        ancientList = MusicRepository.getMusicList("古风").subList(0, 50);
        loveList = MusicRepository.getMusicList("恋爱").subList(1, 50);
        // Adapters may be changed only on the UI thread, so the refresh is posted there.
        activity.runOnUiThread(() -> refreshLists());
    }

    /**
     * 在后台线程加载数据
     */
    private void loadListsInBackground() {
        new Thread(() -> loadLists()).start();
    }

    /**
     * 播放
     */
    private void playUrl(final String urlString) {
        // A new thread starts for each play request, so the data source is set off the UI thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                // The old player is released before a new one is created, so only one plays at a
                // time; the lock keeps a later play or a stop from running in between.
                synchronized (MusicActivity.this) {
                    // A released MediaPlayer cannot be reused, so the old one is stopped and
                    // released and a fresh one is created in the same locked block.
                    stopPlayer();
                    player = new MediaPlayer();
                    try {
                        player.reset();
                        player.setDataSource(urlString);
                        player.prepareAsync();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // After a failed setDataSource the player is never prepared, so the
                        // listener below never fires for it.
                        runOnUiThread(() -> showFailTip(topBar, "播放失败"));
                    }
                    // The listener is attached after prepareAsync; start() and dismissLoadingDialog() run only
                    // when preparation completes, and only a player not replaced since then starts.
                    player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mediaPlayer) {
                            synchronized (MusicActivity.this) {
                                if (mediaPlayer == player) {
                                    player.start();
                                }
                            }
                            // Runs outside the lock for every prepared player, including one that
                            // was replaced and did not start.
                            dismissLoadingDialog();
                        }
                    });
                }
            }
        }.start();
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * 停止播放
     */
    private synchronized void stopPlayer() {
        try {
            if (player != null) {
                if (player.isPlaying()) {
                    player.stop();
                }
                player.release();
            }
        } catch (IllegalStateException e) {
        }
    }
}
