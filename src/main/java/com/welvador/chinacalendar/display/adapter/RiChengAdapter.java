/*
 * Binds a list of EventEntity objects to rows built from cell_richeng, filling each row with the
 * event's title, its time as year-month-day hour-minute, and its description. The list passed in
 * is kept as given, not copied.
 */
package com.welvador.chinacalendar.display.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvador.chinacalendar.model.EventEntity;
import com.welvador.hlwnl2.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 日程列表
 */
public class RiChengAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<EventEntity> mList;
    /**
     * getTime() goes to new Date(long), so it is read as epoch milliseconds and formatted in the
     * default time zone and locale.
     */
    private final SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public RiChengAdapter(Context context, List<EventEntity> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids come from the entity's own id rather than its position.
        return mList.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is refilled in place. Inflating with attachToRoot false uses the parent's
        // layout params without adding the row.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.cell_richeng, parent, false);
        }
        EventEntity entity = mList.get(position);
        ((TextView) convertView.findViewById(R.id.title)).setText(entity.getTitle());
        ((TextView) convertView.findViewById(R.id.dtStart)).setText(mFormat.format(new Date(entity.getTime())));
        ((TextView) convertView.findViewById(R.id.content)).setText(entity.getDes());
        return convertView;
    }
}
