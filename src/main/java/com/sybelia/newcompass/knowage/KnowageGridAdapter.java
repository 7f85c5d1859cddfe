/*
 * Grid adapter for categories: shows each KnowageSortBean's name and loads its image through the
 * shared ImageLoader with the same options as the article list. setList only replaces the list
 * reference, so callers must call notifyDataSetChanged afterwards. With no list set, the grid is
 * empty.
 */
package com.sybelia.newcompass.knowage;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sybelia.newcompass.R;
import com.sybelia.newcompass.bean.KnowageSortBean;

import java.util.List;

public class KnowageGridAdapter extends BaseAdapter {
    private Context context;
    private List<KnowageSortBean> list;

    public KnowageGridAdapter(Activity context) {
        this.context = context;
    }

    public void setList(List<KnowageSortBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled: an existing view is reused, so both the text and the image are set
        // again on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_knowage_grid, parent, false);
        }
        KnowageSortBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tvName)).setText(bean.getName());
        ImageLoader.getInstance().displayImage(bean.getImg(), (ImageView) convertView.findViewById(R.id.img), KnowageListAdapter.OPTIONS);
        return convertView;
    }
}
