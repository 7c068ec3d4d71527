/*
 * Slider settings as parsed data; every getter returns its field as stored, so sh and sw stay text
 * and any numeric use of the ratio falls to the caller. showTypeSelect and title_show_outside are
 * strings as well, not numbers.
 */
package net.duohuo.magappx.common.dataview.model;

import java.util.List;

/**
 * Settings of a picture slider: page type ("2" padded, "3" overlapping, else full width), height
 * style (1, 2, 3, or 5 with the ratio sh:sw), titles, and either its slides or the ad place to
 * fetch them from.
 */
public class PicSlideItem {
    public String showTypeSelect;
    public int style;
    public String sh;
    public String sw;
    public String title_show_outside;
    public boolean titleShow;
    /**
     * May be null when the slides come from the ad place instead.
     */
    public List<PicItem> picItems;
    public String place;

    public String getShowTypeSelect() {
        return showTypeSelect;
    }

    public int getStyle() {
        return style;
    }

    public String getSh() {
        return sh;
    }

    public String getSw() {
        return sw;
    }

    public String getTitle_show_outside() {
        return title_show_outside;
    }

    public boolean getTitleShow() {
        return titleShow;
    }

    public List<PicItem> getPicItems() {
        return picItems;
    }

    public String getPlace() {
        return place;
    }
}
