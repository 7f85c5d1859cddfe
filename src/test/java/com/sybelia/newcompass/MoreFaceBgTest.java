/*
 * Robolectric tests for a dial-face picker and a background picker. Each test sets static state
 * first, because the activities read it during setup: CommonData.endTime, the stored page and
 * position, and LoanFragment.bgInt. Rows are made by calling the adapters' getView directly and
 * clicking the returned view. The face test covers paging, checked and locked marks, the face and
 * exit dialogs, and saving a choice. The background test covers consent, row binding, saving a row
 * and taking a picture from the image selector.
 */
package com.sybelia.newcompass;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.donkingliang.imageselector.ImageSelectorActivity;
import com.sybelia.newcompass.dialog.BgDialog;
import com.sybelia.newcompass.dialog.LuopanDialog;
import com.sybelia.newcompass.dialog.ZhengDialog;
import com.valsanor.CommonData;
import com.valsanor.MyBackDialog;
import com.valsanor.MyXieyiDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoreFaceBgTest {
    /**
     * Statics keep their values across tests in the same run, so each test assigns
     * CommonData.endTime itself.
     */
    private static final String GATES_ON = "2020-1-1-00-00-00";
    private static final String GATES_OFF = "2037-1-1-00-00-00";
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void faceIsPagedLockedChosenAndLeftThroughTheExitDialog() {
        CommonData.endTime = GATES_ON;
        SPUtils.setCurPage(context, 1);
        // Stored before setup, so the checked mark must land on item 2 of page 1.
        SPUtils.setCurPosition(context, 2);
        MoreLuopanActivity activity = Robolectric.buildActivity(MoreLuopanActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.vd);
        // One pager page per entry of MyDatas.myIcons.
        assertEquals(MyDatas.myIcons.length, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        assertEquals("会员专享", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        pager.setCurrentItem(1);
        assertEquals("免费", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        GridView page1 = (GridView) pager.getChildAt(1);
        assertEquals(2, page1.getNumColumns());
        // With a null convertView each call builds a fresh row. Only the stored position on the
        // stored page shows the check.
        assertEquals(View.VISIBLE, page1.getAdapter().getView(2, null, page1).findViewById(R.id.iconChecked).getVisibility());
        assertEquals(View.GONE, page1.getAdapter().getView(1, null, page1).findViewById(R.id.iconChecked).getVisibility());
        GridView page2 = (GridView) pager.getChildAt(2);
        // Items on page 2 show the lock, and items on page 1 do not.
        assertEquals(View.VISIBLE, page2.getAdapter().getView(0, null, page2).findViewById(R.id.itemLock).getVisibility());
        assertEquals(View.GONE, page1.getAdapter().getView(0, null, page1).findViewById(R.id.itemLock).getVisibility());

        activity.findViewById(R.id.btnZheng).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ZhengDialog);
        activity.onBackPressed();
        // Back does not finish at once: it opens an exit dialog, and only its OK finishes.
        MyBackDialog exit = (MyBackDialog) ShadowDialog.getLatestDialog();
        assertFalse(activity.isFinishing());
        exit.mTvOK.performClick();
        assertTrue(activity.isFinishing());

        activity = Robolectric.buildActivity(MoreLuopanActivity.class).setup().get();
        pager = activity.findViewById(R.id.vd);
        GridView page0 = (GridView) pager.getChildAt(0);
        // A fresh screen: picking item 3 on page 0 and confirming must store page 0, position 3
        // and finish.
        page0.getAdapter().getView(3, null, page0).performClick();
        LuopanDialog dialog = (LuopanDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ok).performClick();
        assertEquals(0, SPUtils.getCurPage(context));
        assertEquals(3, SPUtils.getCurPosition(context));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backgroundListAsksConsentSavesARowAndTakesAPicture() {
        CommonData.endTime = GATES_OFF;
        // Set before setup so that row 2 comes up checked.
        LoanFragment.bgInt = 2;
        BgActivity activity = Robolectric.buildActivity(BgActivity.class).setup().get();
        MyXieyiDialog consent = (MyXieyiDialog) ShadowDialog.getLatestDialog();
        consent.mTvOK.performClick();
        // Consent is read through the other SPUtils class, hence the full name.
        assertTrue(com.valsanor.utils.SPUtils.getXieyi(activity));
        // Accepting consent requests a permission with request code 1024.
        assertEquals(1024, shadowOf(activity).getLastRequestedPermission().requestCode);

        ListView list = activity.findViewById(R.id.listView);
        assertEquals(MyDatas.bg_icons.length, list.getAdapter().getCount());
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("古木", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertTrue(((CheckBox) row.findViewById(R.id.checkbox)).isChecked());
        Dialog before = ShadowDialog.getLatestDialog();
        // Rebinding a recycled row for another position must not open a dialog; only a click does.
        list.getAdapter().getView(0, row, list);
        assertEquals(before, ShadowDialog.getLatestDialog());

        list.getAdapter().getView(3, null, list).performClick();
        BgDialog dialog = (BgDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ok).performClick();
        assertEquals(3, SPUtils.getBg(activity));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Confirming row 3 stores background 3 and returns RESULT_OK with the extra "result" set
        // to "1".
        assertEquals("1", shadowOf(activity).getResultIntent().getStringExtra("result"));

        activity = Robolectric.buildActivity(BgActivity.class).setup().get();
        list = activity.findViewById(R.id.listView);
        // Row 1 leads, after OK, to the image selector instead of saving a stored background.
        list.getAdapter().getView(1, null, list).performClick();
        ((BgDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.ok).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ImageSelectorActivity.class.getName(), picker.intent.getComponent().getClassName());
        ArrayList<String> picked = new ArrayList<>();
        picked.add("/sdcard/DCIM/own.jpg");
        // The selector's answer carries the chosen paths in the "select_result" list.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        assertEquals("/sdcard/DCIM/own.jpg", SPUtils.getImageUrl(activity));
        // Taking a picture stores its path and sets bgInt to 1, then shows a toast and finishes.
        assertEquals(1, LoanFragment.bgInt);
        assertEquals("成功设置自定义背景图", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
