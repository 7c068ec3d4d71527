/*
 * Builds a black frame with a centred VideoView under a full-size picture view, then starts
 * playback. The picture covers the video until the player reports that it is prepared, and then it
 * is hidden. The video address goes through Net.serverUrl before it is parsed.
 */
package net.duohuo.magappx.video.videoplay;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.facebook.drawee.drawable.ScalingUtils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.net.Net;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Plays the video "url" full screen, showing its picture "urlPic" until it starts.
 */
public class VideoPicActivity extends MagBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        VideoView videoView = new VideoView(this);
        root.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        final FrescoImageView picV = new FrescoImageView(this);
        picV.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        picV.loadView(getIntent().getStringExtra("urlPic"), R.color.image_def);
        // Added after the video, so it draws on top of it.
        root.addView(picV, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(root);
        // The listener is set before the URI, so it is in place when preparing finishes.
        videoView.setOnPreparedListener(mp -> picV.setVisibility(View.GONE));
        videoView.setVideoURI(Uri.parse(Net.serverUrl(getIntent().getStringExtra("url"))));
        // VideoView accepts start before it is prepared and begins playing once preparation
        // completes.
        videoView.start();
    }
}
