/*
 * Shows a horizontal strip of category tabs and keeps it in step with a ViewPager. setViewPager
 * builds one tab for each adapter page from the page titles. Tapping a tab moves the pager. Every
 * page change, whether from a swipe or a tap, comes back through the page listener to selectTab,
 * which recolours the tabs and scrolls the chosen one toward the centre. All tabs sit in one
 * horizontal LinearLayout, the scroll view's only child.
 */
package com.welvador.chinacalendar.lib.news;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvador.hlwnl2.R;

/**
 * 新闻分类标签栏，跟随 ViewPager 切换
 */
public class CategoryTabStrip extends HorizontalScrollView {

    private final LinearLayout tabsContainer;
    private ViewPager pager;

    public CategoryTabStrip(Context context) {
        this(context, null);
    }

    public CategoryTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        // Stretches the tab row to the strip's width when the tabs together are narrower than the
        // strip.
        setFillViewport(true);
    }

    /**
     * The pager must already have its adapter. Tabs are built once from its current count and
     * titles, so later adapter changes need another call.
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // Drops tabs left by any earlier call before new ones are built.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // 12 dp in pixels, used as the side padding and halved for the top and bottom.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            // Copied into a final local so each click listener keeps its own page index.
            final int position = i;
            View tab = LayoutInflater.from(getContext()).inflate(R.layout.category_tab, tabsContainer, false);
            TextView text = (TextView) tab.findViewById(R.id.category_text);
            text.setText(adapter.getPageTitle(i));
            text.setPadding(padding, padding / 2, padding, padding / 2);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CategoryTabStrip.this.pager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Marks the pager's current page right away, because no page-change event fires for it.
        selectTab(pager.getCurrentItem());
    }

    /**
     * Highlights only the tab at position. A position with no tab leaves every tab unselected and
     * skips the scroll.
     */
    private void selectTab(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            ((TextView) tab.findViewById(R.id.category_text)).setTextColor(i == position ? Color.parseColor("#D23B3B") : Color.parseColor("#444444"));
            tab.setSelected(i == position);
        }
        View current = tabsContainer.getChildAt(position);
        if (current != null) {
            // Scrolls so the tab's centre meets the strip's centre: a tab at left 400 and 80 wide,
            // in a strip 360 wide, gives 400 - 140 = 260.
            smoothScrollTo(current.getLeft() - (getWidth() - current.getWidth()) / 2, 0);
        }
    }
}
