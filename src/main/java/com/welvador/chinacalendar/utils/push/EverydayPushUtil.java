/*
 * Schedules and cancels the repeating alarm that starts EverydayPushService. addPush sets an
 * RTC_WAKEUP alarm every 10 seconds from second 0 of the current minute. removePush builds an
 * equal PendingIntent, with the same component, action and request code 0, so AlarmManager.cancel
 * matches it and stops the alarm.
 */
package com.welvador.chinacalendar.utils.push;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.welvador.chinacalendar.utils.DebugLog;

import java.util.Calendar;

/**
 * 推送工具类
 */
public class EverydayPushUtil {

    public static void addPush(Context ctx) {
        DebugLog.e("每日推送", "~启~动~");
        Intent intent = new Intent(ctx, EverydayPushService.class);
        intent.setAction(EverydayPushService.ACTION);
        PendingIntent pIntent = PendingIntent.getService(ctx, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // 从当前分钟的第0秒开始，每10秒唤醒一次服务
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Seconds are zeroed so triggers fall near :00, :10, :20 and so on, one in each 10 s that
        // PushThread checks. Milliseconds are kept.
        calendar.set(Calendar.SECOND, 0);

        AlarmManager manager = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        // A start time already past, such as earlier in this minute, makes the first alarm fire at
        // once; later ones follow every 10000 ms.
        manager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                1000 * 10, pIntent);
    }

    public static void removePush(Context ctx) {
        DebugLog.e("每日推送", "~关~闭~");
        Intent intent = new Intent(ctx, EverydayPushService.class);
        intent.setAction(EverydayPushService.ACTION);
        PendingIntent pIntent = PendingIntent.getService(ctx, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager manager = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        manager.cancel(pIntent);
    }
}
