/*
 * Shows one category's news in a list whose rows come from a presenter and are revealed fifteen at
 * a time. onCreateView builds the views and presenter once, then asks for cached items.
 * loadCurrentCategoryNews or a pull gesture starts a network request through onRefresh. The
 * presenter answers through cache, request, complete and failed; cache and request replace
 * mArrNews and restart paging, and reaching the list bottom reveals the next page. mArrNews,
 * mCurrentPage and mIsLoading are shared by these callbacks, the scroll listener and delayed
 * runnables.
 */
package com.welvador.chinacalendar.lib.news;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telritia.digest.display.view.INewsListView;
import com.telritia.digest.presenter.contract.INewsListPresenter;
import com.telritia.digest.presenter.implement.NewsListPresenter;
import com.welvador.chinacalendar.app.AppContext;
import com.welvador.chinacalendar.app.Controller;
import com.welvador.chinacalendar.display.activity.NewsDetailActivity;
import com.welvador.chinacalendar.model.Category;
import com.welvador.chinacalendar.model.News;
import com.welvador.chinacalendar.utils.DebugLog;
import com.welvador.hlwnl2.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 某一分类的新闻列表页面，支持下拉刷新与分页加载
 */
public class NewsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, INewsListView, View.OnClickListener, AdapterView.OnItemClickListener
{
	private static final String TAG = "GuiderFragment";
	private static final String ARG_POSITION = "position";

	/**
	 * Number of rows revealed per page; the adapter is told to show mCurrentPage times this,
	 * capped at the list size.
	 */
	private static final int PAGECOUNT = 15;

	private INewsListPresenter mINewsListPresenter;
	private NewsListAdapter mNewsListAdapter;
	/**
	 * The same list object is handed to the adapter, and reloadList refills it in place rather
	 * than replacing it.
	 */
	private ArrayList<News> mArrNews = new ArrayList<>();
	/**
	 * Count of pages currently revealed; reloadList resets it to 0 before the first page is added.
	 */
	private int mCurrentPage = 1;

	private int mPosition;

	private Category mCategory;
	/**
	 * Set when the list bottom is reached and cleared 200 ms after the new page is shown, so
	 * repeated bottom events cannot stack page loads.
	 */
	private boolean mIsLoading = false;

	private ViewGroup mRootView = null;
	private RefreshLayout mRefreshLayout = null;
	private ObservableListView mListView = null;
	private ImageView mIvScrollTop = null;
	private TextView mTvFooterView = null;
	public RelativeLayout mParentOfAdView = null;

	/**
	 * 首次调用时强制刷新
	 */
	boolean mRefreshFirst = true;
	
	/**
	 * A clean call restarts paging and shows the first page at once; a scroll-driven call adds one
	 * page after an 800 ms pause.
	 */
	private void loadMore(boolean isCleanList)
	{
		if (isCleanList)
			mCurrentPage = 0;

		// The second test implies the first, so this is true exactly when mCurrentPage * 15 is
		// below the size. With 40 items, pages go 0→1→2→3 and reveal 15, 30 and 40 rows; at page
		// 3, 45 ≥ 40 stops further growth. With an empty list the page stays 0 and the footer
		// reports everything shown.
		boolean canLoadMore = ((mCurrentPage + 1) * PAGECOUNT >= mArrNews.size() && mCurrentPage * PAGECOUNT >= mArrNews
				.size()) ? false : true;

		if (canLoadMore)
		{
			mCurrentPage++;
		}

		new Handler().postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				mNewsListAdapter.setCountAndNotifyData(Math.min(mArrNews.size(), mCurrentPage * PAGECOUNT));
				mTvFooterView.setText((mCurrentPage * PAGECOUNT >= mArrNews.size()) ? "已显示全部数据" : "加载更多...");
				DebugLog.e("- NewsList -", String.format("所有[%d] 显示[%d]", mArrNews.size(),
						Math.min(mArrNews.size(), mCurrentPage * PAGECOUNT)));
				// The loading flag is released only after the rows and footer are updated, which
				// keeps the next bottom event from arriving mid-update.
				new Handler().postDelayed(new Runnable()
				{
					@Override
					public void run()
					{
						mIsLoading = false;
					}
				}, 200);
			}
		}, isCleanList ? 0 : 800);

	}

	/**
	 * onCreateView and onRefresh dereference the category, so a non-null Category must be passed
	 * here; it is read back in onCreate.
	 */
	public static NewsFragment newInstance(int position, Category model)
	{
		NewsFragment fragment = new NewsFragment();
		Bundle args = new Bundle();
		args.putInt(ARG_POSITION, position);
		args.putParcelable("category", model);
		fragment.setArguments(args);
		return fragment;
	}
	
	/**
	 * Shared by the cache and network callbacks: any new result discards the old rows and starts
	 * again at the first page.
	 */
	private void reloadList(List<News> list)
	{
		mArrNews.clear();
		mArrNews.addAll(list);
		loadMore(true);
	}

	
	/**
	 * 从缓存读取数据
	 */
	@Override
	public void cache(List<News> items)
	{
		reloadList(items);
		DebugLog.e(TAG, "-  request cache - ");
	}

	/**
	 * 刷新完成
	 */
	@Override
	public void complete()
	{
		DebugLog.e(TAG, "-  request complete - ");
		// Hides the refresh spinner a second after the presenter reports completion.
		mRefreshLayout.postDelayed(new Runnable()
		{

			@Override
			public void run()
			{
				mRefreshLayout.setRefreshing(false);
			}
		}, 1000);
	}

	public void eventTouch(View view)
	{
		switch (view.getId())
		{
		case R.id.iv_scrolltotop:
			mListView.smoothScrollToPositionFromTop(0, 0, 0);
			break;
		}
	}

	/**
	 * 错误提示
	 */
	@Override
	public void failed(String errorInfo)
	{
		DebugLog.e(TAG, "-  request failed - ");
	}

	public void loadCurrentCategoryNews()
	{
		// Requests only once views exist, and only on the first call or while nothing has been
		// loaded, so returning to a filled tab does not refetch.
		if (mRefreshLayout != null && (mRefreshFirst || mArrNews.size() == 0))
		{
			mRefreshFirst = false;
			
			// Shows the spinner by hand because onRefresh is called directly here, not through a
			// pull gesture.
			mRefreshLayout.postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					mRefreshLayout.setRefreshing(true);
					onRefresh();
				}
			}, 1000);
		}
	}

	@Override
	public void onClick(View v)
	{
		eventTouch(v);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mPosition = getArguments().getInt(ARG_POSITION);
		mCategory = getArguments().getParcelable("category");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// The root view is cached, so repeated view creation reuses the same views, adapter and
		// presenter and reads the cache only once.
		if (mRootView == null)
		{
			mINewsListPresenter = new NewsListPresenter(getActivity(), this);

			mRootView = (ViewGroup) inflater.inflate(R.layout.fragment_newslist, null);

			mRefreshLayout = (RefreshLayout) mRootView.findViewById(R.id.layout_refresh);

			mRefreshLayout.setOnRefreshListener(this);

			mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_dark, android.R.color.holo_green_light,
					android.R.color.holo_orange_light, android.R.color.holo_red_light);

			mListView = (ObservableListView) mRootView.findViewById(R.id.lv_news);

			mIvScrollTop = (ImageView) mRootView.findViewById(R.id.iv_scrolltotop);
			mIvScrollTop.setVisibility(View.INVISIBLE);
			mIvScrollTop.setOnClickListener(this);

			View footerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_newslist_footerview, null);
			mTvFooterView = (TextView) footerView.findViewById(R.id.tv_footerview);
			// The footer comes after the revealed rows, so its position equals the adapter's count.
			mListView.addFooterView(footerView);
			mNewsListAdapter = new NewsListAdapter(this, mArrNews);

			mListView.setAdapter(mNewsListAdapter);
			mListView.setOnItemClickListener(this);

			final DisplayMetrics displayMetrics = new DisplayMetrics();
			getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

			mListView.setOnScrollDistanceListener(new ObservableListView.OnScrollDistanceListener()
			{
				// For example, on a 1920-pixel-tall screen the button appears after scrolling more
				// than 1152 pixels.
				private final float distanceOfLimit = displayMetrics.heightPixels * 3.0f / 5.0f; // 屏幕高度的3/5

				@Override
				public void getScrollDistance(int distance)
				{
					final boolean isShow = distance > distanceOfLimit;
					// Acts only when the state flips, so the fade is not restarted on every scroll
					// event; fill-after keeps the final alpha.
					if ((isShow && mIvScrollTop.getVisibility() == View.INVISIBLE)
							|| !isShow && mIvScrollTop.getVisibility() == View.VISIBLE)
					{
						mIvScrollTop.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
						AlphaAnimation animation = new AlphaAnimation(isShow ? 0.0f : 1.0f, isShow ? 1.0f : 0.0f);
						animation.setDuration(500);
						animation.setFillAfter(true);
						mIvScrollTop.startAnimation(animation);
					}
				}

				@Override
				public void scrollToBottom()
				{
					if (!mIsLoading)
					{
						mIsLoading = true;
						mTvFooterView.setVisibility(View.VISIBLE);
						loadMore(false);
					}
				}

				@Override
				public void scrollToTop()
				{
				}
			});

			// The presenter's answer arrives through cache, which fills the list before any
			// network refresh.
			mINewsListPresenter.readCache(mCategory.getApi());
		}

		return mRootView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// A position equal to the revealed count is the footer row.
		if (mArrNews.size() == 0 || mNewsListAdapter.getCount() == position)
		{ // 点击的是底部加载视图时不处理
			return;
		}

		// The full list, not just the revealed rows, is passed on so the detail screen can move
		// between items.
		Controller.getInstance().setArrayOfDetail(mArrNews);

		News data = mArrNews.get(position);
		AppContext.getInstance().getDBManager().addRead(data.getArtid(), data.getLink());
		Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
		intent.putExtra("model", data);
		intent.putParcelableArrayListExtra("array", mArrNews);

		getActivity().startActivity(intent);
		// Redraws the rows a second later, after addRead has recorded the opened item.
		mListView.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				mNewsListAdapter.notifyDataSetChanged();
			}
		}, 1000);
	}

	@Override
	public void onRefresh()
	{
		DebugLog.e(TAG, String.format(" -  刷新 - %s - %s - ", mCategory.getTitle(), mCategory.getApi()));
		mINewsListPresenter.requestApi(mCategory.getApi());
	}

	/**
	 * 网络请求成功
	 */
	@Override
	public void request(List<News> list)
	{
		reloadList(list);
		DebugLog.e(TAG, "-  request ing - ");
	}

	public void showBannerAd(RelativeLayout parentAdView)
	{
	}
}
