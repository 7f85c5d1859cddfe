/*
 * Hosts the settings screen: on creation it swaps a SettingsFragment into the activity's content
 * view, so the fragment supplies every preference shown.
 */
package cz.galdato.flashlight;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import cz.nowi.ledflashlight2.R;

public class SettingsActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getFragmentManager().beginTransaction().replace(android.R.id.content, new SettingsFragment()).commit();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
