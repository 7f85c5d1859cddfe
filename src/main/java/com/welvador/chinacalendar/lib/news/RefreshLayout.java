/*
 * A SwipeRefreshLayout subclass that adds no behaviour of its own and only exposes the two
 * standard view constructors.
 */
package com.welvador.chinacalendar.lib.news;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * 新闻列表的下拉刷新
 */
public class RefreshLayout extends SwipeRefreshLayout {

    public RefreshLayout(Context context) {
        super(context);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
