/*
 * Runs a guide of four full-screen image pages in a ViewPager with a row of dots below it.
 * onCreate builds one GuiderFragment per image before initViews sets the adapter, because the
 * adapter serves that prebuilt list. Swiping reaches onPageSelected, which tells the page's
 * fragment to load and moves the dot marker; tapping a dot scrolls the pager to that page. The dot
 * row is hidden on the last page.
 */
package com.welvador.chinacalendar.display.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welvador.chinacalendar.display.widget.vp.GuiderFragment;
import com.welvador.chinacalendar.display.widget.vp.GuiderFragmentTransformer;
import com.welvador.hlwnl2.R;

import java.util.ArrayList;
import java.util.List;

public class GuiderActivity extends FragmentActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
	private final String TAG = "GuiderActivity";

	/**
	 * Its length fixes the page count and the number of dots read from the layout, so the dot
	 * layout needs at least this many children.
	 */
	public static final int[] IMAGE_REC_LIST = {R.drawable.guide_0, R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3};
	private List<GuiderFragment> mArrFragment = new ArrayList<GuiderFragment>();

	private ViewPager mViewPager;
	private ImageView[] mPoints;
	private LinearLayout mPointLayout;

	/**
	 * initViews
	 */
	private void initViews() {
		mViewPager = (ViewPager) findViewById(R.id.guider_layout_viewpager);

		mViewPager.setPageTransformer(true, new GuiderFragmentTransformer());
		mViewPager.setAdapter(new ScreenSlidePagerAdapter(getSupportFragmentManager()));
		mViewPager.addOnPageChangeListener(this);

		mPointLayout = (LinearLayout) findViewById(R.id.guider_layout_points);
		// Dots are taken from the layout's existing children in order, and each gets its index as
		// its tag for onClick.
		mPoints = new ImageView[IMAGE_REC_LIST.length];

		for (int i = 0; i < IMAGE_REC_LIST.length; i++) {
			mPoints[i] = (ImageView) mPointLayout.getChildAt(i);
			mPoints[i].setEnabled(true);
			mPoints[i].setOnClickListener(this);
			mPoints[i].setTag(Integer.valueOf(i));
		}

		// The disabled dot marks the current page, and the pager starts on page 0.
		mPoints[0].setEnabled(false);
	}

	/**
	 * setCurDot
	 *
	 * @param position
	 */
	private void setCurDot(int position) {
		// Every dot is re-enabled before one is disabled, so calling this twice for one page gives
		// the same result.
		for (ImageView point : mPoints) {
			point.setEnabled(true);
		}

		mPoints[position].setEnabled(false);

		// The row turns INVISIBLE rather than GONE on the last page, index 3 for four images, so
		// it keeps its space in the layout.
		mPointLayout.setVisibility(position == IMAGE_REC_LIST.length-1 ? View.INVISIBLE : View.VISIBLE);
	}

	/**
	 * setCurView
	 *
	 * @param position
	 */
	private void setCurView(int position) {
		// Positions outside the image list are ignored.
		if (position < 0 || position >= IMAGE_REC_LIST.length) {
			return;
		}

		mViewPager.setCurrentItem(position, true);
	}

	/*
	 * (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		// The tag is the Integer index set in initViews.
		int position = (Integer) v.getTag();

		setCurView(position);
		// The smooth scroll also triggers onPageSelected, which sets the dots again; setting them
		// here marks the target dot right away.
		setCurDot(position);
	}

	/*
	 * (non-Javadoc)
	 * @see android.support.v4.app.FragmentActivity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.guider_layout);

		for (int i = 0; i < IMAGE_REC_LIST.length; i++) {
			mArrFragment.add(GuiderFragment.newInstance(i));
		}

		initViews();
	}



	/*
	 * (non-Javadoc)
	 * @see android.support.v4.app.FragmentActivity#onDestroy()
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Asks for no transition animation.
		overridePendingTransition(0, 0);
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
		// Only the selected page's fragment is told to load.
		mArrFragment.get(position).loadCurrent();

		setCurDot(position);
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
			// Returns the prebuilt fragment rather than creating one.
			return mArrFragment.get(position);
		}

	}

}
