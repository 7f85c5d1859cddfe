/*
 * Lists question titles by name and highlights the row at selectedPosition with the list_btn
 * drawable, giving every other row a transparent background. selectedPosition is a public field
 * that the caller sets, and the highlight moves only after notifyDataSetChanged rebinds the rows.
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

public class QuestionTitleAdapter extends BaseAdapter {
    private Context context;
    private List<QuestionTitleBean> list;
    /**
     * Starts at 0, so the first row is highlighted until the caller changes it.
     */
    public int selectedPosition = 0;
    public QuestionTitleAdapter(Activity context) {
        this.context = context;
    }
    public void setList(List<QuestionTitleBean> list) {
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
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_quetsion_title, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.setData(position);
        // The background is set on every bind, in both branches, because a recycled view would
        // otherwise keep the highlight of the row it last showed.
        if(selectedPosition == position){
            convertView.setBackgroundResource(R.drawable.list_btn);
        }else{
            convertView.setBackgroundResource(android.R.color.transparent);
        }
        return convertView;
    }

    public class ViewHolder {
        TextView tvTitle;

        public ViewHolder(View view) {
            tvTitle = (TextView) view.findViewById(R.id.title);
        }

        public void setData(final int position) {
            // Needs a non-null list; getCount returns 0 on null, so this is only reached after
            // setList.
            QuestionTitleBean bean = list.get(position);
            tvTitle.setText(bean.getName());
        }
    }
}
