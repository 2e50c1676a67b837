// Stand-in for NiceVideoPlayer's NiceVideoPlayerController (com.xiao.nicevideoplayer): the controls over the video.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class NiceVideoPlayerController extends FrameLayout {
    protected NiceVideoPlayer player;

    public NiceVideoPlayerController(Context context) {
        super(context);
    }

    void setNiceVideoPlayer(NiceVideoPlayer player) {
        this.player = player;
    }

    /** state: one of NiceVideoPlayer.STATE_*. */
    protected abstract void onPlayStateChanged(int state);
}
