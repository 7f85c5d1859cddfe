/*
 * Reports an estimated vertical scroll offset of the list, plus reaching the top or the bottom, to
 * a single listener. Setting that listener installs an internal scroll listener. The internal
 * listener records the height and top of each item while it is the first visible row, and
 * estimates the offset by summing the recorded heights above the current first row.
 */
package com.welvador.chinacalendar.lib.news;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.welvador.chinacalendar.utils.DebugLog;

public class ObservableListView extends ListView {

	private OnScrollDistanceListener mScrollDistanceListener;

	public ObservableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ObservableListView(Context context) {
		super(context);
	}

	public interface OnScrollDistanceListener {
		void getScrollDistance(int distance);
		void scrollToTop();
		void scrollToBottom();
	}

	/**
	 * Replaces any OnScrollListener set earlier. A later setOnScrollListener call would stop all
	 * of these callbacks.
	 */
	public void setOnScrollDistanceListener(OnScrollDistanceListener listener) {
		mScrollDistanceListener = listener;
		setOnScrollListener(new OnScrollListener() {
			// Last seen height and top for each adapter position. An entry exists only for
			// positions that have been the first visible row.
			private SparseArray<ItemRecod> recordSp = new SparseArray<ItemRecod>(0);
			private int mCurrentfirstVisibleItem = 0;

			private int getScrollY() {
				int height = 0;
				// Positions never recorded count as 0. Example: two recorded rows of 200 px, with
				// the third row's top at −50, give 400 − (−50) = 450.
				for (int i = 0; i < mCurrentfirstVisibleItem; i++) {
					ItemRecod itemRecod = recordSp.get(i);
					if (null != itemRecod) {
						height += itemRecod.height;
					}
				}
				ItemRecod itemRecod = recordSp.get(mCurrentfirstVisibleItem);
				if (null == itemRecod) {
					itemRecod = new ItemRecod();
				}
				return height - itemRecod.top;
			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// 滚动到顶部
				if (firstVisibleItem == 0) {
					View firstVisibleItemView = getChildAt(0);
					// Top is reported only when row 0 sits flush with the list's top. The return
					// skips the distance update for that event.
					if (null != firstVisibleItemView && firstVisibleItemView.getTop() == 0) {
						mScrollDistanceListener.scrollToTop();
						DebugLog.e("- Observable -", "- 滚动到顶部 顶部 -");
						return;
					}
				}
				// 滚动到底部
				else if (firstVisibleItem + visibleItemCount == totalItemCount) {
					View lastVisibleItemView = getChildAt(getChildCount() - 1);
					// Bottom requires the last item to be visible and the last child's bottom to
					// equal the list height. This branch also returns before recording anything.
					if (null != lastVisibleItemView && lastVisibleItemView.getBottom() == getHeight()) {
						mScrollDistanceListener.scrollToBottom();
						DebugLog.e("- Observable -", "- 滚动到底部 底部 -");
						return;
					}
				}

				mCurrentfirstVisibleItem = firstVisibleItem;
				View firstVisibleItemView = view.getChildAt(0);
				if (null != firstVisibleItemView) {
					ItemRecod itemRecod = recordSp.get(firstVisibleItem);
					if (null == itemRecod) {
						itemRecod = new ItemRecod();
					}
					itemRecod.height = firstVisibleItemView.getHeight();
					itemRecod.top = firstVisibleItemView.getTop();
					// append stores or replaces this position's record, so later visits refresh
					// its height and top.
					recordSp.append(firstVisibleItem, itemRecod);
					int height = getScrollY();
					if (null != mScrollDistanceListener) {
						mScrollDistanceListener.getScrollDistance(height);
					}
				}
			}

			class ItemRecod {
				int height = 0;
				int top = 0;
			}

		});
	}
}
