/*
 * Writes chat messages to Android's debug log under the fixed tag MsgLog.
 */
package net.duohuo.magapp.chat.util;

import android.util.Log;

/**
 * The chat's log.
 */
public class MsgLog {

    public static void log(String msg) {
        Log.d("MsgLog", msg);
    }
}
