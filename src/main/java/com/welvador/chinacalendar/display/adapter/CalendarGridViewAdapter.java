/*
 * Builds one month page of precomputed day cells. The month shown is the one containing the
 * Calendar passed in, which is cloned and never changed. For each cell the constructor stores its
 * Calendar, the small text under the day number, and whether that text is a marked entry. getView
 * only turns these arrays into a colored cell built fresh on each call.
 */
package com.welvador.chinacalendar.display.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvador.chinacalendar.utils.CalendarUtil;
import com.welvador.hlwnl2.R;

import java.util.Calendar;
import java.util.List;

/**
 * 月历表格的适配器：6周×7天，每周从周一开始。每个格子是一个 LinearLayout，
 * id 为 position+5000，tag 为该格的 Date
 */
public class CalendarGridViewAdapter extends BaseAdapter {

    private static final int CELLS = 42;
    private final Activity mActivity;
    private final int mMonth;
    private final int mCellWidth;
    private final int mCellHeight;
    /**
     * Parallel arrays indexed by cell position, 0 to 41.
     */
    private final Calendar[] mDays = new Calendar[CELLS];
    private final String[] mLunarTexts = new String[CELLS];
    private final boolean[] mMarked = new boolean[CELLS];
    /**
     * Captured when the adapter is built and used for the today highlight.
     */
    private final Calendar mToday = Calendar.getInstance();
    private Calendar mSelected;

    public CalendarGridViewAdapter(Activity activity, Calendar cal, int width, int height) {
        mActivity = activity;
        // Integer division. For example, width 1080 gives 154-pixel cells and drops 2 pixels, and
        // height 900 gives 150.
        mCellWidth = width / 7;
        mCellHeight = height / 6;
        Calendar start = (Calendar) cal.clone();
        start.set(Calendar.DAY_OF_MONTH, 1);
        mMonth = start.get(Calendar.MONTH);
        // 回退到本周的周一
        int back = (start.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        start.add(Calendar.DAY_OF_MONTH, -back);
        for (int i = 0; i < CELLS; i++) {
            mDays[i] = (Calendar) start.clone();
            List<String> data = new CalendarUtil(start).getCurrentPageData(2, null);
            // Entries 15, 17 and 16 of the page data are tried in that order, keeping only the
            // text before the first space. The first non-empty one becomes the label and marks the
            // cell.
            String text = firstWord(data.get(15));
            if (text.length() == 0) {
                text = firstWord(data.get(17));
            }
            if (text.length() == 0) {
                text = firstWord(data.get(16));
            }
            mMarked[i] = text.length() > 0;
            if (!mMarked[i]) {
                String lunar = data.get(3);
                // Otherwise the text at index 3 is split at 月 and the part after it is shown. On
                // 初一 the part up to and including 月 is shown instead, so 三月初一 gives 三月 and 三月十五
                // gives 十五.
                String day = lunar.substring(lunar.indexOf('月') + 1);
                text = "初一".equals(day) ? lunar.substring(0, lunar.indexOf('月') + 1) : day;
            }
            mLunarTexts[i] = text;
            start.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    /**
     * Returns the whole string when it has no space. An empty input gives an empty result, which
     * the constructor treats as no entry.
     */
    private static String firstWord(String s) {
        int i = s.indexOf(' ');
        return i < 0 ? s : s.substring(0, i);
    }

    public void setSelectedDate(Calendar cal) {
        // Cloned so later changes to the caller's Calendar don't move the selection. This method
        // does not notify the view.
        mSelected = (Calendar) cal.clone();
    }

    @Override
    public int getCount() {
        return CELLS;
    }

    @Override
    public Object getItem(int position) {
        return mDays[position].getTime();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        // Either side null gives false, so with no selection nothing matches.
        return a != null && b != null && a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Resources res = mActivity.getResources();
        // convertView is ignored and a new cell is built on every call.
        LinearLayout cell = new LinearLayout(mActivity);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER);
        cell.setLayoutParams(new AbsListView.LayoutParams(mCellWidth, mCellHeight));
        cell.setId(position + 5000);
        Calendar day = mDays[position];
        cell.setTag(day.getTime());

        TextView tvDay = new TextView(mActivity);
        tvDay.setGravity(Gravity.CENTER);
        tvDay.setTextSize(16);
        tvDay.setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
        TextView tvLunar = new TextView(mActivity);
        tvLunar.setGravity(Gravity.CENTER);
        tvLunar.setTextSize(10);
        tvLunar.setSingleLine(true);
        tvLunar.setEllipsize(TextUtils.TruncateAt.END);
        tvLunar.setText(mLunarTexts[position]);
        cell.addView(tvDay);
        cell.addView(tvLunar);

        int dow = day.get(Calendar.DAY_OF_WEEK);
        int textColor = res.getColor(R.color.calendar_text, null);
        if (dow == Calendar.SATURDAY) {
            textColor = res.getColor(R.color.calendar_saturday, null);
        } else if (dow == Calendar.SUNDAY) {
            textColor = res.getColor(R.color.calendar_sunday, null);
        }
        // A marked label takes the event color. Otherwise it matches the day number color.
        int lunarColor = mMarked[position] ? res.getColor(R.color.calendar_event_center, null) : textColor;
        int bg = res.getColor(R.color.calendar_background, null);
        // Days from the neighboring months override both text colors and the background.
        if (day.get(Calendar.MONTH) != mMonth) {
            textColor = lunarColor = res.getColor(R.color.calendar_gone, null);
            bg = res.getColor(R.color.calendar_noMonth, null);
        }
        if (sameDay(day, mSelected)) {
            bg = res.getColor(R.color.calendar_selection, null);
        }
        // Checked last, so today's colors win over the selection and the out-of-month gray.
        if (sameDay(day, mToday)) {
            bg = res.getColor(R.color.calendar_today, null);
            textColor = lunarColor = res.getColor(R.color.calendar_todaytext, null);
        }
        cell.setBackgroundColor(bg);
        tvDay.setTextColor(textColor);
        tvLunar.setTextColor(lunarColor);
        return cell;
    }
}
