/*
 * Robolectric tests of a compass app's screens. The main compass is checked for heading text, dial
 * animation, loupe and small-compass toggle. Paid dial faces are gated by a paid-until time in
 * shared preferences. Also covered are the buy prompt's pager, the VIP price screen and its failed
 * purchase, an article WebView with its offline panel, and an empty screen. Helpers send
 * orientation events, render a view to read its centre pixel, pop a started-for-result intent and
 * write a paid-until time. setUp registers the orientation sensor before any test builds an
 * activity.
 */
package com.lanvefen.fengshuicompass.mysunlp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lafonapps.alipaycommon.base.AliPayCommonConfig;
import com.lanvefen.fengshuicompass.R;
import com.lanvefen.fengshuicompass.widget.MagnifierView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LanvefenCompassTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE))
                .addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
    }

    /**
     * Sends one orientation event to every registered listener, with the azimuth as the first
     * value and pitch and roll at 0.
     */
    private void heading(float azimuth) {
        SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sm.getDefaultSensor(Sensor.TYPE_ORIENTATION)).setValues(new float[]{azimuth, 0f, 0f}).build());
    }

    /**
     * Draws the view into a new bitmap of its own size and returns the centre pixel. The view must
     * already be laid out, since a zero-sized bitmap cannot be created. Calls that ignore the
     * result just force a draw pass.
     */
    private int drawnCentre(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    /**
     * Clicks the button and takes the next started-for-result intent, failing if its request code
     * differs.
     */
    private Intent started(Activity activity, View button, int requestCode) {
        button.performClick();
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(requestCode, next.requestCode);
        return next.intent;
    }

    /**
     * Writes the paid-until time as now plus months of 30 days. The 30L keeps the product long:
     * one month is 2,592,000,000 ms, above the int maximum of 2,147,483,647.
     */
    private void pay(int months) {
        // commit writes at once, so an activity built right after reads the new time.
        context.getSharedPreferences("alipaycommon", Context.MODE_PRIVATE).edit()
                .putLong("deadTime", System.currentTimeMillis() + months * 30L * 86400000L).commit();
    }

    @Test
    public void compassFollowsHeadingAndOpensItsScreens() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A tip dialog opens at launch and is closed first, so later clicks reach the screen.
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        tip.findViewById(R.id.ok).performClick();
        assertFalse(tip.isShowing());

        heading(90f);
        // Two readings in a row: the labels must show the last one, not the first.
        heading(67f);
        assertEquals("东北:67.0", ((TextView) activity.findViewById(R.id.textview1)).getText().toString());
        assertEquals("坐申向寅", ((TextView) activity.findViewById(R.id.textview2)).getText().toString());
        // after the frames that end the animation the dial stays at the reading
        View dial = activity.findViewById(R.id.compass_img);
        View root = activity.findViewById(R.id.parentview);
        // Two draw passes run the frames of the dial's rotation animation before its
        // transformation is sampled.
        drawnCentre(root);
        drawnCentre(root);
        Animation animation = dial.getAnimation();
        assertNotNull(animation);
        Transformation t = new Transformation();
        animation.getTransformation(AnimationUtils.currentAnimationTimeMillis(), t);
        float[] m = new float[9];
        t.getMatrix().getValues(m);
        // For a rotation by angle a the matrix holds sin a in MSKEW_Y and cos a in MSCALE_X, so
        // atan2 recovers the angle; -67 follows the heading of 67.
        assertEquals(-67.0, Math.toDegrees(Math.atan2(m[Matrix.MSKEW_Y], m[Matrix.MSCALE_X])), 0.01);

        // the loupe shows the dial ring under the finger
        int x = dial.getLeft() + dial.getWidth() / 2, y = dial.getTop() + dial.getHeight() / 24;
        MagnifierView loupe = null;
        // The loupe is found by type among the root's direct children. If none matches it stays
        // null and the checks below fail.
        for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            if (((ViewGroup) root).getChildAt(i) instanceof MagnifierView) {
                loupe = (MagnifierView) ((ViewGroup) root).getChildAt(i);
            }
        }
        dial.clearAnimation();
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Runs the work posted by the press before the loupe's visibility is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, loupe.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.text_action).getVisibility());
        assertEquals(0xFF8B5A2B, drawnCentre(loupe));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Lifting the finger hides the loupe again.
        assertEquals(View.GONE, loupe.getVisibility());

        View small = activity.findViewById(R.id.ll_small_campss);
        // Each click on secle flips the small compass between shown and gone.
        activity.findViewById(R.id.secle).performClick();
        assertEquals(View.VISIBLE, small.getVisibility());
        activity.findViewById(R.id.secle).performClick();
        assertEquals(View.GONE, small.getVisibility());

        heading(22.5f);
        assertEquals("东北:22.5", ((TextView) activity.findViewById(R.id.textview1)).getText().toString());
        assertEquals("坐未向丑", ((TextView) activity.findViewById(R.id.textview2)).getText().toString());

        activity.findViewById(R.id.serch).performClick();
        // The first two buttons start plain activities, not for result.
        assertEquals(ZC_Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.pro).performClick();
        Intent about = shadowOf(activity).getNextStartedActivity();
        assertEquals(AbouteActivity.class.getName(), about.getComponent().getClassName());
        // The captured intent starts the about screen itself, to check its version label.
        Activity aboutPage = Robolectric.buildActivity(AbouteActivity.class, about).setup().get();
        assertEquals("版本 2.2", ((TextView) aboutPage.findViewById(R.id.aboute_version)).getText().toString());
    }

    @Test
    public void paidDialsOpenTheBuyPromptUntilPaid() {
        // Robolectric starts each test with empty preferences, so no paid-until time exists and
        // the user counts as unpaid.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ImageView luopan = activity.findViewById(R.id.luopan);
        Intent buy = started(activity, activity.findViewById(R.id.pan3), 101);
        assertEquals(PromptBuyActivity.class.getName(), buy.getComponent().getClassName());
        // An unpaid click must not change the dial, which keeps its default face.
        assertEquals(R.mipmap.luopan, shadowOf(luopan.getDrawable()).getCreatedFromResId());

        pay(1);
        // Built after pay, so this activity sees the paid-until time from its first read.
        ActivityController<MainActivity> paid = Robolectric.buildActivity(MainActivity.class).create().start().resume();
        assertEquals(View.GONE, paid.get().findViewById(R.id.ll_banner_container).getVisibility());
        // Empties the started-activity queue, so the null check below reflects only the paid
        // click.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        paid.get().findViewById(R.id.pan3).performClick();
        assertNull(shadowOf(paid.get()).getNextStartedActivity());
        ImageView dial = paid.get().findViewById(R.id.luopan);
        // A paid click swaps in the third face, and pan1 restores the default face.
        assertEquals(R.mipmap.luopan03, shadowOf(dial.getDrawable()).getCreatedFromResId());
        paid.get().findViewById(R.id.pan1).performClick();
        assertEquals(R.mipmap.luopan, shadowOf(dial.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void buyPromptPagesAndVipPurchaseEndsUnpaid() throws Exception {
        PromptBuyActivity prompt = Robolectric.buildActivity(PromptBuyActivity.class).setup().get();
        ViewPager pager = prompt.findViewById(R.id.show_pager);
        TextView title = prompt.findViewById(R.id.luopan_func_text);
        String[] benefits = {"立极定向", "改善风水", "挡煞开运", "增进佳运"};
        // Counting down from 3 makes each call after the first a real page change, ending back on
        // page 0.
        for (int i = 3; i >= 0; i--) {
            pager.setCurrentItem(i);
            assertEquals(benefits[i], title.getText().toString());
        }
        assertEquals(R.drawable.select_luopan_num_back,
                shadowOf(prompt.findViewById(R.id.number_one_layout).getBackground()).getCreatedFromResId());
        // The buy button starts the VIP screen with request code 102, and its intent is reused to
        // build that screen.
        Intent vipIntent = started(prompt, prompt.findViewById(R.id.buy_vip_btn), 102);

        VIPActivity vip = Robolectric.buildActivity(VIPActivity.class, vipIntent).setup().get();
        AliPayCommonConfig config = AliPayCommonConfig.sharedCommonConfig;
        // Prices come from the shared config, so the labels follow whatever the config holds.
        assertEquals("¥" + config.ONEMONTH_PRICE + "/月", ((TextView) vip.findViewById(R.id.one_month_price_text)).getText().toString());
        assertEquals("¥" + config.ONEYEAR_PRICE + "/年", ((TextView) vip.findViewById(R.id.one_year_price_text)).getText().toString());
        TextView total = vip.findViewById(R.id.all_price_text);
        assertEquals("总计:¥" + config.ONEMONTH_PRICE, total.getText().toString());
        // Choosing three months updates the total and recolours that option's price text.
        vip.findViewById(R.id.three_month_layout).performClick();
        assertEquals("总计:¥" + config.THREEMONTH_PRICE, total.getText().toString());
        assertEquals(0xffc49f5d, ((TextView) vip.findViewById(R.id.three_month_price_text)).getCurrentTextColor());
        vip.findViewById(R.id.dingyueshuoming).performClick();
        assertEquals(SubscribeTolllustrateActivity.class.getName(),
                shadowOf(vip).getNextStartedActivity().getComponent().getClassName());

        vip.findViewById(R.id.buy_vip_text).performClick();
        // About two seconds of 20 ms sleeps, each followed by idling the main looper, let the
        // purchase's background work post its outcome.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(vip.isFinishing());
        // No payment can finish in the test, so the VIP screen stays open and the product remains
        // invalid.
        assertFalse(config.getProductIsValid(vip));

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).create().start().resume();
        // An unpaid main screen keeps its banner, and a paid face still opens the buy prompt with
        // request code 101.
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.ll_banner_container).getVisibility());
        Intent buy = started(main.get(), main.get().findViewById(R.id.pan5), 101);
        assertEquals(PromptBuyActivity.class.getName(), buy.getComponent().getClassName());

        // a purchase that went through closes the prompt with its result
        shadowOf(prompt).receiveResult(vipIntent, Activity.RESULT_OK, null);
        // An OK result for the 102 request, delivered to the prompt, must close it.
        assertTrue(prompt.isFinishing());
    }

    @Test
    public void articleShowsPageOrOfflinePanelWithSettingsDialog() {
        ZC_Activity online = Robolectric.buildActivity(ZC_Activity.class).setup().get();
        String page = shadowOf((WebView) online.findViewById(R.id.webView6)).getLastLoadedUrl();
        // With the default shadow network the page loads, and its URL is kept to compare with the
        // retry below.
        assertTrue(page.startsWith("https://baike.baidu.com/item/"));

        // A null active network makes the next activity find no connection.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ZC_Activity offline = Robolectric.buildActivity(ZC_Activity.class).setup().get();
        WebView web = offline.findViewById(R.id.webView6);
        assertEquals(View.VISIBLE, offline.findViewById(R.id.netWork_no_r6).getVisibility());
        assertEquals(View.GONE, web.getVisibility());
        // The dialog shown on the offline screen sends its OK to the system settings.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(offline).getNextStartedActivity().getAction());
        offline.findViewById(R.id.networkh_no_tautology_6).performClick();
        assertEquals(View.VISIBLE, web.getVisibility());
        // Retrying shows the WebView again and loads the same page as the online run.
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void maintShowsNothing() {
        Activity maint = Robolectric.buildActivity(Maint.class).setup().get();
        // The screen's content root has no children at all.
        assertEquals(0, ((ViewGroup) maint.findViewById(android.R.id.content)).getChildCount());
    }
}
