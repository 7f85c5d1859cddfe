/*
 * Checks the multi-day forecast screen, which shows days five to a page and flips between pages
 * with left and right arrows. The enabled state and background drawable of each arrow follow the
 * current page. One test feeds seven days through the "data" extra and the other feeds none.
 */
package com.sybelia.weather;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sybelia.R;
import com.sybelia.entity.EverydayVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoreWeatherActivityTest {

    /**
     * Returns the resource id the view's background drawable was created from, so a test can tell
     * which arrow image is showing.
     */
    private static int drawable(View v) {
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    @Test
    public void pagesFiveDaysEachAndArrowsFlip() {
        ArrayList<EverydayVo> days = new ArrayList<>();
        // Seven days at five per page make two pages, which is the "/2" total expected below.
        for (int i = 0; i < 7; i++) {
            EverydayVo day = new EverydayVo();
            day.setDateOfWeek("周" + i);
            day.setDate("12/1" + i);
            day.setIcon("qing");
            day.setIcon1("yewanyun");
            day.setWindDirCompass("东");
            days.add(day);
        }
        MoreWeatherActivity activity = Robolectric.buildActivity(MoreWeatherActivity.class,
                new Intent().putExtra("data", days)).setup().get();
        View left = activity.findViewById(R.id.btn_left), right = activity.findViewById(R.id.btn_right);
        TextView current = activity.findViewById(R.id.current_page);
        assertEquals("/2", ((TextView) activity.findViewById(R.id.count_page)).getText().toString());
        assertEquals("1", current.getText().toString());
        assertFalse(left.isEnabled());
        // On page 1 the disabled left arrow carries btn_left_on, and once it is enabled on page 2
        // it carries btn_left.
        assertEquals(R.drawable.btn_left_on, drawable(left));

        right.performClick();
        assertEquals("2", current.getText().toString());
        assertFalse(right.isEnabled());
        assertTrue(left.isEnabled());
        assertEquals(R.drawable.btn_left, drawable(left));
        // The displayed wind direction is the stored "东" with "风" appended.
        assertEquals("东风", ((TextView) activity.findViewById(R.id.wind_dir_compass)).getText().toString());

        left.performClick();
        assertEquals("1", current.getText().toString());
        assertTrue(right.isEnabled());
        assertEquals(R.drawable.btn_right, drawable(right));
    }

    @Test
    public void noDaysShowsToastAndDisablesArrows() {
        // The intent has no extras at all, so the "data" list is absent rather than empty.
        MoreWeatherActivity activity = Robolectric.buildActivity(MoreWeatherActivity.class).setup().get();
        assertEquals("暂无更多数据", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.findViewById(R.id.btn_left).isEnabled());
        assertFalse(activity.findViewById(R.id.btn_right).isEnabled());
    }
}
