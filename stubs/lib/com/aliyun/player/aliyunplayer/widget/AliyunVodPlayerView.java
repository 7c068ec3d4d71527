package com.aliyun.player.aliyunplayer.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.aliyun.player.IPlayer;
import com.aliyun.player.source.UrlSource;

/**
 * Stand-in for Aliyun's player view (no registry serves it): plays a local file in a
 * VideoView, looping, at the set volume. It has no control bar, full-screen mode, network notice
 * or cropping, so those settings change nothing.
 */
public class AliyunVodPlayerView extends RelativeLayout {
    public boolean isHideNetChangeView;
    private final VideoView videoView;
    private MediaPlayer player;
    private boolean autoPlay;
    private float volume = 1;

    public AliyunVodPlayerView(Context context) {
        this(context, null);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.addRule(CENTER_IN_PARENT);
        addView(videoView, params);
        videoView.setOnPreparedListener(mp -> {
            player = mp;
            mp.setLooping(true);
            mp.setVolume(volume, volume);
        });
    }

    public void setControlBarCanShow(boolean canShow) {
    }

    public void setisOpenFullS(boolean open) {
    }

    public void setScaleMode(IPlayer.ScaleMode mode) {
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setCurrentVolume(float volume) {
        this.volume = volume;
        if (player != null) player.setVolume(volume, volume);
    }

    public void setLocalSource(UrlSource source) {
        videoView.setVideoPath(source.getUri());
        if (autoPlay) videoView.start();
    }

    public void onStop() {
        videoView.pause();
    }

    public void onDestroy() {
        videoView.stopPlayback();
        player = null;
    }
}
