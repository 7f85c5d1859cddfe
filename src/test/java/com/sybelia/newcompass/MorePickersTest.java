/*
 * Robolectric tests for three picker screens and the news feed, driven the way a user would drive
 * them: clicks on views and sensor events go in, then stored preferences, view state and started
 * intents are checked. setUp fixes CommonData.endTime and registers orientation and magnetic-field
 * sensors on the shadow SensorManager, so every activity built afterwards finds them. sense()
 * pushes one reading to whatever listeners are registered at that moment. Dialog confirmations go
 * through clickOk, which runs the main looper so that work posted by the OK handler is done before
 * the asserts.
 */
package com.sybelia.newcompass;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybelia.newcompass.activity.JiaoyanActivity;
import com.sybelia.newcompass.activity.LgradienterActivity;
import com.sybelia.newcompass.activity.TeachActivity;
import com.sybelia.newcompass.baidu.BaiduAdActivity;
import com.valsanor.CommonData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MorePickersTest {
    private Context context;
    private SensorManager sensors;

    @Before
    public void setUp() {
        // The application context shares its preferences with the activities built below, so
        // values set through it are the values they read.
        context = RuntimeEnvironment.getApplication();
        // This is set before any activity is built, because the screens read it while they start.
        CommonData.endTime = "2037-1-1-00-00-00";
        sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Without these registrations the shadow manager has no default sensor of either type, and
        // getDefaultSensor in sense() would find nothing.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
    }

    /**
     * Delivers one event to the listeners registered right now; an activity that has unregistered,
     * for example while paused, receives nothing.
     */
    private void sense(int type, float... values) {
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(type)).setValues(values).build());
    }

    private void clickOk(Dialog dialog) {
        dialog.findViewById(R.id.ok).performClick();
        // The OK handler may post its effects, so the main looper is idled to let them run before
        // the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void levelStyleIsPickedAskedForAndCleared() {
        // Minus one stores that no style is chosen, and the settings button checks this before it
        // accepts.
        SPUtils.setLgPosistion(context, -1);
        LgradienterActivity activity = Robolectric.buildActivity(LgradienterActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.gridView);
        // The grid has one cell per entry of MyDatas.shuipingyi_id.
        assertEquals(MyDatas.shuipingyi_id.length, grid.getAdapter().getCount());
        // With no style chosen, the settings button only shows a toast and the screen stays open.
        activity.findViewById(R.id.btnSettings).performClick();
        assertEquals("请先选择水平仪的样式", ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.isFinishing());

        // The cell comes straight from the adapter, so its click listener is the one the adapter
        // attaches, and no layout pass is needed.
        View cell = grid.getAdapter().getView(2, null, grid);
        cell.performClick();
        clickOk(ShadowDialog.getLatestDialog());
        // Confirming cell 2 stores index 2 and closes the screen.
        assertEquals(2, SPUtils.getLGPosition(context));
        assertTrue(activity.isFinishing());

        activity = Robolectric.buildActivity(LgradienterActivity.class).setup().get();
        grid = activity.findViewById(R.id.gridView);
        // A fresh screen reads the stored index back and marks cell 2 with its check icon.
        assertEquals(View.VISIBLE, grid.getAdapter().getView(2, null, grid).findViewById(R.id.iconChecked).getVisibility());
        activity.findViewById(R.id.btnCancelSettings).performClick();
        // Cancelling resets the stored index to minus one.
        assertEquals(-1, SPUtils.getLGPosition(context));
    }

    @Test
    public void calibrationRatesTheFieldAndOpensTheHelp() {
        ActivityController<JiaoyanActivity> controller = Robolectric.buildActivity(JiaoyanActivity.class).setup();
        JiaoyanActivity activity = controller.get();
        TextView status = activity.findViewById(R.id.staye);
        // Each orientation value is shown with two decimals, so 90, 1.5 and -2 read as 90.00, 1.50
        // and -2.00.
        sense(Sensor.TYPE_ORIENTATION, 90f, 1.5f, -2f);
        assertEquals("磁场方向: 90.00, 1.50, -2.00", ((TextView) activity.findViewById(R.id.orientationView)).getText().toString());
        sense(Sensor.TYPE_MAGNETIC_FIELD, 30f, 40f, 0f);
        assertEquals("磁场强度X、Y、Z分量: 30.00, 40.00, 0.00", ((TextView) activity.findViewById(R.id.magneticView)).getText().toString());
        // The total is the vector length: the square root of 30² + 40² + 0² is 50, which is rated
        // good.
        assertEquals("磁场强度: 50.00uT", ((TextView) activity.findViewById(R.id.totalMageticView)).getText().toString());
        assertEquals("准确度：良好", status.getText().toString());
        // The length here is √75, about 8.66, which falls below the good range and is rated weak.
        sense(Sensor.TYPE_MAGNETIC_FIELD, 5f, 5f, 5f);
        assertEquals("准确度：偏弱  需要校准", status.getText().toString());
        // The length here is √7200, about 84.85, which lies above the good range and is rated too
        // strong.
        sense(Sensor.TYPE_MAGNETIC_FIELD, 60f, 60f, 0f);
        assertEquals("准确度：太强  需要校准", status.getText().toString());
        // Paused, the screen lets the sensors go; back, it reads them again.
        controller.pause();
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
        controller.resume();
        sense(Sensor.TYPE_MAGNETIC_FIELD, 30f, 40f, 0f);
        // A reading after resume changes the rating again, which shows the listener was registered
        // anew.
        assertEquals("准确度：良好", status.getText().toString());

        activity.findViewById(R.id.but_zhun).performClick();
        assertEquals(TeachActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mapCompassShowsTheChosenFaceAndChangesIt() {
        SPUtils.setCurPageMap(context, 1);
        SPUtils.setCurPositionMap(context, 1);
        BaiduAcitivity map = Robolectric.buildActivity(BaiduAcitivity.class).setup().get();
        ImageView face = map.findViewById(R.id.imgLuopan);
        // Page 1, position 1 selects row 1, column 1 of MyDatas.myBgsMap as the dial face.
        assertEquals(MyDatas.myBgsMap[1][1], shadowOf(face.getDrawable()).getCreatedFromResId());
        sense(Sensor.TYPE_ORIENTATION, 45f, 0f, 0f);
        // The dial turns against the heading, so a heading of 45 degrees gives a rotation of -45.
        assertEquals(-45f, face.getRotation(), 0.01f);

        map.findViewById(R.id.btnMoreLuopan).performClick();
        // The picker is opened by an intent, and that same intent is replayed into a new activity
        // below.
        Intent next = shadowOf(map).getNextStartedActivity();
        assertEquals(MoreLuopanMapActivity.class.getName(), next.getComponent().getClassName());
        MoreLuopanMapActivity picker = Robolectric.buildActivity(MoreLuopanMapActivity.class, next).setup().get();
        ViewPager pager = picker.findViewById(R.id.vd);
        // There is one pager page and one indicator view per row of MyDatas.myBgsMap.
        assertEquals(MyDatas.myBgsMap.length, pager.getAdapter().getCount());
        assertEquals(MyDatas.myBgsMap.length, ((LinearLayout) picker.findViewById(R.id.main_indicator_ll)).getChildCount());
        // The first child of the pager is taken as the grid of page 0.
        GridView page = (GridView) pager.getChildAt(0);
        View cell = page.getAdapter().getView(0, null, page);
        cell.performClick();
        clickOk(ShadowDialog.getLatestDialog());
        // Confirming cell 0 of page 0 stores both indexes as 0, restarts the map screen and closes
        // the picker.
        assertEquals(0, SPUtils.getCurPageMap(context));
        assertEquals(0, SPUtils.getCurPositionMap(context));
        assertEquals(BaiduAcitivity.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void newsFeedShowsTenChannelTabs() {
        Activity activity = Robolectric.buildActivity(BaiduAdActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.pager);
        // There are ten channel pages; the titles at the first and last index are checked.
        assertEquals(10, pager.getAdapter().getCount());
        assertEquals("娱乐频道", pager.getAdapter().getPageTitle(0));
        assertEquals("热榜", pager.getAdapter().getPageTitle(9));
        // The static city is filled in by work posted to the main looper, so the looper is idled
        // before the field is read.
        ShadowLooper.idleMainLooper();
        assertEquals("北京", BaiduAdActivity.city);
        activity.findViewById(R.id.back).performClick();
        // The back view simply finishes the screen.
        assertTrue(activity.isFinishing());
    }
}
