/*
 * Shows a tabbed pager of Baidu content feeds. An inner FragmentPagerAdapter creates one
 * BaiduAdFragment per tab title, and a TabPageIndicator mirrors the pager. onCreate also resolves
 * the city that the fragments read when they build their requests, and the back button finishes
 * the activity.
 */
package com.sybelia.newcompass.baidu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.sybelia.newcompass.R;
import com.sybelia.utils.LocationUtils;
import com.viewpagerindicator.TabPageIndicator;

public class BaiduAdActivity extends FragmentActivity {

    /**
     * Ten tab titles. Each tab position is passed to BaiduAdFragment, whose channel table uses the
     * same index, so both arrays must keep the same length and order.
     */
    private static final String[] CONTENT = new String[]{"娱乐频道", "体育频道",
            "图片频道", "手机频道", "财经频道", "汽车频道", "房产频道", "热点频道",
            "本地频道", "热榜"};
    /**
     * Read by BaiduAdFragment as the city for the local channel. Because it is static, it holds
     * the value set by the last activity instance.
     */
    public static String city;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baiduad);

        GoogleMusicAdapter adapter = new GoogleMusicAdapter(getSupportFragmentManager());

        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(adapter);

        TabPageIndicator indicator = findViewById(R.id.indicator);
        indicator.setViewPager(pager);
        String location = LocationUtils.getLocation(this);
        // A null or empty location falls back to a fixed default city name, so city is never null
        // after this step.
        if (location != null && location.length() >= 1) {
            city = location;
        } else {
            city = "北京";
        }

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    class GoogleMusicAdapter extends FragmentPagerAdapter {
        public GoogleMusicAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return BaiduAdFragment.newInstance(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index in range, although getCount already limits positions to
            // 0..9.
            return CONTENT[position % CONTENT.length].toUpperCase();
        }

        @Override
        public int getCount() {
            return CONTENT.length;
        }

    }

}
