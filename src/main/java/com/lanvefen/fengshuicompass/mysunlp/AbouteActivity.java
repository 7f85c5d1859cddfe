/*
 * Shows the about layout and fills its version view with the installed package's versionName after
 * a label; if the package lookup fails, the view is left empty.
 */
package com.lanvefen.fengshuicompass.mysunlp;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.lanvefen.fengshuicompass.R;

/**
 * About page: the app's name and version.
 */
public class AbouteActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboute);
        TextView version = (TextView) findViewById(R.id.aboute_version);
        try {
            version.setText("版本 " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            version.setText("");
        }
    }
}
