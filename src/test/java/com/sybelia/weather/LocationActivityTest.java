/*
 * Drives the city picker through its three ways of choosing a city: a preset button, a location
 * fix and a typed search. It then checks what the picker hands back to its caller. Each test works
 * on its own activity, built and resumed when the test instance is created. The shared
 * assertReturned check covers the finishing state, result code 0 and the "city" extra.
 */
package com.sybelia.weather;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.sybelia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LocationActivityTest {

    /**
     * JUnit creates a new test instance for every test method, so this field gives each test a
     * fresh activity and nothing carries over between tests.
     */
    private final LocationActivity activity = Robolectric.buildActivity(LocationActivity.class).setup().get();

    private void search(String text) {
        ((EditText) activity.findViewById(R.id.search_edit)).setText(text);
        activity.findViewById(R.id.search).performClick();
    }

    private void assertReturned(String city) {
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        // 0 is the value of Activity.RESULT_CANCELED, so the picker returns its choice under that
        // code and only the "city" extra carries the answer.
        assertEquals(0, shadow.getResultCode());
        assertEquals(city, shadow.getResultIntent().getStringExtra("city"));
    }

    @Test
    public void hotCityButtonReturnsItsLabel() {
        activity.findViewById(R.id.btn_gz).performClick();
        assertReturned("广州");
    }

    @Test
    public void currentPositionStopsTheUpdatesAtTheFirstFix() {
        // Both location permissions are granted before the click, and the click must then leave
        // exactly one update listener registered.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        activity.findViewById(R.id.btn_current).performClick();
        assertEquals(1, shadowOf(manager).getLocationUpdateListeners().size());
        shadowOf(manager).simulateLocation(new Location(LocationManager.GPS_PROVIDER));
        // Idling the main looper runs any work the fix posted before the listener list is checked
        // again.
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(manager).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void searchListReturnsTheCityName() {
        search("苏州市");
        ListView list = activity.findViewById(R.id.list_view);
        assertEquals("苏州 - 江苏", list.getAdapter().getItem(0));
        // The row label joins city and province with " - ", but only the city part comes back,
        // without the "市" typed in the query. The view passed is null and the id is 0, so the item
        // listener must work from the position alone.
        list.performItemClick(null, 0, 0);
        assertReturned("苏州");
    }

    @Test
    public void unknownCityShowsNothingFound() {
        search("火星");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.void_image).getVisibility());
        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.main_layout)).getChildCount());
    }
}
