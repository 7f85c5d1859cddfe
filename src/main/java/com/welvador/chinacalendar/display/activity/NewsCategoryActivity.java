/*
 * Shows news categories as tabs over a ViewPager, with one NewsFragment per category from
 * Category.getCategoryArray. onCreate opens a DBManager, registers it with AppContext, builds the
 * fragments and then calls initViews, which wires the adapter and tab strip and posts a delayed
 * selection of page 0. Each page selection tells that page's fragment to load its category's news.
 * onDestroy cancels the pending post and closes the database.
 */
package com.welvador.chinacalendar.display.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvador.chinacalendar.app.AppContext;
import com.welvador.chinacalendar.db.DBManager;
import com.welvador.chinacalendar.db.IDBManager;
import com.welvador.chinacalendar.lib.news.CategoryTabStrip;
import com.welvador.chinacalendar.lib.news.NewsFragment;
import com.welvador.chinacalendar.lib.news.NewsListTransformer;
import com.welvador.chinacalendar.model.Category;
import com.welvador.hlwnl2.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsCategoryActivity extends FragmentActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
	final String TAG = "NewsCategoryActivity";
	
	private List<NewsFragment> mArrFragment = new ArrayList<NewsFragment>();
	
	private ViewPager mViewPager;
	private CategoryTabStrip mTabs;
	private PagerAdapter mPagerAdapter;
	private List<Category> mArrCategory = null;
	
	/**
	 * Opened in onCreate, shared through AppContext and closed in onDestroy.
	 */
	private IDBManager idbManager = null;

	/**
	 * Carries the delayed first-page load; onDestroy clears it.
	 */
	private Handler mHandler = new Handler();
	
	private int mMobClickEvent;
	private final String[] MOBCLICK_NAMES = {"show_latest", "show_news", "show_video"};
	private final String[] MOBCLICK_MSGS = {"最新" , "国内" , "视频"};
	
	/**
	 * initViews
	 */
	private void initViews() {
		((TextView) findViewById(R.id.topbar_common_title)).setText(R.string.news_category_title);
		((ImageView) findViewById(R.id.topbar_common_back)).setOnClickListener(this);
		
		mTabs = (CategoryTabStrip) findViewById(R.id.category_strip);
		mViewPager = (ViewPager) findViewById(R.id.view_pager);
		// Adds 25 pixels between neighbouring pages.
		mViewPager.setPageMargin(25);
		mViewPager.setPageTransformer(true, new NewsListTransformer());
		mPagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
		mViewPager.setAdapter(mPagerAdapter);
		mViewPager.addOnPageChangeListener(this);
		// load the first page once the pager is laid out
		// The pager does not report page 0 as selected, so it is triggered by hand. 350 ms is a
		// fixed wait, not tied to any layout callback.
		int delayDuration = 350;
		mHandler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				onPageSelected(0);
			}
		}, delayDuration);

		// Attached after setAdapter, so the strip is linked to a pager that already has its pages.
		mTabs.setViewPager(mViewPager);

		// Registered alongside the activity, so both listeners receive each page change.
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// The message table has three entries, so only positions 0 to 2 may index it.
				if (position<=2){
					Map<String, String> map = new HashMap<String, String>();
					map.put("msg", MOBCLICK_MSGS[position]);
				}
			}
		});
		
	}

	/*
	 * (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.topbar_common_back){
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newscategory);
		
		// The DBManager constructor opens a writable database at once, and the instance stays open
		// until onDestroy.
		idbManager = new DBManager(this);
		AppContext.getInstance().setDBManager(idbManager);
		
		mArrCategory = Category.getCategoryArray(this);
		
		for (int i = 0; i < mArrCategory.size(); i++) {
			// Each fragment gets its index and its category, so fragment i and title i come from
			// the same list entry.
			mArrFragment.add(NewsFragment.newInstance(i, mArrCategory.get(i)));
		}
		
		
		// Runs after the list is filled, because the adapter's count and items come from it.
		initViews();
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.support.v4.app.FragmentActivity#onDestroy()
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels the delayed onPageSelected(0) if the activity is destroyed within 350 ms of
		// creation, so it never runs after destruction.
		mHandler.removeCallbacksAndMessages(null);
		
		if (idbManager != null) {
			idbManager.closeDb();
		}
		
		System.gc();
	}
	
	/*
	 * (non-Javadoc)
	 * @see
	 * android.support.v4.view.ViewPager.OnPageChangeListener#onPageScrollStateChanged(int)
	 */
	@Override
	public void onPageScrollStateChanged(int state) {
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * android.support.v4.view.ViewPager.OnPageChangeListener#onPageScrolled(int, float, int)
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	/*
	 * (non-Javadoc)
	 * @see android.support.v4.view.ViewPager.OnPageChangeListener#onPageSelected(int)
	 */
	@Override
	public void onPageSelected(int position) {
		// Uses the list entry that instantiateItem last stored, which may be a restored fragment
		// rather than the one built in onCreate.
		mArrFragment.get(position).loadCurrentCategoryNews();
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onPause()
	 */
	@Override
	public void onPause() {
		super.onPause();
	}	
	
	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	@Override
	public void onResume() {
		super.onResume();
	}
	

	/**
	 * ScreenSlidePagerAdapter
	 *
	 */
	public class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {

		/**
		 * @param fm
		 */
		public ScreenSlidePagerAdapter(FragmentManager fm) {
			super(fm);
		}
		
		/*
		 * (non-Javadoc)
		 * @see android.support.v4.view.PagerAdapter#getCount()
		 */
		@Override
		public int getCount() {
			return mArrFragment.size();
		}

		/*
		 * (non-Javadoc)
		 * @see android.support.v4.app.FragmentStatePagerAdapter#getItem(int)
		 */
		@Override
		public Fragment getItem(int position) {
			return mArrFragment.get(position);
		}

		/*
		 * A pager restored after recreation shows the fragments it saved, so the list keeps the
		 * one actually shown at each position.
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			NewsFragment fragment = (NewsFragment) super.instantiateItem(container, position);
			mArrFragment.set(position, fragment);
			return fragment;
		}
		
		/*
		 * (non-Javadoc)
		 * @see android.support.v4.view.PagerAdapter#getPageTitle(int)
		 */
		@Override
		public CharSequence getPageTitle(int position) {
			// Titles come from mArrCategory at the same index as the fragment, so both lists must
			// stay the same length.
			return mArrCategory.get(position).getTitle();
		}
		
	}



}
