/*
 * Test activity that, inside its setContentView override, switches to the activity_main_test
 * layout and wires a button to open the drawer from its start edge.
 */
package com.sybelia.newcompass;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

public class MainActivityTest extends BaseActivity {
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        setContentView(R.layout.activity_main_test);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

        Button btn = (Button) findViewById(R.id.buttonn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gravity.START opens the drawer on the leading edge, which is the left in
                // left-to-right layouts.
                drawer.openDrawer(Gravity.START);
            }
        });
    }
}
