/*
 * Checks the state AppContext builds when Robolectric creates the application: an open almanac
 * database with its info and base tables filled, and mModelYijis holding YiJiModel entries running
 * from today to the last day of the year.
 */
package com.welvador.chinacalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.text.format.Time;

import com.welvador.chinacalendar.app.AppContext;
import com.welvador.chinacalendar.model.YiJiModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AlmanacDataTest {

    @Test
    public void appOpensTheAlmanacAndPreparesTheRestOfTheYear() {
        AppContext app = (AppContext) RuntimeEnvironment.getApplication();
        // Dates are stored without zero padding, as in this key, and columns are read by position
        // 2, 3 and 6, so a change in the table's column order breaks these reads.
        Cursor info = app.mDatabase.rawQuery("select * from almanac_info where date = ?", new String[]{"2015-4-9"});
        assertTrue(info.moveToFirst());
        assertTrue(info.getString(2).contains("祭祀"));
        assertTrue(info.getString(3).contains("嫁娶"));
        assertEquals("门碓磨 外正东", info.getString(6));
        info.close();
        Cursor base = app.mDatabase.rawQuery("select count(*) from almanac_base", null);
        base.moveToFirst();
        assertEquals(720, base.getInt(0));
        base.close();

        Time today = new Time("GMT+8");
        today.setToNow();
        YiJiModel first = app.mModelYijis.get(0);
        // Time's month is zero-based, so one is added, and neither month nor day is padded, which
        // matches getDate's format in the GMT+8 zone.
        assertEquals(today.year + "-" + (today.month + 1) + "-" + today.monthDay, first.getDate());
        assertFalse(first.getYi().isEmpty());
        YiJiModel last = app.mModelYijis.get(app.mModelYijis.size() - 1);
        assertEquals(today.year + "-12-31", last.getDate());
    }
}
