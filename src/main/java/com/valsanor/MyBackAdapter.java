/*
 * Adapter whose count is always 0, so any list that uses it shows no rows.
 */
package com.valsanor;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 退出弹窗里推荐的应用列表；没有推荐配置时为空
 */
public class MyBackAdapter extends BaseAdapter {
    private final Activity context;

    public MyBackAdapter(Activity context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Never reached while getCount returns 0; it only hands back the recycled view.
        return convertView;
    }
}
