/*
 * Robolectric test that the daily push alarm starts EverydayPushService once scheduled. The
 * service must then post a notification naming today's date and ganzhi, with its yi and ji. The
 * default time zone is shifted so the service sees the current instant as just past 07:00, and the
 * zone is restored after each test.
 */
package com.welvador.chinacalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.welvador.chinacalendar.utils.CalendarUtil;
import com.welvador.chinacalendar.utils.push.EverydayPushService;
import com.welvador.chinacalendar.utils.push.EverydayPushUtil;

import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class EverydayPushTest {

    /**
     * Captured when the test instance is created, before any test changes the zone.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void alarmServicePostsTheDayAndItsYiJiAtSeven() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        EverydayPushUtil.addPush(app);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm();
        assertNotNull(alarm);
        // The alarm's PendingIntent holds the intent that starts the service; that intent is used
        // unchanged to build it.
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(EverydayPushService.class.getName(), intent.getComponent().getClassName());

        ServiceController<EverydayPushService> service = Robolectric.buildService(EverydayPushService.class, intent).create();
        // a zone in which it is 07:00:01.050 now, the alarm a second late
        long msOfDay = System.currentTimeMillis() % 86400000L;
        TimeZone.setDefault(new SimpleTimeZone((int) (7 * 3600000L + 1050 - msOfDay), "push"));
        // Started only after the zone change, so the service reads the shifted clock.
        service.startCommand(0, 1);

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Polls at most 100 times at 30 ms, idling the main looper each time, because the
        // notification is not posted synchronously.
        for (int i = 0; i < 100 && shadowOf(nm).getAllNotifications().isEmpty(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        // Mode 0 with a null date gives today's list in the shifted zone, the same day the service
        // saw.
        List<String> d = new CalendarUtil().getCurrentPageData(0, null);
        assertEquals(d.get(0) + d.get(2) + "日," + d.get(4) + "," + d.get(5) + d.get(6) + ",",
                n.extras.getString(Notification.EXTRA_TITLE));
        String text = n.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
        // Two lines are required: a yi line with at least one non-blank character, then a ji line
        // that may be empty.
        assertTrue(text, text.matches("宜：\\S.*\n忌：.*"));
    }
}
