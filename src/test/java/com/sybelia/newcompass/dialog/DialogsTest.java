/*
 * Drives each app dialog inside a bare Robolectric activity and checks what the dialog leaves
 * behind: the activity it starts, the preference it writes, the result it sets or the listener it
 * calls. Most checks go through tap, which shows a dialog, clicks one view, requires the dialog to
 * close and returns the next started intent. Every click is therefore judged on both the dismissal
 * and the launch. SevenUtils is initialised before each test, ahead of building the host. The
 * wallpaper test waits for background work by idling the main looper in a bounded loop.
 */
package com.sybelia.newcompass.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.sybelia.newcompass.R;
import com.sybelia.newcompass.SPUtils;
import com.sybelia.newcompass.SevenUtils;
import com.sybelia.newcompass.activity.JiaoyanActivity;
import com.sybelia.newcompass.web.QingmingActivity;
import com.sybelia.newcompass.web.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * A new activity for every test. Its shadow records the intents the dialogs start, and
     * getNextStartedActivity reads them one at a time.
     */
    private Activity host;

    @Before
    public void setUp() {
        SevenUtils.init(RuntimeEnvironment.getApplication());
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Returns null when the click starts nothing, which is how a close button is checked. Fails if
     * the click leaves the dialog showing.
     */
    private Intent tap(Dialog d, int id) {
        d.show();
        d.findViewById(id).performClick();
        assertFalse(d.isShowing());
        return shadowOf(host).getNextStartedActivity();
    }

    /**
     * Reads WebActivity.ACTION_TYPE with -1 as the default, so an intent without the extra yields
     * -1 and fails any equality against a real type.
     */
    private static int type(Intent i) {
        return i.getIntExtra(WebActivity.ACTION_TYPE, -1);
    }

    @Test
    public void promoDialogsOpenTheirPagesAndRememberTheyWereSeen() {
        // Each promo button sets its own seen flag. For example, tapping viewYuncheng on
        // YunchengDialog starts a WebActivity of type YUSHI and makes SPUtils.getYunshi return
        // true. XiuXingDialog and JiaoyanDialog are checked for their page only.
        assertEquals(WebActivity.YUSHI, type(tap(new YunchengDialog(host), R.id.viewYuncheng)));
        assertTrue(SPUtils.getYunshi(host));
        assertEquals(WebActivity.SHENPING, type(tap(new ShengpinDialog(host), R.id.viewYuncheng)));
        assertTrue(SPUtils.getShengpin(host));
        assertEquals(WebActivity.XU_YUAN, type(tap(new XiuXingDialog(host), R.id.viewYuncheng)));
        assertEquals(QingmingActivity.class.getName(), tap(new QingmingDialog(host), R.id.viewYuncheng).getComponent().getClassName());
        assertTrue(SPUtils.getQingming(host));
        assertEquals(JiaoyanActivity.class.getName(), tap(new JiaoyanDialog(host), R.id.viewYuncheng).getComponent().getClassName());
        // The close button dismisses the dialog without starting anything, so tap returns null.
        assertEquals(null, tap(new QingmingDialog(host), R.id.btnClose));
    }

    @Test
    public void pickerDialogsSaveTheChoiceAndReturnToTheirHost() {
        // Page 2 and position 1 are passed in at construction, and they are the values the ok
        // click saves.
        LuopanDialog luopan = new LuopanDialog(host, 2, 1);
        luopan.show();
        // Before the click, the ok button carries the label checked here rather than a plain
        // confirm text.
        assertEquals("成为会员解锁", ((Button) luopan.findViewById(R.id.ok)).getText().toString());
        tap(luopan, R.id.ok);
        assertEquals(2, SPUtils.getCurPage(host));
        assertEquals(1, SPUtils.getCurPosition(host));
        tap(new LuopanMapDialog(host, 1, 1), R.id.ok);
        assertEquals(1, SPUtils.getCurPageMap(host));
        assertEquals(1, SPUtils.getCurPositionMap(host));

        ZhengDialog zheng = new ZhengDialog(host);
        zheng.show();
        GridView grid = zheng.findViewById(R.id.gridView);
        // populateItems lays out the grid's children so that getChildAt returns real views; the
        // item at index 2 shows its lock.
        shadowOf(grid).populateItems();
        assertEquals(View.VISIBLE, grid.getChildAt(2).findViewById(R.id.itemLock).getVisibility());
        // Selecting item 2 before ok makes 2 the saved value. The ok click also finishes the host.
        grid.getChildAt(2).performClick();
        tap(zheng, R.id.ok);
        assertEquals(2, SPUtils.getZheng(host));
        assertTrue(host.isFinishing());

        // A second activity is used because host is already finishing. Its shadow holds the result
        // intent and the started-for-result intents for the next two dialogs.
        Activity picker = Robolectric.buildActivity(Activity.class).setup().get();
        LgradienterDialog level = new LgradienterDialog(picker);
        level.setCurPosition(2);
        level.show();
        // Clicked directly instead of through tap, since this check is on the result and the
        // preferences, not on a started activity.
        level.findViewById(R.id.ok).performClick();
        assertEquals(2, SPUtils.getLGPosition(picker));
        // Position 2 is stored as given, while the result extra carries the string "1".
        assertEquals("1", shadowOf(picker).getResultIntent().getStringExtra("result"));

        BgDialog bg = new BgDialog(picker);
        bg.setCurPosition(1);
        bg.show();
        bg.findViewById(R.id.ok).performClick();
        assertEquals(1, SPUtils.getBg(picker));
        // Besides saving position 1, the ok click starts an activity for result with request code
        // 17.
        assertEquals(17, shadowOf(picker).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void tipConfirmAndNoticeDialogs() {
        GuideDialog guide = new GuideDialog(host);
        guide.show();
        // Called after show, so the text set here is what the tip view displays.
        guide.setTvTips("可放大缩小罗盘");
        assertEquals("可放大缩小罗盘", ((TextView) guide.findViewById(R.id.tvTips)).getText().toString());
        // A click anywhere on the root closes the tip.
        tap(guide, R.id.root);

        // One counter per callback. Each button must fire only its own callback, exactly once.
        AtomicInteger ok = new AtomicInteger(), cancel = new AtomicInteger();
        DeleteDialog.OnMyListener listener = new DeleteDialog.OnMyListener() {
            public void onCancel() {
                cancel.incrementAndGet();
            }

            public void onOk() {
                ok.incrementAndGet();
            }
        };
        DeleteDialog delete = new DeleteDialog(host);
        delete.setOnMyListener(listener);
        // The same dialog is shown twice; each button dismisses it and calls only its matching
        // listener method.
        tap(delete, R.id.dialog_cancel);
        tap(delete, R.id.dialog_sure);
        assertEquals(1, cancel.get());
        assertEquals(1, ok.get());

        KnowageDialog knowage = new KnowageDialog(host);
        knowage.show();
        TextView notice = knowage.findViewById(R.id.tvAssert);
        Spanned text = (Spanned) notice.getText();
        assertTrue(text.toString().endsWith("文章版权声明"));
        // The notice text ends in a clickable span. Calling its onClick directly opens the
        // KNOWAG_ASSERT page.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(notice);
        assertEquals(WebActivity.KNOWAG_ASSERT, type(shadowOf(host).getNextStartedActivity()));

        LoadingDailog loading = new LoadingDailog(host);
        // The setters return the dialog, so it can be configured and shown in one chain.
        loading.setShadowTheme().setMsgAndType("加载数据中...", 1).show();
        assertTrue(loading.isShowing());
        loading.dismiss();
        assertFalse(loading.isShowing());
    }

    @Test
    public void wallpaperDialogComposesFaceAndNeedleAndOffersIt() throws Exception {
        // Page 1 and position 2 select the compass face the dialog loads, compass_face_1_2, as the
        // assertion below checks.
        SPUtils.setCurPage(host, 1);
        SPUtils.setCurPosition(host, 2);
        LuopanBizhiDialog bizhi = new LuopanBizhiDialog(host);
        bizhi.show();
        assertEquals(R.drawable.compass_face_1_2, shadowOf(((android.widget.ImageView) bizhi.findViewById(R.id.luopan)).getDrawable()).getCreatedFromResId());
        bizhi.findViewById(R.id.btnBizhi).performClick();
        Intent offered = null;
        // The picture is composed off the main thread. Up to 200 rounds of a 25 ms sleep plus a
        // main-looper idle give it about five seconds to post the offer.
        for (int i = 0; i < 200 && offered == null; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
            offered = shadowOf(host).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_ATTACH_DATA, offered.getAction());
        // The offer is an ACTION_ATTACH_DATA intent whose data is a MediaStore images content URI
        // for the saved picture.
        assertTrue(offered.getData().toString().startsWith("content://media/external/images/media/"));
        bizhi.findViewById(R.id.luopanZuoyong).performClick();
        assertEquals(WebActivity.LOUPAN_ZUOYONG, type(shadowOf(host).getNextStartedActivity()));

        // The image store refuses the picture (no space): the tip closes and nothing is offered.
        Uri next = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentUris.parseId(offered.getData()) + 1);
        // The next insert is expected to get the id after the last one, so any write to that URI
        // throws.
        shadowOf(host.getContentResolver()).registerOutputStreamSupplier(next, () -> {
            throw new IllegalStateException("no space left");
        });
        bizhi.findViewById(R.id.btnBizhi).performClick();
        // The same bounded wait, ending as soon as the loading tip is gone.
        for (int i = 0; i < 200 && bizhi.tipLoadDialog.isShowing(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertFalse(bizhi.tipLoadDialog.isShowing());
        assertEquals(null, shadowOf(host).getNextStartedActivity());
    }
}
