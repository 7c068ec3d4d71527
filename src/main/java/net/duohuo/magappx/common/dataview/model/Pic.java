/*
 * Holds one picture's server data; getUrlSmall falls back to the full url, so callers get some
 * address as long as url is set.
 */
package net.duohuo.magappx.common.dataview.model;

/**
 * A picture as the server gives it: full and small urls, size, and for a video its address.
 */
public class Pic {
    public String url;
    public String urlSmall;
    public String videoThumbnail;
    public int width;
    public int height;

    public String getUrl() {
        return url;
    }

    public String getUrlSmall() {
        // A null or empty small url yields url, e.g. urlSmall "" and url "a.jpg" gives "a.jpg".
        return urlSmall == null || urlSmall.isEmpty() ? url : urlSmall;
    }

    public String getVideoThumbnail() {
        return videoThumbnail;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
