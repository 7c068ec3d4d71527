/*
 * Schedules a daily repeating alarm for each of the signed-in user's clock-in tasks that has a
 * reminder, using the task list from the server. Each alarm's PendingIntent uses the task id as
 * its request code, so calling addAlarms again replaces a task's earlier alarm instead of adding
 * another. When an alarm fires, Receiver posts a notification on AppUtil's channel that opens the
 * app.
 */
package net.duohuo.magappx.circle.clockin.comp;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.alibaba.fastjson.JSONObject;

import java.util.Calendar;

import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.AppUtil;
import net.duohuo.core.util.SafeJsonUtil;
import net.duohuo.magappx.API;
import net.duohuo.magappx.main.login.model.UserPreference;

/**
 * Clock-in reminders: each of the user's clock-in tasks with a reminder ("is_remind", at
 * "remind_time" HH:mm) gets a daily alarm, which posts a notification.
 */
public class RemindComp {

    public static void addAlarms(final Context context) {
        // With no signed-in user, nothing is fetched or scheduled.
        if (TextUtils.isEmpty(Ioc.get(UserPreference.class).userId)) return;
        Net.url(API.Clock.getTaskLists).showProgress(false).get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                // A failed request schedules nothing, because success is checked before the list
                // is read.
                for (int i = 0; result.success() && i < result.getList().size(); i++) {
                    JSONObject task = result.getList().getJSONObject(i);
                    String[] time = SafeJsonUtil.getString(task, "remind_time").split(":");
                    // Tasks without a reminder, or whose time doesn't split into exactly two parts
                    // on ":", are skipped. An is_remind of "1" or "true" turns the reminder on.
                    if (!SafeJsonUtil.getBoolean(task.get("is_remind")) || time.length != 2) continue;
                    Calendar at = Calendar.getInstance();
                    // Parts that don't parse become 0, so "ab:30" reminds at 00:30.
                    at.set(Calendar.HOUR_OF_DAY, SafeJsonUtil.getInteger(time[0], 0));
                    at.set(Calendar.MINUTE, SafeJsonUtil.getInteger(time[1], 0));
                    at.set(Calendar.SECOND, 0);
                    at.set(Calendar.MILLISECOND, 0);
                    // A time already passed today moves to tomorrow: at 09:00, an 08:30 reminder
                    // first fires tomorrow at 08:30 and then every day.
                    if (at.getTimeInMillis() <= System.currentTimeMillis()) at.add(Calendar.DAY_OF_YEAR, 1);
                    Intent intent = new Intent(context, Receiver.class).putExtra("title", SafeJsonUtil.getString(task, "title"));
                    // RTC_WAKEUP wakes the device at the wall-clock time. The same request code
                    // with FLAG_UPDATE_CURRENT updates an existing alarm's title instead of adding
                    // a second alarm.
                    alarms.setRepeating(AlarmManager.RTC_WAKEUP, at.getTimeInMillis(), AlarmManager.INTERVAL_DAY,
                            PendingIntent.getBroadcast(context, SafeJsonUtil.getInteger(task, "id"), intent,
                                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                }
            }
        });
    }

    /** Posts the reminder when its alarm goes off. */
    public static class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Tapping the notification starts the app's launch activity.
            Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The notification id comes from the current time, so each reminder shows as its own
            // notification rather than replacing the last one.
            manager.notify((int) System.currentTimeMillis(), new NotificationCompat.Builder(context, AppUtil.CHANNEL_ID)
                    .setSmallIcon(android.R.drawable.ic_popup_reminder).setContentTitle("打卡提醒")
                    .setContentText(intent.getStringExtra("title")).setAutoCancel(true)
                    .setContentIntent(PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_IMMUTABLE)).build());
        }
    }
}
