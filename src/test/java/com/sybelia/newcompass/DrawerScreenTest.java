/*
 * Robolectric check that the drawer of the MainActivityTest activity starts closed and is open at
 * the start edge after a click on buttonn.
 */
package com.sybelia.newcompass;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DrawerScreenTest {
    @Test
    public void buttonOpensTheDrawer() {
        MainActivityTest activity = Robolectric.buildActivity(MainActivityTest.class).create().get();
        activity.setContentView(new View(activity));
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        activity.findViewById(R.id.buttonn).performClick();
        // Runs the posted work from the click before the drawer state is read.
        ShadowLooper.idleMainLooper();
        assertTrue(drawer.isDrawerOpen(Gravity.START));
    }
}
