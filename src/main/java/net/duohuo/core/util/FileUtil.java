/*
 * Gives the application context's cache folder, so callers need no Context of their own.
 */
package net.duohuo.core.util;

import java.io.File;

import net.duohuo.core.ioc.Ioc;

public class FileUtil {

    /** The app's cache folder (for cropped pictures and the like). */
    public static File getCacheDir() {
        return Ioc.getApplicationContext().getCacheDir();
    }
}
