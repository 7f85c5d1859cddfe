/*
 * Drives YiJiActivity's keyword search under Robolectric: search() starts the activity, types the
 * keyword into the field and clicks the start button. The expected result count is not hard-coded
 * but counted from AppContext.mModelYijis, taking the entries whose getYi() contains the keyword,
 * and the list adapter must match it. Picking a result must finish the activity with RESULT_OK and
 * a zero-padded yyyy-MM-dd day. A blank keyword and a keyword that matches nothing are also
 * covered.
 */
package com.welvador.chinacalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.welvador.chinacalendar.app.AppContext;
import com.welvador.chinacalendar.display.activity.YiJiActivity;
import com.welvador.chinacalendar.model.YiJiModel;
import com.welvador.hlwnl2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class YiJiActivityTest {

    private YiJiActivity search(String keyword) {
        YiJiActivity activity = Robolectric.setupActivity(YiJiActivity.class);
        ((EditText) activity.findViewById(R.id.search_keyword)).setText(keyword);
        activity.findViewById(R.id.search_start).performClick();
        return activity;
    }

    @Test
    public void keywordListsMatchingDaysAndPickReturnsPaddedDay() {
        YiJiActivity activity = search("祭祀");
        ListView list = (ListView) activity.findViewById(R.id.search_result_listview);
        int expected = 0;
        YiJiModel firstMatch = null;
        // Counts matches and remembers the first one in list order, which is the entry position 0
        // should return.
        for (YiJiModel m : AppContext.getInstance().mModelYijis) {
            if (m.getYi().contains("祭祀")) {
                expected++;
                firstMatch = firstMatch == null ? m : firstMatch;
            }
        }
        // Guards against the data holding no match, which would make the count check pass on an
        // empty list.
        assertTrue(expected > 0);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(expected, list.getAdapter().getCount());

        list.performItemClick(null, 0, 0);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent data = shadowOf(activity).getResultIntent();
        String day = data.getStringExtra("name_select_day");
        // The day itself is the failure message, so a wrong format shows the actual string.
        assertTrue(day, day.matches("\\d{4}-\\d{2}-\\d{2}"));
        // substring(8) is the day-of-month part; parseInt drops the padding, so "09" becomes "9"
        // to compare with the unpadded getDay().
        assertEquals(firstMatch.getDay(), String.valueOf(Integer.parseInt(day.substring(8))));
    }

    @Test
    public void emptyKeywordAsksForOne() {
        // A keyword of only spaces must count as empty, so it is trimmed before the check.
        YiJiActivity activity = search("  ");
        assertEquals(activity.getString(R.string.search_pleaseinput_keyword), ShadowToast.getTextOfLatestToast());
        // No search runs, so the result list stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.search_result_listview).getVisibility());
    }

    @Test
    public void noMatchShowsTheEmptyText() {
        // A phrase that occurs in no entry's getYi(), so there are no matches.
        YiJiActivity activity = search("不存在的事");
        TextView empty = (TextView) activity.findViewById(R.id.search_result_empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(activity.getString(R.string.search_result_empty), empty.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.search_result_listview).getVisibility());
    }
}
