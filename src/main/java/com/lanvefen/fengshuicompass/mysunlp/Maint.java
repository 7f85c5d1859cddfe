/*
 * An Activity whose onCreate runs the base setup and then looks up a TextView by a resource id,
 * keeping it only in a local variable.
 */
package com.lanvefen.fengshuicompass.mysunlp;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.lanvefen.fengshuicompass.R;

public class Maint extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView=(TextView)findViewById(R.style.Theme_AppCompat_DayNight_Dialog_Alert);
    }
}
