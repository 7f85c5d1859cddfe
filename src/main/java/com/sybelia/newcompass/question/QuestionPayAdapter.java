/*
 * Feeds a list view with bought questions, showing each one's title and details in the shared
 * question item layout. The list is set from outside and held by reference. The adapter never
 * notifies the view itself, so callers must call notifyDataSetChanged after setList. Rows are
 * reused through convertView.
 */
package com.sybelia.newcompass.question;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sybelia.newcompass.R;

import java.util.List;

/**
 * 已购买的问答：标题和结果
 */
public class QuestionPayAdapter extends BaseAdapter {
    private Context context;
    private List<QuestionContentBean> list;

    public QuestionPayAdapter(Activity context) {
        this.context = context;
    }

    public void setList(List<QuestionContentBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // A list that has not been set yet counts as empty, so the adapter can be attached before
        // data arrives.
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
        if (convertView == null) {
            // Inflated without a parent, so the layout params declared on the XML root are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_quetsion_content, null);
            // The result block is hidden once, at inflation. Reused rows stay hidden because this
            // adapter never shows the block.
            convertView.findViewById(R.id.viewResult).setVisibility(View.GONE);
        }
        QuestionContentBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tvTitle)).setText(bean.getTitle());
        ((TextView) convertView.findViewById(R.id.tvContent)).setText(bean.getDetails());
        return convertView;
    }
}
