package net.duohuo.magappx.video.videoplay;

/**
 * The video player opened for a post's video ("contentId" names the post); plays like
 * VideoPicActivity.
 */
public class VideoPlayActivity extends VideoPicActivity {
}
