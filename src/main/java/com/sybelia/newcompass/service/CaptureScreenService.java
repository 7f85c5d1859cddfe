/*
 * Foreground service that carries the screen capture grant into ScreenCaptureManager. It posts an
 * ongoing notification, enters the foreground, then starts capture with the code and data extras
 * from its intent. On recent Android versions a media projection needs a running foreground
 * service of the media projection type, so startForeground comes before start.
 */
package com.sybelia.newcompass.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import com.sybelia.newcompass.R;

/**
 * 录屏前台服务：带着授权结果(code, data)启动截屏
 */
public class CaptureScreenService extends Service {
    private static final String CHANNEL_ID = "capture_screen";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Notification.Builder builder;
        // Notification channels exist only from API 26. Creating a channel id that already exists
        // changes nothing, so this can run on every start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "截屏", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        Notification notification = builder.setSmallIcon(R.drawable.ic_launcher).setContentTitle("正在截屏").build();
        // From API 29 the foreground service type must be given, and media projection is the type
        // that allows capture.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
        } else {
            startForeground(1, notification);
        }
        if (intent != null) {
            // If the extras are missing or rejected, getMediaProjection gives null and start
            // returns without capturing.
            ScreenCaptureManager.getInstance().start(intent.getIntExtra("code", 0), (Intent) intent.getParcelableExtra("data"));
        }
        // If the service is killed, the system does not recreate it; a recreated service would
        // have no grant to pass on.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Only removes the notification. Capture itself is ended by ScreenCaptureManager.stop, not
        // here.
        stopForeground(true);
        super.onDestroy();
    }
}
