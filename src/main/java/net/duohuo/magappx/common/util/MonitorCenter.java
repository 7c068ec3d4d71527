/*
 * One static text field, written by the launch screen and read elsewhere; it lasts only as long as
 * the process.
 */
package net.duohuo.magappx.common.util;

public class MonitorCenter {
    /** The index page's config as the launch screen found it when leaving. */
    public static String enterConfig;
}
