/*
 * Sets a GridView up as a seven-column date grid: columns stretch to the full width, one-pixel
 * gaps let the background colour show as lines between cells, and there is no selector highlight
 * or vertical scroll bar.
 */
package com.welvador.chinacalendar.display.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.GridView;

import com.welvador.hlwnl2.R;

/**
 * 月历的日期表格：七列，周一在前
 */
public class CalendarGridView extends GridView {

    public CalendarGridView(Context context) {
        super(context);
        setNumColumns(7);
        setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        setGravity(Gravity.CENTER);
        setHorizontalSpacing(1);
        setVerticalSpacing(1);
        setSelector(new ColorDrawable(Color.TRANSPARENT));
        setVerticalScrollBarEnabled(false);
        // Resources.getColor(int, Theme) needs API 23 or later.
        setBackgroundColor(context.getResources().getColor(R.color.calendar_gv_background, null));
    }
}
