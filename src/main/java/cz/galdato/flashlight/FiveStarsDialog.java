/*
 * Counts calls to showAfter in the default shared preferences and, once the count reaches the
 * given threshold and no earlier answer has set the disabled flag, shows a five-star rating
 * dialog. The class is its own click listener for OK and Never. Either button sets the flag for
 * good. OK then reads the stars from the RatingBar that showAfter built and routes them. A count
 * at or under upperBound becomes an e-mail to supportEmail. A higher count opens the app's store
 * page. Later has no listener, so the dialog simply returns on the next qualifying call.
 */
package cz.galdato.flashlight;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.RatingBar;

import cz.nowi.ledflashlight2.R;

/**
 * Asks for a rating. Up to the upper bound the stars go to the support address by e-mail, above it to the store page.
 * Once rated or refused it stays away until "disabled" is reset in the default preferences.
 */
public class FiveStarsDialog implements DialogInterface.OnClickListener {

    private static final String DISABLED = "disabled";
    private static final String NUM_OF_ACCESS = "numOfAccess";

    private final Context context;
    private final String supportEmail;
    private final SharedPreferences preferences;
    private String title;
    /**
     * With five stars and the default of 4, only a five-star rating reaches the store page, and 0
     * to 4 stars go to e-mail. A bound of 5 or more sends every rating to e-mail.
     */
    private int upperBound = 4;
    /**
     * Built fresh in showAfter and read in onClick, so onClick relies on a dialog from showAfter
     * having been shown first.
     */
    private RatingBar ratingBar;

    public FiveStarsDialog(Context context, String supportEmail) {
        this.context = context;
        this.supportEmail = supportEmail;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public FiveStarsDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public FiveStarsDialog setUpperBound(int upperBound) {
        this.upperBound = upperBound;
        return this;
    }

    /**
     * The counter grows on every call, even after the dialog is disabled. With showAfter(3), the
     * first two calls only count and every later call shows the dialog until a button sets the
     * flag. A threshold of 1 or less shows it on the first call.
     */
    public void showAfter(int numberOfAccess) {
        int count = preferences.getInt(NUM_OF_ACCESS, 0) + 1;
        preferences.edit().putInt(NUM_OF_ACCESS, count).apply();
        if (count >= numberOfAccess && !preferences.getBoolean(DISABLED, false)) {
            ratingBar = new RatingBar(context);
            ratingBar.setNumStars(5);
            // A step of 1 keeps the rating whole, so the int cast in onClick drops nothing.
            ratingBar.setStepSize(1);
            // Later has a null listener: it only closes the dialog, leaves the flag clear, and the
            // dialog comes back on the next call.
            new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setView(ratingBar)
                    .setPositiveButton(android.R.string.ok, this)
                    .setNeutralButton(R.string.rate_later, null)
                    .setNegativeButton(R.string.rate_never, this)
                    .show();
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Written before the button check so that both OK and Never disable the dialog.
        preferences.edit().putBoolean(DISABLED, true).apply();
        if (which != DialogInterface.BUTTON_POSITIVE) {
            return;
        }
        // OK with no star chosen gives 0, which is at or under any non-negative bound and so goes
        // to e-mail.
        int stars = (int) ratingBar.getRating();
        Intent intent;
        if (stars <= upperBound) {
            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + supportEmail));
            // For a title "Torch" and 3 stars the subject reads "Torch 3/5".
            intent.putExtra(Intent.EXTRA_SUBJECT, title + " " + stars + "/5");
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        }
        context.startActivity(intent);
    }
}
