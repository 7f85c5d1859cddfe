/*
 * Posts the daily push notification. One shared instance holds the application context.
 * setCustomNotification creates the channel on Android O and later, builds an auto-cancelling
 * notification whose tap opens the app's launch screen, and posts it under a fixed id.
 */
package com.welvador.chinacalendar.utils.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * 发送每日推送的通知
 */
public class MessageNotificationUtil {

    private static final String CHANNEL_ID = "everyday_push";
    public static final int NOTIFICATION_ID = 7;
    private static MessageNotificationUtil instance;
    private final Context mContext;

    private MessageNotificationUtil(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized MessageNotificationUtil getInstance(Context context) {
        // A new instance is made only when the application context differs, so an Activity passed
        // in is never held.
        if (instance == null || instance.mContext != context.getApplicationContext()) {
            instance = new MessageNotificationUtil(context);
        }
        return instance;
    }

    /**
     * @param smallIcon 小图标
     * @param resId     应用名的字符串资源
     */
    public void setCustomNotification(int smallIcon, int resId, String title, String content) {
        NotificationManager nm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        String appName = mContext.getString(resId);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel with an existing id leaves a single channel, so repeating this on
            // every call adds nothing. The channel is named after the app.
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, appName, NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(mContext, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(mContext);
        }
        builder.setSmallIcon(smallIcon)
                .setTicker(appName)
                .setSubText(appName)
                .setContentTitle(title)
                .setContentText(content)
                .setStyle(new Notification.BigTextStyle().bigText(content))
                .setAutoCancel(true);
        Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName());
        // With no launch intent the notification is still posted, but tapping it opens nothing.
        if (intent != null) {
            builder.setContentIntent(PendingIntent.getActivity(mContext, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        // The fixed id makes each new notification replace the previous one.
        nm.notify(NOTIFICATION_ID, builder.build());
    }
}
