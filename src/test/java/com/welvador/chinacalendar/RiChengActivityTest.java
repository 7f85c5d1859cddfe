/*
 * Runs RiChengActivity under Robolectric against a fake calendar content provider registered for
 * the "com.android.calendar" authority, so the schedule list is filled from rows each test
 * supplies. open() sets the static rows, clears the record of cursors, registers the provider and
 * only then starts the activity, because the list is checked right after setup and must already
 * hold those rows. The tests check the list contents and header offset, the add and view intents,
 * an event with no end time, the empty view, and that every cursor the provider handed out was
 * closed.
 */
package com.welvador.chinacalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welvador.chinacalendar.display.activity.RiChengActivity;
import com.welvador.hlwnl2.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RiChengActivityTest {

    /** the device calendar with the rows a test puts in */
    public static class Events extends ContentProvider {
        /**
         * Static so that the provider instance Robolectric creates sees what open() stored; each
         * row follows the cursor's column order: id, title, start, end, description.
         */
        static Object[][] rows = {};
        /**
         * Every cursor returned by query, kept so a test can check afterwards that the activity
         * closed each one.
         */
        static final List<Cursor> made = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor c = new MatrixCursor(new String[]{"_id", "title", "dtstart", "dtend", "description"});
            for (Object[] row : rows) {
                // With no selection args every row is returned; otherwise only rows whose id text
                // equals args[0], so args {"9"} keeps just the 体检 row. The selection string itself
                // is never read, so args[0] is always taken as an id.
                if (args == null || args[0].equals(String.valueOf(row[0]))) {
                    c.addRow(row);
                }
            }
            made.add(c);
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private RiChengActivity open(Object[]... rows) {
        Events.rows = rows;
        Events.made.clear();
        // Registered before the activity starts so its first query reaches this provider and not
        // an empty system one.
        Robolectric.setupContentProvider(Events.class, "com.android.calendar");
        return Robolectric.setupActivity(RiChengActivity.class);
    }

    @Test
    public void listsEventsAddsAndOpensOne() {
        RiChengActivity activity = open(
                new Object[]{7L, "开会", 1428537600000L, 1428541200000L, "三楼"},
                new Object[]{9L, "体检", 1428624000000L, 1428627600000L, ""});
        ListView list = (ListView) activity.findViewById(R.id.schedule_listview);
        // the ad header comes first
        assertEquals(3, list.getAdapter().getCount());
        // Position 2 is the second event, since position 0 is the header.
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("体检", ((TextView) row.findViewById(R.id.title)).getText().toString());
        // An empty description is shown as the no_description string, not as blank text.
        assertEquals(activity.getString(R.string.no_description), ((TextView) row.findViewById(R.id.content)).getText().toString());

        activity.findViewById(R.id.topbar_common_add).performClick();
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_EDIT, add.getAction());
        assertEquals("vnd.android.cursor.item/event", add.getType());

        // Position 2 with id 9: the view intent's URI ends in the id, and beginTime is that row's
        // dtstart.
        list.performItemClick(row, 2, 9);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content://com.android.calendar/events/9", view.getData().toString());
        assertEquals(1428624000000L, view.getLongExtra("beginTime", 0));
    }

    @Test
    public void aRecurringEventOpensAndEveryQueryIsClosed() {
        // A null dtend stands for an event with no fixed end.
        RiChengActivity activity = open(new Object[]{5L, "周会", 1428710400000L, null, "每周一"});
        ListView list = (ListView) activity.findViewById(R.id.schedule_listview);
        // No row view is passed; position 1 is the first event after the header, id 5.
        list.performItemClick(null, 1, 5);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(1428710400000L, view.getLongExtra("beginTime", 0));
        // With no end time the intent must carry no endTime extra at all, not a zero.
        assertFalse(view.hasExtra("endTime"));
        // Covers every query the provider served, whichever screen step made it.
        for (Cursor c : Events.made) {
            assertTrue(c.isClosed());
        }
    }

    @Test
    public void noEventsShowsTheEmptyView() {
        // No rows gives an empty cursor, which must make the empty view visible.
        RiChengActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.schedule_listview_empty).getVisibility());
    }
}
