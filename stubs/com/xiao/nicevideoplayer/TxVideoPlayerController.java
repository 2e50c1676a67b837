// Stand-in for NiceVideoPlayer's TxVideoPlayerController (com.xiao.nicevideoplayer): title, state, play/pause, full screen.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.TextView;

public class TxVideoPlayerController extends NiceVideoPlayerController {
    private final TextView title;
    private final TextView status;
    private final Button play;
    private final Button fullScreen;

    /**
     * Only a title, a status text and two buttons are built here; the library's controller also
     * shows a cover image, a seek bar and playback times.
     */
    public TxVideoPlayerController(Context context) {
        super(context);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        addView(title, new LayoutParams(-1, -2, Gravity.TOP));
        status = new TextView(context);
        status.setTextColor(Color.WHITE);
        addView(status, new LayoutParams(-2, -2, Gravity.CENTER));
        play = new Button(context);
        play.setText("播放");
        play.setOnClickListener(v -> {
            if (player.isPlaying()) player.pause();
            else player.start();
        });
        addView(play, new LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.START));
        fullScreen = new Button(context);
        fullScreen.setText("全屏");
        fullScreen.setOnClickListener(v -> {
            if (player.isFullScreen()) player.exitFullScreen();
            else player.enterFullScreen();
        });
        addView(fullScreen, new LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.END));
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    @Override
    protected void onPlayStateChanged(int state) {
        play.setText(state == NiceVideoPlayer.STATE_PLAYING ? "暂停" : "播放");
        status.setText(state == NiceVideoPlayer.STATE_PREPARING ? "正在准备..."
                : state == NiceVideoPlayer.STATE_ERROR ? "播放错误" : state == NiceVideoPlayer.STATE_COMPLETED ? "播放完成" : "");
        fullScreen.setText(player.isFullScreen() ? "退出全屏" : "全屏");
    }
}
