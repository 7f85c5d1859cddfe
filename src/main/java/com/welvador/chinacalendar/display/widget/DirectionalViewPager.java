/*
 * Pages through a PagerAdapter's items left-right or up-down. Each page is laid out at its
 * position times the page size along the main axis, and the group moves between pages by scrolling
 * itself. Only the current page and its direct neighbours exist: populate destroys pages outside
 * that window and creates the missing ones. Touch code detects a main-axis drag, scrolls within
 * the loaded window, then picks a target page from the fling velocity or the nearest page. A
 * Scroller driven by computeScroll settles there. Pages are first created during the first
 * measure, and the listener hears about selection, drag offsets and scroll-state changes.
 */
package com.welvador.chinacalendar.display.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.welvador.hlwnl2.R;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 可以横向或纵向翻页的ViewPager，只保留当前页和前后各一页
 */
public class DirectionalViewPager extends ViewGroup {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    /**
     * In the shown code, onPageScrolled fires only while dragging, onPageSelected only when the
     * index really changes, and onPageScrollStateChanged only on a state transition.
     */
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    /**
     * Pairs the object returned by instantiateItem with its page index. mItems holds at most three
     * of these.
     */
    private static class ItemInfo {
        Object object;
        int position;
    }

    private final ArrayList<ItemInfo> mItems = new ArrayList<ItemInfo>();
    private PagerAdapter mAdapter;
    /**
     * Always clamped to 0..count-1 by setCurrentItemInternal, and reset to 0 by setAdapter.
     */
    private int mCurItem;
    private int mOrientation = HORIZONTAL;
    private Scroller mScroller;
    private VelocityTracker mVelocityTracker;
    private int mTouchSlop;
    private int mMinimumVelocity;
    private int mMaximumVelocity;
    private boolean mIsBeingDragged;
    /**
     * The main-axis coordinate of the last processed move. Each drag step scrolls by the distance
     * from it.
     */
    private float mLastMotion;
    /**
     * The down point on the main axis. The slop test measures total travel from here.
     */
    private float mInitialMotion;
    /**
     * The down point on the cross axis. It lets the drag test tell a main-axis swipe from a
     * cross-axis one.
     */
    private float mInitialCross;
    private int mScrollState = SCROLL_STATE_IDLE;
    private OnPageChangeListener mOnPageChangeListener;
    /** 第一次布局之前不生成页面，等宿主准备好后在onMeasure中生成 */
    private boolean mFirstLayout = true;

    public DirectionalViewPager(Context context) {
        this(context, null);
    }

    public DirectionalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DirectionalViewPager);
            // Reads android:orientation, so the XML values horizontal and vertical map to
            // HORIZONTAL and VERTICAL. Horizontal is the default.
            mOrientation = a.getInt(R.styleable.DirectionalViewPager_android_orientation, HORIZONTAL);
            a.recycle();
        }
        mScroller = new Scroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        mTouchSlop = vc.getScaledTouchSlop();
        mMinimumVelocity = vc.getScaledMinimumFlingVelocity();
        mMaximumVelocity = vc.getScaledMaximumFlingVelocity();
    }

    /**
     * The scroll is not touched here. The onLayout this triggers places pages along the new axis
     * and scrolls to the current page when idle.
     */
    public void setOrientation(int orientation) {
        mOrientation = orientation;
        requestLayout();
    }

    public int getOrientation() {
        return mOrientation;
    }

    /**
     * Old pages are destroyed inside one startUpdate/finishUpdate pair and all child views are
     * removed. The pager then returns to page 0. Before the first layout, population is left to
     * onMeasure.
     */
    public void setAdapter(PagerAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.startUpdate(this);
            for (ItemInfo ii : mItems) {
                mAdapter.destroyItem(this, ii.position, ii.object);
            }
            mAdapter.finishUpdate(this);
            mItems.clear();
            removeAllViews();
        }
        mAdapter = adapter;
        mCurItem = 0;
        scrollTo(0, 0);
        if (!mFirstLayout) {
            populate();
        }
        requestLayout();
    }

    public PagerAdapter getAdapter() {
        return mAdapter;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    public int getCurrentItem() {
        return mCurItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItemInternal(item, false);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        setCurrentItemInternal(item, smoothScroll);
    }

    /**
     * Clamps the index, e.g. with 5 pages an item of 7 becomes 4 and -2 becomes 0. Before the
     * first layout it only records the index, and onLayout later scrolls to it.
     */
    private void setCurrentItemInternal(int item, boolean smooth) {
        if (mAdapter == null || mAdapter.getCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, mAdapter.getCount() - 1));
        boolean changed = item != mCurItem;
        mCurItem = item;
        if (mFirstLayout) {
            requestLayout();
            if (changed && mOnPageChangeListener != null) {
                mOnPageChangeListener.onPageSelected(item);
            }
            return;
        }
        // Populating first makes sure the target page and its neighbours exist before the scroll
        // reaches them.
        populate();
        // For example, item 2 with a width of 1080 gives 2160. With no size yet this is 0, and
        // onSizeChanged realigns once the size is known.
        int dest = item * pageSize();
        if (smooth) {
            smoothScrollTo(dest);
        } else {
            mScroller.abortAnimation();
            scrollToMain(dest);
            setScrollState(SCROLL_STATE_IDLE);
        }
        if (changed && mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageSelected(item);
        }
    }

    /**
     * Keeps the window of pages mCurItem-1..mCurItem+1, clipped to the adapter. With 5 pages,
     * mCurItem 0 keeps 0..1 and mCurItem 4 keeps 3..4. With 0 pages, end is -1, so every page is
     * destroyed and none created. Removing through the iterator allows deleting while looping.
     */
    private void populate() {
        if (mAdapter == null) {
            return;
        }
        int start = Math.max(0, mCurItem - 1);
        int end = Math.min(mAdapter.getCount() - 1, mCurItem + 1);
        mAdapter.startUpdate(this);
        Iterator<ItemInfo> it = mItems.iterator();
        while (it.hasNext()) {
            ItemInfo ii = it.next();
            if (ii.position < start || ii.position > end) {
                mAdapter.destroyItem(this, ii.position, ii.object);
                it.remove();
            }
        }
        for (int p = start; p <= end; p++) {
            if (infoForPosition(p) == null) {
                ItemInfo ii = new ItemInfo();
                ii.position = p;
                ii.object = mAdapter.instantiateItem(this, p);
                mItems.add(ii);
            }
        }
        mAdapter.finishUpdate(this);
        requestLayout();
    }

    private ItemInfo infoForPosition(int position) {
        for (ItemInfo ii : mItems) {
            if (ii.position == position) {
                return ii;
            }
        }
        return null;
    }

    /**
     * Finds a child's page through the adapter's isViewFromObject. Children with no match are
     * skipped by onLayout.
     */
    private ItemInfo infoForChild(View child) {
        for (ItemInfo ii : mItems) {
            if (ii.object != null && mAdapter.isViewFromObject(child, ii.object)) {
                return ii;
            }
        }
        return null;
    }

    private boolean isVertical() {
        return mOrientation == VERTICAL;
    }

    /**
     * A page is the full width or height, so scroll offsets are whole multiples of it when a page
     * is settled.
     */
    private int pageSize() {
        return isVertical() ? getHeight() : getWidth();
    }

    private int mainScroll() {
        return isVertical() ? getScrollY() : getScrollX();
    }

    private void scrollToMain(int pos) {
        if (isVertical()) {
            scrollTo(0, pos);
        } else {
            scrollTo(pos, 0);
        }
    }

    private float main(MotionEvent ev) {
        return isVertical() ? ev.getY() : ev.getX();
    }

    private float cross(MotionEvent ev) {
        return isVertical() ? ev.getX() : ev.getY();
    }

    private void setScrollState(int state) {
        if (mScrollState != state) {
            mScrollState = state;
            if (mOnPageChangeListener != null) {
                mOnPageChangeListener.onPageScrollStateChanged(state);
            }
        }
    }

    /**
     * Takes whatever size the parent gives, because there is no intrinsic size. Pages are created
     * here on the first pass so they exist before being measured, and every page is measured to
     * exactly the pager's size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        if (mFirstLayout) {
            populate();
        }
        int w = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int h = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(w, h);
        }
    }

    /**
     * Keeps the current page aligned when the size changes, e.g. page 2 at width 1080 sits at 2160
     * and moves to 3840 when the width becomes 1920.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mScroller.abortAnimation();
        scrollToMain(mCurItem * pageSize());
    }

    /**
     * Clearing mFirstLayout here lets later setAdapter and setCurrentItem calls populate and
     * scroll right away.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mFirstLayout = false;
        int w = r - l;
        int h = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ItemInfo ii = infoForChild(child);
            if (ii == null) {
                continue;
            }
            if (isVertical()) {
                // Pages sit end to end, e.g. vertical with height 800 puts page 3 at top 2400 and
                // bottom 3200.
                child.layout(0, ii.position * h, w, ii.position * h + h);
            } else {
                child.layout(ii.position * w, 0, ii.position * w + w, h);
            }
        }
        // Realigns only when neither a settle animation nor a drag owns the scroll position, so a
        // layout pass does not fight either.
        if (mScroller.isFinished() && !mIsBeingDragged) {
            scrollToMain(mCurItem * pageSize());
        }
    }

    /**
     * Settles over 250 ms. If already at the target, it just reports idle.
     */
    private void smoothScrollTo(int dest) {
        int from = mainScroll();
        if (from == dest) {
            setScrollState(SCROLL_STATE_IDLE);
            return;
        }
        setScrollState(SCROLL_STATE_SETTLING);
        if (isVertical()) {
            mScroller.startScroll(0, from, 0, dest - from, 250);
        } else {
            mScroller.startScroll(from, 0, dest - from, 0, 250);
        }
        postInvalidateOnAnimation();
    }

    /**
     * Each frame applies the Scroller's position and asks for another frame. Once it finishes
     * while settling, the scroll is snapped exactly onto the current page and the state goes idle.
     */
    @Override
    public void computeScroll() {
        if (!mScroller.isFinished() && mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidateOnAnimation();
        } else if (mScrollState == SCROLL_STATE_SETTLING) {
            scrollToMain(mCurItem * pageSize());
            setScrollState(SCROLL_STATE_IDLE);
        }
    }

    /**
     * Events go to the pages until a main-axis drag is detected, then the pager takes the gesture.
     * Taps and cross-axis moves stay with the child.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastMotion = mInitialMotion = main(ev);
                mInitialCross = cross(ev);
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkStartDrag(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                break;
        }
        return mIsBeingDragged;
    }

    /**
     * A drag needs main-axis travel above the touch slop and larger than cross-axis travel, e.g.
     * with slop 16, moving 20 horizontally and 10 vertically starts a horizontal drag. mLastMotion
     * is reset so the scroll does not jump by the slop distance.
     */
    private void checkStartDrag(MotionEvent ev) {
        float d = Math.abs(main(ev) - mInitialMotion);
        if (!mIsBeingDragged && d > mTouchSlop && d > Math.abs(cross(ev) - mInitialCross)) {
            mIsBeingDragged = true;
            mLastMotion = main(ev);
            setScrollState(SCROLL_STATE_DRAGGING);
        }
    }

    /**
     * Returning true for every event keeps the whole gesture here. An empty or missing adapter
     * takes no touches.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mAdapter == null || mAdapter.getCount() == 0) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        int size = pageSize();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops any running settle so a finger can catch the page mid-flight.
                mScroller.abortAnimation();
                mLastMotion = mInitialMotion = main(ev);
                mInitialCross = cross(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                checkStartDrag(ev);
                if (mIsBeingDragged) {
                    float m = main(ev);
                    // Clamps scrolling to the loaded window, e.g. mCurItem 2, size 1000 and 5
                    // pages allow 1000..3000. Moving the finger left or up makes mLastMotion - m
                    // positive and scrolls toward the next page.
                    int min = Math.max(0, mCurItem - 1) * size;
                    int max = Math.min(mAdapter.getCount() - 1, mCurItem + 1) * size;
                    int pos = Math.max(min, Math.min(max, mainScroll() + (int) (mLastMotion - m)));
                    mLastMotion = m;
                    scrollToMain(pos);
                    if (mOnPageChangeListener != null && size > 0) {
                        // Splits the scroll into a page and a fraction, e.g. pos 2350 with size
                        // 1000 gives page 2, offset 0.35 and 350 px.
                        mOnPageChangeListener.onPageScrolled(pos / size, (pos % size) / (float) size, pos % size);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged && size > 0) {
                    // Velocity is in pixels per second, capped at the system maximum fling speed.
                    mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                    float v = isVertical() ? mVelocityTracker.getYVelocity() : mVelocityTracker.getXVelocity();
                    int target;
                    // A cancel returns to the current page. A fling faster than the minimum moves
                    // one page, with negative velocity (toward left or top) going forward.
                    // Otherwise the nearest page wins, e.g. scroll 2600 with size 1000 rounds to
                    // 3. Targets of -1 or count are clamped by setCurrentItemInternal.
                    if (ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                        target = mCurItem;
                    } else if (Math.abs(v) > mMinimumVelocity) {
                        target = v < 0 ? mCurItem + 1 : mCurItem - 1;
                    } else {
                        target = Math.round(mainScroll() / (float) size);
                    }
                    // The drag flag is cleared before settling so layout passes after the settle
                    // ends can realign the page again.
                    mIsBeingDragged = false;
                    setCurrentItemInternal(target, true);
                }
                mIsBeingDragged = false;
                // The tracker is recycled after every gesture, and a fresh one is obtained on the
                // next event.
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                break;
        }
        return true;
    }
}
