/*
 * Robolectric tests for the tools tab, MainMore2Fragment, hosted on its own in a plain
 * FragmentActivity. openTab first sets CommonData.endTime, which decides whether tiles open
 * directly or sit behind a share, a rewarded video or a store rating. It then builds a fresh host
 * and fragment and keeps them in host and tab. tap clicks a tile and returns the activity it
 * started, or null when the tile is locked. comeBack pauses and resumes the host, which is when
 * the tab reads again the unlock flags that the locks leave in preferences.
 */
package com.sybelia.newcompass;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.sybelia.newcompass.dialog.VipOrAdDialog;
import com.sybelia.newcompass.question.QuestionActivity;
import com.sybelia.newcompass.web.BaguajinActivity;
import com.sybelia.newcompass.web.JiShenActivity;
import com.sybelia.newcompass.web.WebActivity;
import com.valsanor.CommonData;
import com.valsanor.dialog.FbDialog;
import com.valsanor.dialog.FbTucaoDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoreTabTest {
    /**
     * Both values are written to CommonData.endTime. GATES_ON puts the share and reward locks in
     * front of their tiles, and GATES_OFF lets those tiles open directly.
     */
    private static final String GATES_ON = "2020-1-1-00-00-00";
    private static final String GATES_OFF = "2037-1-1-00-00-00";
    private Context context;
    private ActivityController<FragmentActivity> host;
    private View tab;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    private void openTab(String gates) {
        CommonData.endTime = gates;
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        MainMore2Fragment fragment = new MainMore2Fragment();
        // commitNow attaches the fragment synchronously, so getView() on the next line already
        // returns its layout.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        tab = fragment.getView();
        // Lets anything the fragment posted while starting run before the first assert.
        ShadowLooper.idleMainLooper();
    }

    private Intent tap(int id) {
        tab.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        // Returns null when the click started nothing, as happens with a locked tile.
        return shadowOf(host.get()).getNextStartedActivity();
    }

    private void assertWeb(int type, Intent intent) {
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        // Minus one is the fallback when the extra is missing, so a missing page type fails the
        // comparison.
        assertEquals(type, intent.getIntExtra(WebActivity.ACTION_TYPE, -1));
    }

    private void comeBack() {
        // A pause followed by a resume is how a return from another app looks to the fragment, and
        // the unlock state is refreshed at that point.
        host.pause().resume();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void toolsTabOpensEachPageWithGatesOff() {
        openTab(GATES_OFF);
        // With the gates off, only the first free row shows; the second row and the knowledge view
        // stay hidden.
        assertEquals(View.GONE, tab.findViewById(R.id.llFreeRow2).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.viewKnowage).getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.llFreeRow1).getVisibility());
        assertWeb(WebActivity.FARM, tap(R.id.btnFarm));
        assertWeb(WebActivity.RAISE, tap(R.id.btnRaise));
        // This tile's page type is checked against the literal 36.
        assertWeb(36, tap(R.id.btnShuxianghehun));
        assertWeb(WebActivity.CALENDAR_TRANSFORM, tap(R.id.btnRilizhuanhuan));
        Intent jishen = tap(R.id.btnJianzhu);
        assertEquals(JiShenActivity.TYPE_JIANZHU, jishen.getStringExtra(JiShenActivity.ACTION_TYPE));
        assertEquals(BaiduAcitivity.class.getName(), tap(R.id.btnMap).getComponent().getClassName());
        assertEquals(QuestionActivity.class.getName(), tap(R.id.btnQuestion).getComponent().getClassName());

        // A stored count of 5 makes a freshly opened tab show the second free row and the fourth
        // unlock row.
        SPUtils.setHuaweiNum(context, 5);
        openTab(GATES_OFF);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.llFreeRow2).getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.llUnlockRow4).getVisibility());
    }

    @Test
    public void shareTileOpensTheBoardAndUnlocksOnReturn() {
        openTab(GATES_ON);
        // A locked tile opens nothing; instead it shows a toast and a share board.
        assertNull(tap(R.id.btnFarm));
        assertEquals("分享应用可以开锁幸运农场", ShadowToast.getTextOfLatestToast());
        AlertDialog board = (AlertDialog) ShadowDialog.getLatestDialog();
        // Choosing the first share target fails here, as the toast shows, and the lock icon stays.
        shadowOf(board).clickOnItem(0);
        ShadowLooper.idleMainLooper();
        assertEquals("WEIXIN 分享失败啦", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.imgLockFarm).getVisibility());
        comeBack();
        // The return alone sets the share flag and removes the lock, even though the share itself
        // failed.
        assertTrue(SPUtils.getShare(context));
        assertEquals(View.GONE, tab.findViewById(R.id.imgLockFarm).getVisibility());
        assertWeb(WebActivity.FARM, tap(R.id.btnFarm));
    }

    @Test
    public void rewardTileUnlocksWhenTheVideoFails() {
        openTab(GATES_ON);
        assertNull(tap(R.id.btnLove));
        // The reward tile shows VipOrAdDialog instead of opening its page.
        VipOrAdDialog dialog = (VipOrAdDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(SPUtils.getIsSuoOpenLove(context));
        // The video cannot play here, yet the tile's unlock flag is still set and the page then
        // opens.
        dialog.mBtnVideo.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(SPUtils.getIsSuoOpenLove(context));
        assertWeb(WebActivity.LOVE, tap(R.id.btnLove));
    }

    /**
     * Each call taps the tile again, so every rating starts from a fresh FbDialog. Stars count
     * from 1: a rating of n clicks child n-1 of llStars, and a rating of 0 clicks no star before
     * the rating button is pressed.
     */
    private FbDialog rate(int stars) {
        tap(R.id.btnBaguajin);
        FbDialog dialog = (FbDialog) ShadowDialog.getLatestDialog();
        assertEquals("到应用市场好评开锁", dialog.mTvTitle.getText().toString());
        if (stars > 0) {
            ((ViewGroup) dialog.findViewById(R.id.llStars)).getChildAt(stars - 1).performClick();
        }
        dialog.mBtnHaoping.performClick();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void baguajinAsksForARatingAndUnlocksOnReturn() {
        openTab(GATES_OFF);
        // With no star chosen, the only result is a toast asking for a rating.
        rate(0);
        assertEquals("请先打分", ShadowToast.getTextOfLatestToast());
        // Three stars lead to FbTucaoDialog rather than to the store.
        rate(3);
        assertTrue(ShadowDialog.getLatestDialog() instanceof FbTucaoDialog);
        rate(5);
        // Five stars open the app's store page through a market URI built from the package name.
        Intent market = shadowOf(host.get()).getNextStartedActivity();
        assertEquals("market://details?id=" + context.getPackageName(), market.getDataString());
        // Leaving for the store does not unlock anything yet; the lock goes away only after the
        // host resumes.
        assertFalse(SPUtils.getIsSuoOpenBaguajing(context));
        comeBack();
        assertEquals(View.GONE, tab.findViewById(R.id.imgLockBaguajing).getVisibility());
        assertEquals(BaguajinActivity.class.getName(), tap(R.id.btnBaguajin).getComponent().getClassName());
    }
}
