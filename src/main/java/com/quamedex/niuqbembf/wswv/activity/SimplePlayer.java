/*
 * Plays one video in a NiceVideoPlayer as soon as the screen opens, with the source from the
 * "rawId" extra and the title from the "title" extra. The title is shown both in the top bar and
 * in the player's controller. On destroy, the player held by NiceVideoPlayerManager is released
 * before the base teardown runs, and back leaves full screen before it closes the screen.
 */
package com.quamedex.niuqbembf.wswv.activity;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.quamedex.niuqbembf.wswv.ad.AdBaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.TxVideoPlayerController;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

import shige.ijayu.gmoc.R;

public class SimplePlayer extends AdBaseActivity {
    @BindView(R.id.video_player)
    NiceVideoPlayer videoPlayer;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_play;
    }

    @Override
    protected void initViews() {
        initPlayer();
    }

    private void initPlayer() {
        String title = getIntent().getStringExtra("title");
        String rawId = getIntent().getStringExtra("rawId");
        topBar.setTitle(title);
        // The back button uses the white back icon and the top_bar_right_image id, and it closes
        // the screen.
        topBar.addLeftImageButton(R.mipmap.back_white, R.id.top_bar_right_image)
                .setOnClickListener(view -> onBackClicked(view));
        videoPlayer.setPlayerType(NiceVideoPlayer.TYPE_NATIVE);
        // The player type is set before setUp, and the "rawId" extra is the source given to setUp.
        videoPlayer.setUp(rawId, null);

        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        controller.setTitle(title);
        // The controller is attached before start, so its controls and title are there from the
        // first frame.
        videoPlayer.setController(controller);
        videoPlayer.start();
    }

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Releases the player instance shared through NiceVideoPlayerManager before the activity is torn down.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        super.onDestroy();
    }

    @Override
    protected void handleBackPressed() {
        // When isFullScreen() is true, back is handled by the player through exitFullScreen() and the activity stays open.
        if (videoPlayer != null && videoPlayer.isFullScreen()) {
            videoPlayer.exitFullScreen();
        } else {
            super.handleBackPressed();
        }
    }
}
