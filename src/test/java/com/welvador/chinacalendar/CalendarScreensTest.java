/*
 * Covers the secondary calendar screens: the in-app browser opened from the main menu, the
 * four-page guide, the share screen and the push receiver. Browser and receiver checks follow each
 * started intent into the next screen. Sharing is checked through its failure path, which closes
 * the share dialog and shows "分享失败" once the looper is idled. The share screen also leaves its
 * text on the clipboard.
 */
package com.welvador.chinacalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvador.chinacalendar.display.activity.BrowserActivity;
import com.welvador.chinacalendar.display.activity.GuiderActivity;
import com.welvador.chinacalendar.display.activity.MainActivity;
import com.welvador.chinacalendar.display.activity.ShareActivity;
import com.welvador.chinacalendar.display.widget.DirectionalViewPager;
import com.welvador.chinacalendar.receiver.JpushReceiver;
import com.welvador.hlwnl2.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import cn.jpush.android.api.JPushInterface;

@RunWith(RobolectricTestRunner.class)
public class CalendarScreensTest {

    @Test
    public void menuBrowserOpensHomeAndNavigates() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The menu button sits on the current day page, so that page is fetched from the adapter
        // before the click.
        DirectionalViewPager pager = (DirectionalViewPager) main.findViewById(R.id.main_viewpager);
        ((View) pager.getAdapter().instantiateItem((ViewGroup) pager, pager.getCurrentItem()))
                .findViewById(R.id.topbar_iv_menu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.menubtn_browser).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), intent.getComponent().getClassName());

        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        WebView web = browser.findViewById(R.id.browser_webview);
        ShadowWebView shadow = shadowOf(web);
        // The browser loads its home address at start, and the chrome client's title callback
        // writes browser_title.
        assertEquals("http://m.wzdhz.com/", shadow.getLastLoadedUrl());
        shadow.getWebChromeClient().onReceivedTitle(web, "网址导航");
        assertEquals("网址导航", ((TextView) browser.findViewById(R.id.browser_title)).getText().toString());

        // Calling the client's shouldOverrideUrlLoading directly makes the WebView load the link
        // itself, so the last loaded URL changes to it.
        shadow.getWebViewClient().shouldOverrideUrlLoading(web, "http://m.wzdhz.com/news.html");
        assertEquals("http://m.wzdhz.com/news.html", shadow.getLastLoadedUrl());
        // Two history entries are pushed so that going back has somewhere to go.
        shadow.pushEntryToHistory("http://m.wzdhz.com/");
        shadow.pushEntryToHistory("http://m.wzdhz.com/news.html");
        browser.findViewById(R.id.browser_btngoback).performClick();
        // Back, forward and refresh each map to one WebView call, which the shadow counts once.
        // Stop is clicked without an assertion.
        assertEquals(1, shadow.getGoBackInvocations());
        assertEquals("推荐阅读", ((TextView) browser.findViewById(R.id.browser_title)).getText().toString());
        browser.findViewById(R.id.browser_btngoforward).performClick();
        assertEquals(1, shadow.getGoForwardInvocations());
        browser.findViewById(R.id.browser_btnrefresh).performClick();
        assertEquals(1, shadow.getReloadInvocations());
        browser.findViewById(R.id.browser_btnstop).performClick();
        // Home loads the start address again.
        browser.findViewById(R.id.browser_btnhome).performClick();
        assertEquals("http://m.wzdhz.com/", shadow.getLastLoadedUrl());
        browser.findViewById(R.id.browser_iv_share).performClick();
        android.app.Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.sharebtn_qq).performClick();
        // The share button closes the dialog at once, but the failure toast appears only after the
        // main looper is idled.
        assertFalse(share.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        browser.findViewById(R.id.browser_iv_back).performClick();
        assertTrue(browser.isFinishing());
    }

    @Test
    public void guidePagesThroughFourImagesAndTheLastButtonCloses() {
        GuiderActivity guide = Robolectric.buildActivity(GuiderActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.guider_layout_viewpager);
        LinearLayout dots = guide.findViewById(R.id.guider_layout_points);
        assertEquals(4, pager.getAdapter().getCount());
        // The current page's dot is disabled and the other dots are enabled, so clicking dot 2
        // pages the pager there and moves the disabled state to that dot.
        assertFalse(dots.getChildAt(0).isEnabled());
        dots.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        assertFalse(dots.getChildAt(2).isEnabled());
        assertTrue(dots.getChildAt(0).isEnabled());

        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        // On the last page the dots are hidden with INVISIBLE, which keeps their space in the
        // layout.
        assertEquals(View.INVISIBLE, dots.getVisibility());
        // ViewPager keeps neighbouring pages as children whose order does not follow their
        // positions, so the last page is found as the child whose close button is visible.
        View last = pager.getChildAt(pager.getChildCount() - 1);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).findViewById(R.id.guider_layout_item_btn).getVisibility() == View.VISIBLE) {
                last = pager.getChildAt(i);
            }
        }
        // The fourth page shows guide_3, so the image resources count from 0.
        assertEquals(R.drawable.guide_3, shadowOf(((ImageView) last.findViewById(R.id.guider_layout_item_img))
                .getDrawable()).getCreatedFromResId());
        last.findViewById(R.id.guider_layout_item_btn).performClick();
        assertTrue(guide.isFinishing());
    }

    @Test
    public void shareScreenShowsTheTextAndPictureAndCopiesTheText() throws Exception {
        // A 46 by 64 JPEG is written to the cache directory so the share screen has a real file to
        // decode from share_picpath.
        File pic = new File(RuntimeEnvironment.getApplication().getCacheDir(), "share.jpg");
        try (FileOutputStream out = new FileOutputStream(pic)) {
            Bitmap.createBitmap(46, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, new Intent()
                .putExtra("share_content", "今日宜嫁娶").putExtra("share_picpath", pic.getPath())).setup().get();
        assertEquals("今日宜嫁娶", ((EditText) share.findViewById(R.id.share_edt_content)).getText().toString());
        assertNotNull(((ImageView) share.findViewById(R.id.share_iv_pic)).getDrawable());

        // Sharing copies the text to the clipboard, and the copy is checked even though the share
        // itself reports failure.
        share.findViewById(R.id.topbar_common_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sharebtn_weixin_session).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clip = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("今日宜嫁娶", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openedPushWithAUrlOpensTheCalendarWithIt() {
        Context app = RuntimeEnvironment.getApplication();
        // onReceive is called directly rather than through a broadcast, and the "url" field of the
        // JSON in EXTRA_EXTRA becomes the started intent's "url" extra.
        new JpushReceiver().onReceive(app, new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"url\":\"http://m.wzdhz.com/a.html\"}"));
        // The start is recorded on the application, the only context the receiver is given.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://m.wzdhz.com/a.html", intent.getStringExtra("url"));
    }
}
