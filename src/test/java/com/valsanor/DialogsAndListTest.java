/*
 * Exercises the shared dialogs, the pull-to-refresh list and the stored user and city. Each test
 * runs against a plain Activity that is built and passed to SevenUtils.init before every test. The
 * dialogs are driven through their exposed button fields and the list through raw touch events
 * sent to onTouchEvent. The user data is written through UserUtil and read back through SPHelper,
 * UserUtil and MyUserManager, so these must agree on what is stored.
 */
package com.valsanor;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.sybelia.newcompass.SevenUtils;
import com.valsanor.list.XListView;
import com.valsanor.mylogin.MyUserManager;
import com.valsanor.mylogin.data.bean.User;
import com.valsanor.mylogin.data.bean.UserInfo;
import com.valsanor.mylogin.data.shared.SPHelper;
import com.valsanor.mylogin.utils.UserUtil;
import com.valsanor.utils.CommonUtils;
import com.valsanor.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DialogsAndListTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SevenUtils.init(activity);
    }

    @Test
    public void consentDialogOkSavesConsentAndCancelDoesNot() {
        MyXieyiDialog dialog = CommonUtils.getMyXieyiDialog(activity, "291", false);
        assertTrue(dialog.isShowing());
        dialog.mTvCancel.performClick();
        assertFalse(dialog.isShowing());
        assertFalse(SPUtils.getXieyi(activity));

        dialog = CommonUtils.getMyXieyiDialog(activity, "291", false);
        dialog.mTvOK.performClick();
        assertFalse(dialog.isShowing());
        assertTrue(SPUtils.getXieyi(activity));
        // Once consent is saved, getMyXieyiDialog returns null instead of a dialog, so a caller
        // has to check for null.
        assertNull(CommonUtils.getMyXieyiDialog(activity, "291", false));
    }

    @Test
    public void backDialogOkFinishesOnlyWhenAdsAreOn() {
        MyBackDialog dialog = SevenUtils.showBack(activity);
        assertEquals(View.VISIBLE, dialog.mBtnClose.getVisibility());
        dialog.mTvOK.performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());

        // A new activity is needed because the first one is already finishing.
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        // CommonData.endTime is a static field and is never reset here, so it stays set for any
        // later test in the same process. With it set, the dialog hides its ad view and OK no
        // longer finishes the activity.
        CommonData.endTime = "2037-1-1-00-00-00";
        dialog = SevenUtils.showBack(other);
        assertEquals(View.GONE, dialog.getViewAd().getVisibility());
        dialog.mTvOK.performClick();
        assertFalse(dialog.isShowing());
        assertFalse(other.isFinishing());
    }

    @Test
    public void xListViewPullRefreshesAndFooterLoadsMore() {
        XListView list = new XListView(activity);
        final List<String> calls = new ArrayList<>();
        list.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                calls.add("refresh");
            }

            @Override
            public void onLoadMore() {
                calls.add("more");
            }
        });
        list.setPullLoadEnable(true);
        // Two data rows go in, and with pull-to-load enabled the adapter's last position is the
        // footer that is clicked below.
        ArrayAdapter<String> rows = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, Arrays.asList("a", "b"));
        list.setAdapter(rows);
        activity.setContentView(list);
        shadowOf(getMainLooper()).idle();

        // A 30-pixel pull stays under the refresh threshold, so no callback fires. The 300-pixel
        // pull that follows crosses it, and release calls onRefresh once.
        touch(list, MotionEvent.ACTION_DOWN, 100);
        touch(list, MotionEvent.ACTION_MOVE, 130);
        touch(list, MotionEvent.ACTION_UP, 130);
        assertTrue(calls.isEmpty());
        touch(list, MotionEvent.ACTION_DOWN, 100);
        touch(list, MotionEvent.ACTION_MOVE, 400);
        touch(list, MotionEvent.ACTION_UP, 400);
        assertEquals(Arrays.asList("refresh"), calls);
        // After stopRefresh and idling, the header at child 0 has collapsed back to a height of 0.
        list.stopRefresh();
        shadowOf(getMainLooper()).idle();
        assertEquals(0, list.getChildAt(0).getHeight());

        ListAdapter adapter = list.getAdapter();
        TextView footer = (TextView) adapter.getView(adapter.getCount() - 1, null, list);
        footer.performClick();
        assertEquals("正在加载...", footer.getText().toString());
        // Only a data-set change resets the footer to "查看更多". Until then it keeps its loading
        // text, and the next click fires onLoadMore again.
        rows.notifyDataSetChanged();
        assertEquals("查看更多", footer.getText().toString());
        footer.performClick();
        assertEquals(Arrays.asList("refresh", "more", "more"), calls);
    }

    /**
     * Each event has downTime and eventTime 0 and x 10. It is handed to onTouchEvent directly,
     * without dispatch, and then recycled back to the pool.
     */
    private static void touch(View v, int action, float y) {
        MotionEvent e = MotionEvent.obtain(0, 0, action, 10, y, 0);
        v.onTouchEvent(e);
        e.recycle();
    }

    @Test
    public void userAndCityRoundTrip() {
        // A fresh store still yields a non-null User, while isLogined stays false until the
        // UserInfo below is saved.
        assertNotNull(SPHelper.newInstance(activity).getUserInfo().getUser());
        assertFalse(MyUserManager.isLogined(activity));
        // The city is saved through a new UserUtil but read through getInstance, so it has to live
        // in storage rather than in the object.
        new UserUtil().saveCity("杭州", activity);
        assertEquals("杭州", UserUtil.getInstance().getCity(activity));

        User user = new User();
        user.setToken("t1");
        user.setUserid("u1");
        UserInfo info = new UserInfo();
        info.setUser(user);
        UserUtil.getInstance().saveUserInfo(info, activity);
        assertTrue(MyUserManager.isLogined(activity));
        assertEquals("u1", UserUtil.getInstance().getUser(activity).getUserid());
    }
}
