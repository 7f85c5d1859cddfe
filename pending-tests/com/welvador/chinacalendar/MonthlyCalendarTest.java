package com.welvador.chinacalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.welvador.chinacalendar.display.activity.MonthlyCalendarActivity;
import com.welvador.chinacalendar.display.activity.ScanDetailActivity;
import com.welvador.chinacalendar.display.widget.CalendarGridView;
import com.welvador.chinacalendar.display.widget.WheelView;
import com.welvador.chinacalendar.utils.CalendarUtil;
import com.welvador.hlwnl2.R;

import java.util.Calendar;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MonthlyCalendarTest {

    private MonthlyCalendarActivity activity;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(MonthlyCalendarActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String title() {
        return ((TextView) activity.findViewById(R.id.monthcalendar_month)).getText().toString();
    }

    private static String title(Calendar c) {
        return c.get(Calendar.YEAR) + "年" + String.format("%02d", c.get(Calendar.MONTH) + 1);
    }

    /** plays the flip animation through, as drawing frames would */
    private void finishFlip() {
        ViewFlipper flipper = (ViewFlipper) ((ViewGroup) activity.findViewById(R.id.calendar_layout)).getChildAt(0);
        Animation anim = flipper.getInAnimation();
        long t = SystemClock.uptimeMillis();
        anim.setStartTime(t);
        anim.getTransformation(t + anim.getDuration() + 1, new Transformation());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tapOnADayOpensItsDetailWhoseOpenButtonReturnsTheDay() {
        Calendar now = Calendar.getInstance();
        assertEquals(title(now), title());
        ViewFlipper flipper = (ViewFlipper) ((ViewGroup) activity.findViewById(R.id.calendar_layout)).getChildAt(0);
        CalendarGridView grid = (CalendarGridView) flipper.getCurrentView();
        LinearLayout cell = null;
        Calendar day = Calendar.getInstance();
        for (int p = 0; p < grid.getChildCount() && cell == null; p++) {
            LinearLayout c = (LinearLayout) grid.findViewById(p + 5000);
            day.setTime((Date) c.getTag());
            if (day.get(Calendar.DAY_OF_MONTH) == 15) {
                cell = c;
            }
        }
        assertNotNull(cell);
        assertTrue(((TextView) cell.getChildAt(1)).getText().length() > 0);

        float x = cell.getLeft() + cell.getWidth() / 2f;
        float y = cell.getTop() + cell.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScanDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(CalendarUtil.getDay(day), detail.getStringExtra("name_select_day"));
        assertEquals(CalendarUtil.getChinaDay(day), detail.getStringExtra("name_title"));
        assertEquals(1, detail.getIntExtra("name_openmark", 0));

        ScanDetailActivity scan = Robolectric.buildActivity(ScanDetailActivity.class, detail).setup().get();
        scan.findViewById(R.id.btn_detail_open).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        shadowOf(activity).receiveResult(detail, Activity.RESULT_OK, shadowOf(scan).getResultIntent());
        assertTrue(activity.isFinishing());
        assertEquals(CalendarUtil.getDay(day), shadowOf(activity).getResultIntent().getStringExtra("name_select_day"));
    }

    @Test
    public void arrowAndMonthWheelChangeTheMonth() {
        Calendar next = Calendar.getInstance();
        next.set(Calendar.DAY_OF_MONTH, 1);
        next.add(Calendar.MONTH, 1);
        activity.findViewById(R.id.right_img).performClick();
        finishFlip();
        assertEquals(title(next), title());

        activity.findViewById(R.id.monthcalendar_month).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelView) dialog.findViewById(R.id.wheelview_year)).setSelection(2017 - 1970, false);
        ((WheelView) dialog.findViewById(R.id.wheelview_month)).setSelection(6, false);
        dialog.findViewById(R.id.btn_finish).performClick();
        finishFlip();
        assertEquals("2017年07", title());
    }
}
