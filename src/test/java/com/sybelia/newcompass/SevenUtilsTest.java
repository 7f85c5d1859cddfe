/*
 * Robolectric tests of the static SevenUtils checks. These decide whether ads load, whether the
 * user counts as VIP, when the day counter opens, and when the SDK start in init2 may run. Their
 * state lives in shared preferences, CommonData.endTime and the ParamManager config map 295.
 * tearDown clears that map, and each test sets only what it needs.
 */
package com.sybelia.newcompass;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.valsanor.CommonData;
import com.valsanor.ParamManager;
import com.valsanor.mylogin.data.bean.User;
import com.valsanor.mylogin.data.bean.UserInfo;
import com.valsanor.mylogin.utils.UserUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SevenUtilsTest {
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private Application ctx;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        SevenUtils.init(ctx);
    }

    @After
    public void tearDown() {
        // The map is shared through the ParamManager singleton, so a channelIsOpen value left here
        // would change later tests.
        ParamManager.getInstance().getSetAd(ctx, 295).clear();
    }

    @Test
    public void isloadFollowsTheDayRuleUnlessTheConfigSaysOtherwise() {
        // With the default end time the result is 1.
        assertEquals("1", SevenUtils.isload(ctx));
        CommonData.endTime = "2037-1-1-00-00-00";
        // With an end time not yet reached, the result is 2 and isEndDay is false.
        assertEquals("2", SevenUtils.isload(ctx));
        assertFalse(SevenUtils.isEndDay(ctx));
        ParamManager.getInstance().getSetAd(ctx, 295).put("channelIsOpen", "3");
        // A channelIsOpen value in config 295 is returned as is, overriding the day rule.
        assertEquals("3", SevenUtils.isload(ctx));
    }

    @Test
    public void isVipByPaidTimeOrByTheStoredUser() {
        assertFalse(SevenUtils.isVip(ctx));
        SPUtils.setRespErrCode(ctx, 0);
        // The paid time is stored as a millisecond string two days back, so a frame of 30 still
        // covers now and a frame of 1 does not.
        SPUtils.setVipTime(ctx, "" + (System.currentTimeMillis() - 2 * DAY));
        SPUtils.setVipTimeFrame(ctx, "30");
        assertTrue(SevenUtils.isVip(ctx));
        SPUtils.setVipTimeFrame(ctx, "1");
        assertFalse(SevenUtils.isVip(ctx));

        // Once the paid frame has run out, a stored user with isVip set to 1 counts only while
        // vipEndTime is ahead of now.
        User user = new User();
        user.setIsVip(1);
        user.setVipEndTime(new Date(System.currentTimeMillis() + DAY));
        UserInfo info = new UserInfo();
        info.setUser(user);
        UserUtil.getInstance().saveUserInfo(info, ctx);
        assertTrue(SevenUtils.isVip(ctx));
        user.setVipEndTime(new Date(System.currentTimeMillis() - DAY));
        UserUtil.getInstance().saveUserInfo(info, ctx);
        assertFalse(SevenUtils.isVip(ctx));
    }

    @Test
    public void dayCounterOpensAfterTheFourthDay() {
        // Two calls on the same first day stay closed and leave the day count at 1.
        assertFalse(SevenUtils.isBaiduAdShow(ctx));
        assertFalse(SevenUtils.isBaiduAdShow(ctx));
        assertEquals(1, SPUtils.getHuaweiNum(ctx));
        for (int day = 2; day <= 4; day++) {
            // The time is in seconds and one second more than a day ago, so each isHuaweiShow call
            // sees a new day and raises the count. Days 2 and 3 stay closed, and day 4 opens.
            long yesterday = System.currentTimeMillis() / 1000 - 24 * 60 * 60 - 1;
            SPUtils.setHuaweiTime(ctx, "" + yesterday);
            boolean open = SevenUtils.isHuaweiShow(ctx);
            assertEquals(day > 3, open);
        }
        assertTrue(SevenUtils.isBaiduAdShow(ctx));
    }

    @Test
    public void consentFlagIsStoredAndTheSdksWaitForIt() {
        assertFalse(com.valsanor.utils.SPUtils.getXieyi(ctx));
        // The end day is long past, yet nothing starts before the agreement.
        SevenUtils.isInit2 = false;
        // With no agreement stored, init2 returns without setting isInit2.
        SevenUtils.init2(ctx);
        assertFalse(SevenUtils.isInit2);
        com.valsanor.utils.SPUtils.saveXieyi(ctx, true);
        assertTrue(com.valsanor.utils.SPUtils.getXieyi(ctx));
        SevenUtils.init2(ctx);
        assertTrue(SevenUtils.isInit2);
    }
}
