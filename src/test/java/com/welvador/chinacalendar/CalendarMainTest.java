/*
 * Drives the calendar's main screen, a DirectionalViewPager with one page per day counted from the
 * start of 1970, so a page index is a day count. Every test opens the activity fresh and idles the
 * main looper so the pager is built. Views are then read from the current page through page().
 * Expected texts come from positions in the list CalendarUtil.getCurrentPageData returns. Vertical
 * drags, a shake, the date picker dialog and a returned activity result each move the pager.
 */
package com.welvador.chinacalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvador.chinacalendar.display.activity.MainActivity;
import com.welvador.chinacalendar.display.activity.ScanDetailActivity;
import com.welvador.chinacalendar.display.activity.YiJiActivity;
import com.welvador.chinacalendar.display.widget.DirectionalViewPager;
import com.welvador.chinacalendar.display.widget.WheelView;
import com.welvador.chinacalendar.utils.CalendarUtil;
import com.welvador.chinacalendar.utils.ConstellationUtils;
import com.welvador.chinacalendar.utils.TimeUtil;
import com.welvador.hlwnl2.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

@RunWith(RobolectricTestRunner.class)
public class CalendarMainTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private DirectionalViewPager pager;

    @Before
    public void open() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        pager = (DirectionalViewPager) activity.findViewById(R.id.main_viewpager);
    }

    private View page() {
        // The adapter is asked again on every lookup, so each text() read follows the pager's
        // current item after it moves.
        return (View) pager.getAdapter().instantiateItem((ViewGroup) pager, pager.getCurrentItem());
    }

    private String text(int id) {
        return ((TextView) page().findViewById(id)).getText().toString();
    }

    /**
     * Sends a down, five evenly spaced moves and an up, 10 ms apart, then idles so the pager can
     * settle. Going from 400 to 100, the moves land at 340, 280, 220, 160 and 100.
     */
    private void drag(View v, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 5; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 5, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dayPageOpensOnTodaySwipesAndShakesBack() {
        // Today's page index is the number of days from the start of 1970, so an item number
        // converts directly to a date.
        int today = TimeUtil.getDaysSince1970ToToday();
        assertEquals(today, pager.getCurrentItem());
        // List positions 2, 6 and 3 feed calendar_day_big, calendar_day and calendar_month_cn.
        List<String> d = new CalendarUtil().getCurrentPageData(2, TimeUtil.getDateFromToday(0));
        assertEquals(d.get(2), text(R.id.calendar_day_big));
        assertEquals(d.get(6), text(R.id.calendar_day));
        assertEquals(d.get(3), text(R.id.calendar_month_cn));
        assertTrue(text(R.id.calendar_yi).length() > 0);
        assertTrue(text(R.id.calendar_jrts).length() > 0);
        assertEquals(12, text(R.id.calendar_scxj1).split(" ").length);
        // the daily push is on by default
        assertNotNull(shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());

        // An upward drag of 300 pixels moves to the next day's page.
        drag(pager, 400, 100);
        assertEquals(today + 1, pager.getCurrentItem());
        assertEquals(new CalendarUtil().getCurrentPageData(2, TimeUtil.getDateFromToday(1)).get(2), text(R.id.calendar_day_big));

        SensorManager sm = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        // The accelerometer is added after the activity has started, so the pause and resume are
        // needed for the activity to register a listener on it.
        Sensor accel = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sm).addSensor(accel);
        controller.pause().resume();
        // A single reading of 25 on the x axis counts as a shake and sends the pager back to
        // today.
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accel).setTimestamp(1).setValues(new float[]{25f, 0f, 0f}).build());
        assertEquals(today, pager.getCurrentItem());
    }

    @Test
    public void detailButtonsAndConstellationOpenTheDetail() {
        page().findViewById(R.id.btn_detail_yi).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScanDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("宜", intent.getStringExtra("name_title"));
        assertEquals(text(R.id.calendar_yi), intent.getStringExtra("name_content"));

        page().findViewById(R.id.btn_detail_scjx).performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        // The detail for calendar_scxj1 lists the same twelve entries, one per line, where the
        // page separates them with spaces.
        assertEquals(12, intent.getStringExtra("name_content").split("\n").length);

        page().findViewById(R.id.topbar_iv_constellation).performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        List<String> d = new CalendarUtil().getCurrentPageData(2, TimeUtil.getDateFromToday(0));
        // Entries 10 and 11 are parsed as integers and passed as month and day to the
        // constellation lookup, so a non-numeric entry would throw here.
        int m = Integer.parseInt(d.get(10));
        int day = Integer.parseInt(d.get(11));
        assertEquals(ConstellationUtils.getConstellationName(m, day), intent.getStringExtra("name_title"));
        assertEquals(ConstellationUtils.getConstellationInfo(m, day), intent.getStringExtra("name_content"));
    }

    @Test
    public void datePickerJumpsToTheChosenDayWithItsClash() {
        page().findViewById(R.id.calendar_year).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((WheelView) dialog.findViewById(R.id.wheelview_year)).setSelection(2015 - 1970, false);
        ((WheelView) dialog.findViewById(R.id.wheelview_month)).setSelection(3, false);
        ((WheelView) dialog.findViewById(R.id.wheelview_day)).setSelection(8, false);
        // Wheel indices are zero-based offsets. The year wheel counts from 1970, so 2015 is index
        // 45. Month index 3 and day index 8 mean the fourth month and the ninth day.
        dialog.findViewById(R.id.btn_finish).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The target page is the day count from the start of 1970 to the chosen date, computed the
        // same way as today's index.
        assertEquals(TimeUtil.getDaysFromA2B("1970-01-01", "2015-04-09", true), pager.getCurrentItem());
        assertEquals("2015年04月", text(R.id.calendar_year));
        assertEquals("乙卯日", text(R.id.calendar_day));
        // 乙卯日: 卯 clashes with 酉, the rooster
        assertEquals("冲鸡", text(R.id.calendar_zc));

        // The wheels are set on the dialog fetched for the first pick, so the picker shows the
        // same Dialog object on each click.
        page().findViewById(R.id.calendar_year).performClick();
        ((WheelView) dialog.findViewById(R.id.wheelview_year)).setSelection(2049 - 1970, false);
        ((WheelView) dialog.findViewById(R.id.wheelview_month)).setSelection(11, false);
        ((WheelView) dialog.findViewById(R.id.wheelview_day)).setSelection(30, false);
        dialog.findViewById(R.id.btn_finish).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Year index 79 (2049), month index 11 and day index 30 pick the 31st of the twelfth
        // month, which the big day view shows as "31".
        assertEquals("31", text(R.id.calendar_day_big));
    }

    @Test
    public void yiJiMenuOpensTheSearchAndItsDayMovesThePager() {
        page().findViewById(R.id.topbar_iv_menu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.menubtn_yiji).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(YiJiActivity.class.getName(), intent.getComponent().getClassName());
        // RESULT_OK with "name_select_day" in year-month-day form moves the pager to that day, and
        // the month text then shows a leap lunar month name.
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, new Intent().putExtra("name_select_day", "2017-07-23"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TimeUtil.getDaysFromA2B("1970-01-01", "2017-07-23", true), pager.getCurrentItem());
        assertEquals("闰六月初一", text(R.id.calendar_month_cn));
    }
}
