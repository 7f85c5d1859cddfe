/*
 * Hosts two swipeable tabs, all questions and purchased questions, with a tab indicator bound to
 * the pager and a back button that finishes the activity.
 */
package com.sybelia.newcompass.question;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.sybelia.newcompass.R;
import com.viewpagerindicator.TabPageIndicator;

public class QuestionActivity extends FragmentActivity {
	private static final String[] CONTENT = new String[] { "全部", "已购买", };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_question);
		MyAdapter mAdapter = new MyAdapter(getSupportFragmentManager());
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(mAdapter);
		TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);
		indicator.setViewPager(pager);
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}

	/**
	 * Page count and titles both come from CONTENT, so a new tab needs a title there and a branch
	 * in getItem.
	 */
	class MyAdapter extends FragmentPagerAdapter {

		public MyAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Position 0 gets a fresh AllQuestionFragment; any other position gets the cached
			// PayQuestionFragment from newInstance.
			if (position == 0) {
				return AllQuestionFragment.newInstance();
			} else {
				return PayQuestionFragment.newInstance();
			}
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return CONTENT[position];
		}

		@Override
		public int getCount() {
			return CONTENT.length;
		}
	}

	public static String city;
}
