/*
 * Finishes as soon as it is created, showing no screen of its own.
 */
package cz.galdato.flashlight;

import android.app.Activity;
import android.os.Bundle;

public class NotificationActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
