/*
 * List adapter for articles: each row shows an article's title, summary and time and loads its
 * image through the shared ImageLoader. OPTIONS is package-visible and also used by
 * KnowageGridAdapter, so changing it changes the images on both screens. With no list set, the
 * count is 0.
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

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sybelia.newcompass.R;
import com.sybelia.newcompass.bean.KnowageBean;

import java.util.List;

public class KnowageListAdapter extends BaseAdapter {
    /**
     * Images are cached in memory and on disk, and the same placeholder is shown while loading, on
     * failure and for an empty address.
     */
    static final DisplayImageOptions OPTIONS = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .showImageForEmptyUri(R.drawable.img_notgraph)
            .showImageOnFail(R.drawable.img_notgraph)
            .showImageOnLoading(R.drawable.img_notgraph)
            .build();
    private Context context;
    private List<KnowageBean> list;

    public KnowageListAdapter(Activity context) {
        this.context = context;
    }

    public void setList(List<KnowageBean> list) {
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
        // A recycled row is reused as is, and every field is reset below, so no text or image from
        // an earlier article remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_knowage_list, parent, false);
        }
        KnowageBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tvTitle)).setText(bean.getTitle());
        ((TextView) convertView.findViewById(R.id.tvSummary)).setText(bean.getSummary());
        ((TextView) convertView.findViewById(R.id.tvTime)).setText(bean.getCreateTime());
        ImageLoader.getInstance().displayImage(bean.getImg(), (ImageView) convertView.findViewById(R.id.img), OPTIONS);
        return convertView;
    }
}
