/*
 * Plain JUnit checks, run without Robolectric, of CalendarUtil's day-page list, its static date
 * helpers and TimeUtil's day count. getCurrentPageData returns a list read by position, so the
 * tests pin what each slot holds for known dates. The dates cover lunar new year, a leap month and
 * both ends of the range.
 */
package com.welvador.chinacalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welvador.chinacalendar.utils.CalendarUtil;
import com.welvador.chinacalendar.utils.ConstellationUtils;
import com.welvador.chinacalendar.utils.TimeUtil;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;

public class CalendarUtilTest {

    private final CalendarUtil util = new CalendarUtil();

    @Test
    public void dayPageEntriesOfAKnownDate() {
        // With 2 and a date string, the call describes that date in a list of 26 fixed slots.
        List<String> d = util.getCurrentPageData(2, "2015-04-09");
        assertEquals(26, d.size());
        assertEquals("2015年04月", d.get(0));
        assertEquals("April", d.get(1));
        assertEquals("09", d.get(2));
        assertEquals("二月廿一", d.get(3));
        assertEquals("乙未年", d.get(4));
        assertEquals("庚辰月", d.get(5));
        assertEquals("乙卯日", d.get(6));
        assertEquals("Thursday", d.get(7));
        assertEquals("星期四", d.get(8));
        assertEquals("2015", d.get(9));
        assertEquals("4", d.get(10));
        assertEquals("9", d.get(11));
        // 卯日青龙在寅：寅卯午未酉子为黄道
        assertEquals("吉 凶 吉 吉 凶 凶 吉 吉 凶 吉 凶 凶", d.get(12));
        // Slot 13 is a y/n flag: n here and on 2049-12-31, y on 2049-12-26.
        assertEquals("n", d.get(13));
        assertEquals("羊年", d.get(20));
        assertEquals("2015年04月09日", d.get(24));
        // the unpadded form AppContext builds gives the same day
        assertEquals(d, util.getCurrentPageData(2, "2015-4-9"));
        assertEquals("白羊座", ConstellationUtils.getConstellationName(4, 9));
        assertEquals("aries", ConstellationUtils.getConstellationIcon(4, 9));
    }

    @Test
    public void solarTermLunarNewYearAndLeapMonth() {
        assertEquals("清明", util.getCurrentPageData(2, "2015-4-5").get(15));
        List<String> eve = util.getCurrentPageData(2, "2015-02-18");
        List<String> newYear = util.getCurrentPageData(2, "2015-02-19");
        assertEquals("甲午年", eve.get(4));
        assertEquals("除夕", eve.get(17));
        assertEquals("乙未年", newYear.get(4));
        assertEquals("正月初一", newYear.get(3));
        assertEquals("春节", newYear.get(17));
        // 2017 has a leap sixth month. 2017-06-24 begins the ordinary sixth month and 2017-07-23
        // the leap one, which must carry the 闰 prefix.
        assertEquals("闰六月初一", util.getCurrentPageData(2, "2017-07-23").get(3));
        assertEquals("六月初一", util.getCurrentPageData(2, "2017-06-24").get(3));
    }

    @Test
    public void rangeEndsAndCalendarHelpers() {
        // Both range ends must still yield the full 26 slots.
        assertEquals(26, util.getCurrentPageData(2, "1970-01-01").size());
        assertEquals("元旦节", util.getCurrentPageData(2, "1970-01-01").get(16));
        List<String> last = util.getCurrentPageData(2, "2049-12-31");
        assertEquals("腊月初七", last.get(3));
        assertEquals("n", last.get(13));
        assertEquals("y", util.getCurrentPageData(2, "2049-12-26").get(13));
        // getInstance keeps the current time of day; only the date fields are set.
        Calendar cal = Calendar.getInstance();
        cal.set(2015, Calendar.FEBRUARY, 19);
        assertEquals("2015-02-19", CalendarUtil.getDay(cal));
        assertEquals("星期四", CalendarUtil.getWeek(cal));
        assertEquals("乙未年正月初一", CalendarUtil.getChinaDay(cal));
        CalendarUtil day = new CalendarUtil(cal);
        assertEquals("2015年02月19日", day.getDay());
        // 2015-02-19 is both the new year and a solar term, so the text must contain both names.
        assertTrue(day.getSolarOrFestival().contains("春节"));
        assertTrue(day.getSolarOrFestival().contains("雨水"));
        TimeZone zone = TimeZone.getDefault();
        // Berlin moves to summer time inside this span, so the two dates are only 47 hours apart.
        // The count must still be 2, with the boolean choosing the sign.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        try {
            // clocks go forward on 2015-03-29
            assertEquals(2, TimeUtil.getDaysFromA2B("2015-03-28", "2015-03-30", true));
            assertEquals(-2, TimeUtil.getDaysFromA2B("2015-03-28", "2015-03-30", false));
        } finally {
            // Restored so later tests in the same JVM see the original zone.
            TimeZone.setDefault(zone);
        }
    }
}
