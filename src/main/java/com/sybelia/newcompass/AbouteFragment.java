/*
 * Builds the about screen in code instead of from a layout: a vertical, centred LinearLayout on
 * the splash background holding the app name at 22sp and a version line below it. The version
 * comes from BuildConfig.VERSION_NAME, which is fixed at build time, so reading it cannot fail at
 * run time.
 */
package com.sybelia.newcompass;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 设置页：应用名称和版本
 */
public class AbouteFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundResource(R.color.splash_bg);
        TextView name = new TextView(getActivity());
        name.setText(R.string.app_name);
        name.setTextSize(22);
        name.setTextColor(0xFF8B4513);
        name.setGravity(Gravity.CENTER);
        layout.addView(name);
        TextView version = new TextView(getActivity());
        version.setText("版本 " + BuildConfig.VERSION_NAME);
        version.setTextColor(0xFF7A6A58);
        version.setGravity(Gravity.CENTER);
        layout.addView(version);
        return layout;
    }
}
