/*
 * Creates every adapter item as a child view at once and places them along one axis around the
 * centre from a fractional scroll position, mPos, measured in items. Dragging changes mPos
 * directly and lays the children out again. On release, a target item is picked from the fling
 * velocity, or from a tap's distance to the centre, and a ValueAnimator eases mPos to it. When the
 * animation ends, setSelection makes the target the selection and notifies the listener. In cycle
 * mode offsets wrap around the total length so the list loops; otherwise mPos and the target are
 * clamped to the item range. Spacing uses the first child's size for every item.
 */
package com.welvador.chinacalendar.display.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welvador.hlwnl2.R;

/**
 * 可拖动的选择列表：每一项都是一个子View，子View的序号等于它在适配器中的位置（也记在tag中），
 * 选中项停在中间；可以循环滚动
 */
public class TosGallery extends TosAdapterView<BaseAdapter> {

    /**
     * A plain subclass, so the generateLayoutParams overrides return this gallery's own type.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    private BaseAdapter mAdapter;
    private boolean mVertical;
    private boolean mScrollCycle;
    /**
     * Applied to every child except the one at mSelectedPosition.
     */
    private float mUnselectedAlpha = 0.5f;
    private int mSpacing;
    /**
     * Length in milliseconds of the settle animation after a release.
     */
    private int mAnimationDuration = 200;
    /** 当前滚动位置，以项为单位；整数时正好停在某一项 */
    private float mPos;
    /**
     * The main-axis coordinate of the last event that moved mPos. After the slop is passed, each
     * move scrolls by the distance from it.
     */
    private float mLastMotion;
    private boolean mDragging;
    private int mTouchSlop;
    private VelocityTracker mVelocityTracker;
    private ValueAnimator mAnimator;

    public TosGallery(Context context) {
        this(context, null);
    }

    public TosGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Gallery);
            mAnimationDuration = a.getInt(R.styleable.Gallery_animationDuration, mAnimationDuration);
            mSpacing = a.getDimensionPixelSize(R.styleable.Gallery_spacing, 0);
            mUnselectedAlpha = a.getFloat(R.styleable.Gallery_unselectedAlpha, mUnselectedAlpha);
            a.recycle();
        }
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClipChildren(true);
    }

    /**
     * Children are measured and placed along the new axis on the next layout pass.
     */
    protected void setVertical(boolean vertical) {
        mVertical = vertical;
        requestLayout();
    }

    public void setScrollCycle(boolean scrollCycle) {
        mScrollCycle = scrollCycle;
        requestLayout();
    }

    public void setUnselectedAlpha(float unselectedAlpha) {
        mUnselectedAlpha = unselectedAlpha;
        requestLayout();
    }

    public void setSpacing(int spacing) {
        mSpacing = spacing;
        requestLayout();
    }

    @Override
    public BaseAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(BaseAdapter adapter) {
        // Cancelled first so its update listener cannot keep moving mPos over the new children.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAdapter = adapter;
        // getView is called with a null convertView for every item, so nothing is recycled and
        // each child's index and tag equal its adapter position.
        removeAllViewsInLayout();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View child = adapter.getView(i, null, this);
            child.setTag(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            addViewInLayout(child, i, lp == null ? generateDefaultLayoutParams() : lp, true);
        }
        // The old selection is kept but clamped into the new range, e.g. 9 becomes 4 for 5 items.
        // The initial INVALID_POSITION becomes 0, and an empty adapter sets it back to
        // INVALID_POSITION.
        mSelectedPosition = count == 0 ? INVALID_POSITION : Math.max(0, Math.min(mSelectedPosition, count - 1));
        // Clamped at 0 so an empty adapter leaves a valid scroll position.
        mPos = Math.max(0, mSelectedPosition);
        requestLayout();
        invalidate();
    }

    @Override
    public View getSelectedView() {
        // Child index equals adapter position because children were added in adapter order.
        return mSelectedPosition >= 0 && mSelectedPosition < getChildCount() ? getChildAt(mSelectedPosition) : null;
    }

    public void setSelection(int position) {
        setSelection(position, false);
    }

    /**
     * Clamps the position, e.g. 12 with 10 items becomes 9. It jumps there at once, lays out and
     * notifies the listener even when the position is unchanged.
     */
    public void setSelection(int position, boolean animate) {
        if (getCount() == 0) {
            return;
        }
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mSelectedPosition = Math.max(0, Math.min(position, getCount() - 1));
        mPos = mSelectedPosition;
        layoutChildren();
        fireOnSelected();
    }

    /**
     * The first child's measured main-axis size plus spacing, e.g. a height of 40 with spacing 4
     * gives 44. It is at least 1, and 1 with no children, so the divisions in the touch code never
     * divide by zero.
     */
    private int itemSize() {
        if (getChildCount() == 0) {
            return 1;
        }
        View c = getChildAt(0);
        return Math.max(1, (mVertical ? c.getMeasuredHeight() : c.getMeasuredWidth()) + mSpacing);
    }

    /**
     * Children fill the cross axis exactly, and their main-axis size comes from their layout
     * params through childSpec.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int h = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            int cw = mVertical ? MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY) : childSpec(lp.width, w);
            int ch = mVertical ? childSpec(lp.height, h) : MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
            child.measure(cw, ch);
        }
        setMeasuredDimension(w, h);
    }

    /**
     * A positive size is exact, and MATCH_PARENT takes the parent's size exactly. Anything else,
     * including WRAP_CONTENT and 0, may use up to the parent's size.
     */
    private static int childSpec(int size, int parent) {
        if (size > 0) {
            return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        }
        if (size == ViewGroup.LayoutParams.MATCH_PARENT) {
            return MeasureSpec.makeMeasureSpec(parent, MeasureSpec.EXACTLY);
        }
        return MeasureSpec.makeMeasureSpec(parent, MeasureSpec.AT_MOST);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildren();
    }

    /**
     * Each child's centre is the view centre plus (i - mPos) item sizes, e.g. with size 44, centre
     * 110 and mPos 2.5, child 2 centres at 88 and child 3 at 132. It runs on every drag and
     * animation frame as well as on layout.
     */
    private void layoutChildren() {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        int size = itemSize();
        int center = (mVertical ? getHeight() : getWidth()) / 2;
        float total = count * (float) size;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            float offset = (i - mPos) * size;
            if (mScrollCycle) {
                // Wraps the offset into -total/2..total/2. The double modulo is needed because
                // Java's % keeps the sign. For example, 5 items of 44 (total 220) with mPos 0 move
                // child 4 from 176 to -44, just before item 0.
                offset = ((offset + total / 2) % total + total) % total - total / 2;
            }
            int c = center + Math.round(offset);
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            if (mVertical) {
                child.layout(0, c - ch / 2, cw, c - ch / 2 + ch);
            } else {
                child.layout(c - cw / 2, 0, c - cw / 2 + cw, ch);
            }
            // Alpha follows the committed selection, not mPos, so the old item stays opaque during
            // a drag until the settle ends.
            child.setAlpha(i == mSelectedPosition ? 1f : mUnselectedAlpha);
        }
        invalidate();
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Children with no layout params fill the width and wrap their height.
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    private float main(MotionEvent ev) {
        return mVertical ? ev.getY() : ev.getX();
    }

    /**
     * Every touch is taken from the children, so they never get touch events. A tap is turned into
     * a selection in onTouchEvent instead.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getCount() == 0) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mAnimator != null) {
                    mAnimator.cancel();
                }
                mLastMotion = main(ev);
                mDragging = false;
                // Stops enclosing views from taking over the gesture once it starts here.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves left or up, which raises mPos and brings later
                // items toward the centre. For example, a drag of 88 px with item size 44 moves
                // two items.
                float d = mLastMotion - main(ev);
                if (!mDragging && Math.abs(d) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    mLastMotion = main(ev);
                    mPos += d / itemSize();
                    if (!mScrollCycle) {
                        mPos = Math.max(0, Math.min(mPos, getCount() - 1));
                    }
                    layoutChildren();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity is in pixels per second.
                mVelocityTracker.computeCurrentVelocity(1000);
                float v = mVertical ? mVelocityTracker.getYVelocity() : mVelocityTracker.getXVelocity();
                int target;
                if (mDragging) {
                    // Projects the fling over 0.15 s, e.g. mPos 3.2, velocity -1000 and size 50
                    // give 3.2 + 3 = 6.2, rounded to 6.
                    target = Math.round(mPos - v * 0.15f / itemSize());
                } else {
                    // 点击：选中被点的那一项
                    float offset = main(ev) - (mVertical ? getHeight() : getWidth()) / 2f;
                    // For example, a tap 100 px past the centre with item size 50 targets the item
                    // two places after mPos.
                    target = Math.round(mPos + offset / itemSize());
                }
                // In cycle mode the target may be outside 0..count-1. The end of settle wraps it.
                if (!mScrollCycle) {
                    target = Math.max(0, Math.min(target, getCount() - 1));
                }
                settle(target);
                mDragging = false;
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                break;
        }
        return true;
    }

    /**
     * Animates mPos from its current value to the target and lays out every frame. On a normal end
     * it wraps the target into range, e.g. -1 with 5 items becomes 4, which in cycle mode lies at
     * the same place on screen.
     */
    private void settle(final int target) {
        mAnimator = ValueAnimator.ofFloat(mPos, target);
        mAnimator.setDuration(mAnimationDuration);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPos = (Float) animation.getAnimatedValue();
                layoutChildren();
            }
        });
        mAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
            // Per animation, because an Animator also calls onAnimationEnd after a cancel. A
            // cancelled settle, caused by a new touch, setSelection or setAdapter, must not change
            // the selection.
            private boolean mCanceled;

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                mCanceled = true;
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (!mCanceled) {
                    int count = getCount();
                    setSelection(((target % count) + count) % count, false);
                }
            }
        });
        mAnimator.start();
    }
}
