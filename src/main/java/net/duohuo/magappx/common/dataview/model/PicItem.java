/*
 * Plain data holder for one slide, parsed from the slider settings; the getters return the fields
 * unchanged, so picArr may be null.
 */
package net.duohuo.magappx.common.dataview.model;

import java.util.List;

/**
 * One slide of the picture slider (an ad): title, pictures, the link a tap opens and the
 * analytics event id.
 */
public class PicItem {
    public String title;
    public List<Pic> picArr;
    public String link;
    public String um_event;

    public String getTitle() {
        return title;
    }

    public List<Pic> getPicArr() {
        return picArr;
    }

    public String getLink() {
        return link;
    }
}
