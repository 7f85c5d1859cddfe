/*
 * Posts one ongoing notification under a fixed id, so each notifyFlashOn call replaces the last
 * one and removeNotification cancels it. On Android O and later, the constructor creates a
 * low-importance channel and the builder is bound to it. Older versions use the builder without a
 * channel. Tapping the notification opens NotificationActivity.
 */
package cz.galdato.flashlight.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import cz.galdato.flashlight.NotificationActivity;
import cz.nowi.ledflashlight2.R;

/**
 * Posts the one ongoing notification of the torch: lit or not, with the timer's countdown when one runs.
 */
public class NotificationService {

    private static final String CHANNEL_ID = "flashlight";
    /**
     * The one fixed id is what lets a repost replace the shown notification and lets cancel find
     * it.
     */
    private static final int NOTIFICATION_ID = 1;

    private final Context context;
    private final NotificationManager manager;

    public NotificationService(Context context) {
        this.context = context;
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Runs in every instance's constructor, before any post needs the channel.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.flashlight_name), NotificationManager.IMPORTANCE_LOW));
        }
    }

    public void notifyFlashOn(boolean lit, String countDown) {
        Intent intent = new Intent(context, NotificationActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, CHANNEL_ID) : new Notification.Builder(context);
        builder.setSmallIcon(lit ? R.drawable.on : R.drawable.off)
                .setContentTitle(context.getString(lit ? R.string.notification_on : R.string.notification_off))
                .setContentIntent(pendingIntent)
                .setOngoing(true);
        // The builder is new on every call, so a post with a null countDown also drops the text of
        // an earlier countdown.
        if (countDown != null) {
            builder.setContentText(countDown);
        }
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    public void removeNotification() {
        manager.cancel(NOTIFICATION_ID);
    }
}
