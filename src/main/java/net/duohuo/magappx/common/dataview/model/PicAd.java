/*
 * Ad record parsed from the server or from the cache by ConfigService; isVideAd tells a video ad
 * from a picture ad by whether the videos list has entries.
 */
package net.duohuo.magappx.common.dataview.model;

import java.util.List;

/**
 * An ad as the server gives it: pictures (or videos) in up to three screen ratios, the link a
 * tap opens, the analytics event, when it ends (epoch seconds) and how long it shows (seconds).
 */
public class PicAd {
    public List<Pic> pics;
    public List<String> videos;
    public String link;
    public String um_evnet;
    public long endTime;
    public boolean showLabel;
    public boolean isCanclose;
    /** 2 is full screen. */
    public int showStyle;
    /** Set when a third-party ad service fills this place. */
    public String cloud_ad_type;
    public int duration;

    public int getShowStyle() {
        return showStyle;
    }

    public String getCloud_ad_type() {
        return cloud_ad_type;
    }

    public boolean isVideAd() {
        // A null list and an empty list both count as a picture ad.
        return videos != null && videos.size() > 0;
    }

    public int getDuration() {
        return duration;
    }
}
