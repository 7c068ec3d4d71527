/*
 * Plain holder of the title, description, picture and link that a share sends.
 */
package net.duohuo.magappx.common.comp.share;

/**
 * What a share sends: title, description, picture and the page's link.
 */
public class Share {
    public String title;
    public String des;
    public String pic;
    public String url;
}
