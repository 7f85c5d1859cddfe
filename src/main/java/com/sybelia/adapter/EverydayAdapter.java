/*
 * Binds a list of EverydayVo day forecasts to list rows: getCount reports the list size, and
 * getView inflates R.layout.list_item for a position and fills its date label, weather icon and
 * temperature text from the item at that position. The icon drawable is found through the
 * code-to-resource map passed in with the list. The no-arg constructor leaves all three fields
 * null, so the three-argument constructor must be used before the adapter is attached.
 */
package com.sybelia.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybelia.R;
import com.sybelia.entity.EverydayVo;

import java.util.List;
import java.util.Map;

public class EverydayAdapter extends BaseAdapter {
    private List<EverydayVo> mData;
    private Context mContext;
    private Map<String,Integer> mIconMap;

    public EverydayAdapter(){

    }

    public EverydayAdapter(List<EverydayVo> data, Context context,Map<String,Integer> iconMap){
        mData = data;
        mContext = context;
        mIconMap = iconMap;
    }

    @Override
    public int getCount() {
        Log.i("TAG++","getCount():"+mData.size());
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        Log.i("TAG++","getItem():"+position);
        // Rows are read straight from mData in getView, so this always returns null.
        return null;
    }

    @Override
    public long getItemId(int position) {
        Log.i("TAG++","getItemId():"+position);
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Log.i("DEV++",""+mData.size());
        Log.i("DEV++",""+position);

        View view = LayoutInflater.from(mContext).inflate(R.layout.list_item,parent,false);
        TextView dateOfWeek = (TextView)view.findViewById(R.id.date_of_week);
        ImageView weaIcon = (ImageView)view.findViewById(R.id.wea_icon);
        TextView temperatureView = (TextView)view.findViewById(R.id.tem);
        EverydayVo everydayVo = mData.get(position);
        String date = everydayVo.getDate();
        // Each "/" becomes 月 and 日 plus the weekday is appended, so a date of "6/15" with weekday
        // "周一" shows as "6月15日周一".
        date = date.replaceAll("/","月");
        dateOfWeek.setText(date+"日"+everydayVo.getDateOfWeek());
        // The icon code is looked up in mIconMap and the Integer is unboxed as a drawable resource
        // id, so every code the data can hold needs an entry in the map.
        weaIcon.setBackgroundResource(mIconMap.get(everydayVo.getIcon()));
        // Shows the low before the high joined by "/", e.g. "18/26", with no unit added.
        temperatureView.setText(everydayVo.getMinTemperature()+"/"+everydayVo.getMaxTemperature());
        return view;
    }

}
