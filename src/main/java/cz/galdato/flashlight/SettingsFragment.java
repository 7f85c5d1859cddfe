/*
 * Builds the settings list from an XML resource and wires up its clickable entries, reading the
 * default shared preferences once at creation. A stored no-camera flag makes the screen entry
 * unselectable. The rate entry clears a "disabled" flag before opening a rating dialog. The share
 * entry sends plain text through a system chooser.
 */
package cz.galdato.flashlight;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

import cz.nowi.ledflashlight2.R;

public class SettingsFragment extends PreferenceFragment {
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); addPreferencesFromResource(R.xml.pref_visualizer);

        final Context context = getContext();
        final SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        // The flag defaults to false, so the entry stays selectable until the no-camera flag has
        // been stored as true.
        if(defaultSharedPreferences.getBoolean(getString(R.string.no_camera), false))
            findPreference(getString(R.string.pref_screen_key)).setSelectable(false);

        findPreference(getString(R.string.pref_rate_key)).setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            // A single editor is created with the listener and reused on every click, so each
            // click writes the same flag again.
            final SharedPreferences.Editor editor = defaultSharedPreferences.edit();

            @Override
            public boolean onPreferenceClick(final Preference preference) {
                editor.putBoolean("disabled", false);
                editor.apply();
                new FiveStarsDialog(context, getString(R.string.email))
                        .setTitle(getString(R.string.rate_title))
                        .setUpperBound(4)
                        .showAfter(0);
                return true;
            }
        });

        findPreference(getString(R.string.pref_share_key)).setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(final Preference preference) {
                final Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain").putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text));
                // The chooser is titled with the clicked preference's own title, so the share
                // entry's label also heads the app picker.
                startActivity(Intent.createChooser(shareIntent, preference.getTitle()));
                return true;
            }
        });
    }

    public void onCreatePreferences(final Bundle savedInstanceState, final String rootKey) {

    }
}
