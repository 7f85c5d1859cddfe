/*
 * Lists three titles and, on a tap, starts the screen whose class name sits at the same index in
 * PAGES, so the two arrays must keep the same length and order. Two targets are plain class-name
 * strings in other packages, so they are resolved only when tapped, and a missing class fails at
 * that point.
 */
package com.sybelia.newcompass.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.sybelia.newcompass.BaiduAcitivity;
import com.sybelia.newcompass.R;
import com.valsanor.Header;

/**
 * 其他罗盘：地图罗盘和另外两种指南针
 */
public class MoreLuopanTypeActivity extends Activity {
    static final String[] TITLES = {"地图罗盘", "风水罗盘", "简约指南针"};
    static final String[] PAGES = {BaiduAcitivity.class.getName(),
            "com.lanvefen.fengshuicompass.mysunlp.MainActivity", "com.alvotix.airycompass.app.main.MainActivity"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bg);
        Header header = (Header) findViewById(R.id.header);
        header.setBackground(R.color.tab_text_on);
        header.mTvTitle.setText("其他罗盘");
        ListView listView = (ListView) findViewById(R.id.listView);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, TITLES));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // setClassName uses this context's package, so the named activity must be declared
                // in this app.
                startActivity(new Intent().setClassName(MoreLuopanTypeActivity.this, PAGES[position]));
            }
        });
    }
}
