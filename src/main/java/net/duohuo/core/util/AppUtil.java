/*
 * Registers the single notification channel that the app's notifications are posted to, under
 * CHANNEL_ID. On Android 8 and later, notifications built with CHANNEL_ID need this to have run
 * first.
 */
package net.duohuo.core.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import net.duohuo.core.ioc.Ioc;

public class AppUtil {
    /** The channel the app's notifications go to. */
    public static final String CHANNEL_ID = "magapp";

    public static void createNotificationChannel() {
        // Channels exist only from API 26 on, so older versions have nothing to create.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
        NotificationManager manager = (NotificationManager) Ioc.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息通知", NotificationManager.IMPORTANCE_DEFAULT));
    }
}
