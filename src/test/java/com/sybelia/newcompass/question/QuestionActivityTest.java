/*
 * Covers the question screen's two tabs, all questions and bought questions, with a stub server as
 * the HTTP proxy and the shared until wait. init builds the activity, and tabs takes both
 * fragments from the pager adapter and blocks until each has finished its first load. tabs runs
 * again after recreate because the activity and fragments are new. Payment tests create an order
 * from a row's pay button and feed a WeChat PayResp to WXPayEntryActivity to drive confirmation.
 * Where a purchase must succeed, the question is first marked paid in the stub for the user that
 * signIn registers.
 */
package com.sybelia.newcompass.question;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sybelia.newcompass.R;
import com.sybelia.newcompass.SevenUtils;
import com.sybelia.newcompass.pay.VipPayDialog;
import com.sybelia.newcompass.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.valsanor.mylogin.Constant;
import com.valsanor.mylogin.data.api.UserHttpApi;
import com.valsanor.mylogin.data.bean.MyApiResult;
import com.valsanor.mylogin.data.bean.User;
import com.valsanor.mylogin.data.bean.UserInfo;
import com.valsanor.mylogin.utils.PhoneUtil;
import com.valsanor.mylogin.utils.UserUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import server.KnowageApi;
import server.StubServer;

import static com.sybelia.newcompass.knowage.KnowageSortFragmentTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class QuestionActivityTest {
    /**
     * Kept so that tests can recreate or tear down the activity; tabs rereads activity and both
     * fragments from it.
     */
    ActivityController<QuestionActivity> controller;
    QuestionActivity activity;
    AllQuestionFragment all;
    PayQuestionFragment bought;

    @Before
    public void init() throws Exception {
        SevenUtils.init(RuntimeEnvironment.getApplication());
        StubServer.startAsProxy();
        // fragment is static and outlives a single test, so it is cleared before a new activity is
        // built.
        PayQuestionFragment.fragment = null;
        controller = Robolectric.buildActivity(QuestionActivity.class).setup();
        tabs();
    }

    void tabs() throws Exception {
        activity = controller.get();
        ViewPager pager = activity.findViewById(R.id.pager);
        // instantiateItem returns the pager's fragment for each page index: 0 for all questions
        // and 1 for bought ones.
        all = (AllQuestionFragment) pager.getAdapter().instantiateItem(pager, 0);
        bought = (PayQuestionFragment) pager.getAdapter().instantiateItem(pager, 1);
        // isRequesEnd is set when a tab's request finishes, even a failed one, so this wait also
        // covers loads that return nothing.
        until(() -> all.contentList != null && all.isRequesEnd && bought.isRequesEnd);
    }

    /** The guest the screens registered, saved as a signed-in user (as LuoPanInfoActivity does). */
    static User signIn() throws Exception {
        // The callback runs when the request returns, and the reference carries the user out to
        // the waiting test thread.
        AtomicReference<User> user = new AtomicReference<>();
        UserHttpApi.registerGust(RuntimeEnvironment.getApplication(), Constant.appKey,
                PhoneUtil.getUdid(RuntimeEnvironment.getApplication()),
                (url, state, result, extra) -> user.set((User) ((MyApiResult) result).getResult()));
        until(() -> user.get() != null);
        UserInfo info = new UserInfo();
        info.setUser(user.get());
        // Stored so that the screens see a signed-in user, whose id setPaid is later given.
        UserUtil.getInstance().saveUserInfo(info, RuntimeEnvironment.getApplication());
        return user.get();
    }

    /**
     * Builds a new view for position i on each call, so it always reflects the current state of
     * that row's data.
     */
    View row(int i) {
        return all.mListViewContent.getAdapter().getView(i, null, all.mListViewContent);
    }

    @Test
    public void categoriesQuestionsFreeAnswerAndSelectedMark() throws Exception {
        // The stub returns 3 categories, with 3 questions in the first one.
        assertEquals(3, all.mListViewTitle.getAdapter().getCount());
        assertEquals(3, all.contentList.size());
        View free = row(0);
        // Row 0 is free, and its answer stays hidden until btnFreeResult is clicked. Row 1 shows a
        // pay button instead.
        assertEquals(View.GONE, free.findViewById(R.id.tvContent).getVisibility());
        free.findViewById(R.id.btnFreeResult).performClick();
        assertEquals(View.VISIBLE, free.findViewById(R.id.tvContent).getVisibility());
        assertTrue(((TextView) free.findViewById(R.id.tvContent)).getText().toString().startsWith("今年上半年宜守"));
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.btnPay).getVisibility());

        // Picking category 1 highlights it and reloads the questions; that category has 2.
        all.mListViewTitle.performItemClick(null, 1, 1);
        assertEquals(1, all.mQuestionTitleAdapter.selectedPosition);
        until(() -> all.isRequesEnd && all.contentList.size() == 2);
        assertEquals("近期桃花运如何", all.contentList.get(0).getTitle());
    }

    @Test
    public void listsLoadAgainAfterAFailedSignInAndLeavingWhileLoadingIsSafe() throws Exception {
        String port = System.getProperty("http.proxyPort");
        // Moving the proxy away from the stub makes the following requests fail, and both tabs
        // must still mark their requests ended.
        System.setProperty("http.proxyPort", "9");
        try {
            all.mListViewTitle.performItemClick(null, 1, 1);
            bought.doLoadList2();
            until(() -> all.isRequesEnd && bought.isRequesEnd);
            // With the stub back, the same category loads normally, so a failed request leaves
            // nothing that blocks a retry.
            System.setProperty("http.proxyPort", port);
            all.mListViewTitle.performItemClick(null, 1, 1);
            until(() -> all.isRequesEnd && all.contentList.size() == 2);

            System.setProperty("http.proxyPort", "9");
            all.mListViewTitle.performItemClick(null, 0, 0);
            bought.doLoadList2();
            // The activity is destroyed while both loads are pending; the wait checks that they
            // still end without throwing.
            controller.pause().stop().destroy();
            until(() -> all.isRequesEnd && bought.isRequesEnd);
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }

    @Test
    public void afterTurningTheScreenAConfirmedPaymentRefreshesTheBoughtTab() throws Exception {
        // Simulates a configuration change. tabs then reads the new activity and fragments, whose
        // bought list starts hidden.
        controller.recreate();
        tabs();
        assertEquals(View.GONE, bought.listView.getVisibility());
        row(1).findViewById(R.id.btnPay).performClick();
        VipPayDialog pay = (VipPayDialog) ShadowDialog.getLatestDialog();
        pay.findViewById(R.id.llWeixing).performClick();
        pay.mTvOk.performClick();
        // Clicking ok with WeChat selected requests an order; a non-null orderBean means the order
        // arrived.
        until(() -> all.mQuestionContentAdapter.orderBean != null);
        // The stub now reports row 1's question as paid for the signed-in user, so the check after
        // the OK response succeeds.
        KnowageApi.setPaid(signIn().getUserid(), all.contentList.get(1).getId());
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // An ERR_OK response leads to the bought tab reloading with its list visible and row 1
        // marked paid.
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(resp);
        until(() -> bought.isRequesEnd && bought.listView.getVisibility() == View.VISIBLE);
        assertEquals(1, all.contentList.get(1).getPayStatus());
    }

    @Test
    public void paidQuestionMakesOrdersButPaymentEndsUnpaid() throws Exception {
        row(1).findViewById(R.id.btnPay).performClick();
        VipPayDialog pay = (VipPayDialog) ShadowDialog.getLatestDialog();
        // Row 1's price appears as the dialog title.
        assertEquals("¥6.0", pay.mTvTitle.getText().toString());
        pay.findViewById(R.id.llAlipay).performClick();
        pay.mTvOk.performClick();
        // The Alipay path ends in the failure toast, and the question stays unpaid.
        until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, all.contentList.get(1).getPayStatus());

        row(1).findViewById(R.id.btnPay).performClick();
        pay = (VipPayDialog) ShadowDialog.getLatestDialog();
        pay.findViewById(R.id.llWeixing).performClick();
        pay.mTvOk.performClick();
        // Waits until the order also carries a nonce string, not only until an order object
        // exists.
        until(() -> all.mQuestionContentAdapter.orderBean != null && all.mQuestionContentAdapter.orderBean.getNoncestr() != null);
        // WeChat reports the payment done; the server still finds the order unpaid.
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(resp);
        until(() -> "订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, all.contentList.get(1).getPayStatus());
        // A new row view shows the answer still hidden.
        assertEquals(View.GONE, row(1).findViewById(R.id.tvContent).getVisibility());
    }

    @Test
    public void boughtTabShowsEmptyImageThenPurchases() throws Exception {
        // With no purchases, the bought tab shows the empty image and hides the list.
        assertEquals(View.VISIBLE, bought.imgNoPay.getVisibility());
        assertEquals(View.GONE, bought.listView.getVisibility());

        // Question 2 is marked paid for the signed-in user before the reload.
        KnowageApi.setPaid(signIn().getUserid(), 2);
        bought.doLoadList2();
        until(() -> bought.isRequesEnd && bought.listView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, bought.imgNoPay.getVisibility());
        // The first purchase row shows the bought question's title and the start of its answer.
        View paid = bought.listView.getAdapter().getView(0, null, bought.listView);
        assertEquals("我适合创业吗", ((TextView) paid.findViewById(R.id.tvTitle)).getText().toString());
        assertTrue(((TextView) paid.findViewById(R.id.tvContent)).getText().toString().startsWith("你行事果断"));
    }
}
