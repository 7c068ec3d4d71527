/*
 * Detects repeated clicks by comparing each call's time with the previous call's.
 */
package net.duohuo.magappx.chat.util;

import android.os.SystemClock;

public class OnClickUtil {
    /**
     * Starts 1000 ms in the past, so the first call always gives a gap of at least 1000 ms and
     * never counts as a double click.
     */
    private static long lastClickTime = -1000;

    /** True when this click comes less than 500 ms after the previous one. */
    public static boolean isFastDoubleClick() {
        long time = SystemClock.elapsedRealtime();
        long gap = time - lastClickTime;
        // Every call, fast or not, becomes the new reference time.
        lastClickTime = time;
        return gap >= 0 && gap < 500;
    }
}
