/*
 * ListView with a pull-down refresh header and a load-more footer. Dragging down at the top grows
 * the header by the finger distance divided by 1.8. Releasing past the trigger height calls
 * onRefresh and holds the header open until stopRefresh is called. The footer starts a load when
 * clicked, or when the user pulls up at the bottom past half the trigger height, and any change to
 * the adapter's data ends that load. Callers set the listener, enable the footer with
 * setPullLoadEnable(true) and call stopRefresh when a refresh finishes.
 */
package com.valsanor.list;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的ListView
 */
public class XListView extends ListView {
    /**
     * Drag damping: 180 px of finger travel opens the header by 100 px.
     */
    private static final float OFFSET_RADIO = 1.8f;
    private IXListViewListener mListener;
    private final LinearLayout mHeaderView;
    private final LinearLayout mHeaderContent;
    private final TextView mHeaderHint;
    private final TextView mHeaderTime;
    private final TextView mFooterView;
    /**
     * 60 dp, so 120 px at density 2. It is the release threshold for the header, and half of it is
     * the threshold for the footer pull.
     */
    private final int mTriggerHeight;
    /**
     * -1 means no gesture is being tracked; it is reset on every release.
     */
    private float mLastY = -1;
    private int mHeaderHeight = 0;
    /**
     * Damped upward drag collected while the list is at the bottom; cleared on DOWN and on
     * release.
     */
    private int mFooterPull = 0;
    private boolean mEnablePullRefresh = true;
    private boolean mPullRefreshing = false;
    private boolean mEnablePullLoad = false;
    private boolean mPullLoading = false;
    /**
     * Stops repeated setAdapter calls from adding the footer twice; the footer is added before
     * super.setAdapter.
     */
    private boolean mFooterAdded = false;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTriggerHeight = (int) (60 * getResources().getDisplayMetrics().density);
        mHeaderView = new LinearLayout(context);
        mHeaderContent = new LinearLayout(context);
        mHeaderContent.setOrientation(LinearLayout.VERTICAL);
        mHeaderContent.setGravity(Gravity.CENTER);
        mHeaderHint = new TextView(context);
        mHeaderHint.setText("下拉刷新");
        mHeaderHint.setTextColor(Color.GRAY);
        mHeaderTime = new TextView(context);
        mHeaderTime.setTextColor(Color.GRAY);
        mHeaderTime.setTextSize(12);
        mHeaderContent.addView(mHeaderHint);
        mHeaderContent.addView(mHeaderTime);
        // A list measures a header's height 0 as its natural height, so the height is set on the content inside.
        mHeaderView.addView(mHeaderContent, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        // Added as a non-selectable row, so taps on the header never reach item click handling.
        addHeaderView(mHeaderView, null, false);

        mFooterView = new TextView(context);
        mFooterView.setGravity(Gravity.CENTER);
        mFooterView.setTextColor(Color.GRAY);
        mFooterView.setPadding(0, mTriggerHeight / 4, 0, mTriggerHeight / 4);
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        setPullLoadEnable(false);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (!mFooterAdded) {
            mFooterAdded = true;
            addFooterView(mFooterView, null, false);
        }
        if (adapter != null) {
            // A page that comes in ends the load, so the footer can ask for the next one.
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    stopLoadMore();
                }
            });
        }
        super.setAdapter(adapter);
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        if (!enable) {
            setHeaderHeight(0);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        // Also clears the loading flag, so a later stopLoadMore does not reset the text.
        mPullLoading = false;
        mFooterView.setText(enable ? "查看更多" : "");
        mFooterView.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public void stopRefresh() {
        if (mPullRefreshing) {
            mPullRefreshing = false;
            mHeaderHint.setText("下拉刷新");
        }
        // Collapses the header even when no refresh was running.
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
            mFooterView.setText("查看更多");
        }
    }

    public void setRefreshTime(String time) {
        mHeaderTime.setText("最近更新: " + time);
    }

    private void setHeaderHeight(int height) {
        mHeaderHeight = Math.max(0, height);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeaderContent.getLayoutParams();
        lp.height = mHeaderHeight;
        mHeaderContent.setLayoutParams(lp);
    }

    private void startLoadMore() {
        if (!mEnablePullLoad) {
            return;
        }
        mPullLoading = true;
        mFooterView.setText("正在加载...");
        if (mListener != null) {
            mListener.onLoadMore();
        }
    }

    private boolean atTop() {
        return getFirstVisiblePosition() == 0;
    }

    private boolean atBottom() {
        int count = getAdapter() == null ? 0 : getAdapter().getCount();
        // getAdapter returns the wrapper that counts the header and footer rows, so with 10 items
        // the list is at the bottom once position 11 is visible. An empty or missing adapter
        // counts as the bottom.
        return getLastVisiblePosition() >= count - 1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Seeds the last Y when no DOWN was tracked, so the first delta is 0.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                mFooterPull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // While the header is open, upward moves shrink it too; for example, a header of
                // 50 with deltaY -18 becomes 40. Returning true keeps the list from scrolling
                // during the pull.
                if (mEnablePullRefresh && !mPullRefreshing && atTop() && (mHeaderHeight > 0 || deltaY > 0)) {
                    setHeaderHeight((int) (mHeaderHeight + deltaY / OFFSET_RADIO));
                    mHeaderHint.setText(mHeaderHeight > mTriggerHeight ? "松开刷新数据" : "下拉刷新");
                    return true;
                } else if (atBottom() && deltaY < 0) {
                    // Subtracting a negative delta adds distance: deltaY -36 adds 20.
                    mFooterPull -= deltaY / OFFSET_RADIO;
                }
                break;
            // Covers UP, CANCEL and every other action code.
            default:
                mLastY = -1;
                if (mHeaderHeight > 0 && !mPullRefreshing) {
                    // With a 120 px trigger, releasing at 130 starts a refresh held open at 120,
                    // while releasing at 100 collapses the header.
                    if (mHeaderHeight > mTriggerHeight) {
                        mPullRefreshing = true;
                        mHeaderHint.setText("正在加载...");
                        setHeaderHeight(mTriggerHeight);
                        if (mListener != null) {
                            mListener.onRefresh();
                        }
                    } else {
                        setHeaderHeight(0);
                    }
                } else if (mFooterPull > mTriggerHeight / 2 && atBottom()) {
                    startLoadMore();
                }
                mFooterPull = 0;
                break;
        }
        // Every event except a consumed header drag still reaches ListView, so normal scrolling
        // and clicks keep working.
        return super.onTouchEvent(ev);
    }

    /**
     * Both callbacks come from touch or click handling, so they run on the UI thread.
     */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
