/*
 * Binds the background choices in MyDatas.bg_icons and MyDatas.bgString to list rows, each with an
 * icon, a title and a checkbox. The only checked row is the one whose position equals
 * LoanFragment.bgInt, and row 1 shows the stored custom image in place of its icon. A row click
 * and a checkbox change both refresh the list and open one shared BgDialog set to that row's
 * position.
 */
package com.sybelia.newcompass;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.donkingliang.imageselector.utils.UriUtils;
import com.sybelia.newcompass.dialog.BgDialog;
import com.valsanor.CircleImageView;

public class BgAdapter extends BaseAdapter {

    private Context context;
    /**
     * One dialog serves every row; setCurPosition is called before setImg so that the image it
     * shows belongs to the tapped row.
     */
    BgDialog dialog;
    public BgAdapter(Activity context) {
        this.context = context;
        dialog = new BgDialog(context);
    }

    @Override
    public int getCount() {
        // A null icon array gives an empty list and not an exception.
        return MyDatas.bg_icons == null ? 0 : MyDatas.bg_icons.length;
    }

    @Override
    public Object getItem(int position) {
        return MyDatas.bg_icons[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bg, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The old listener is removed before binding, so the setChecked calls in setData cannot
        // fire it and open the dialog while the row is being drawn.
        holder.mCheckBox.setOnCheckedChangeListener(null);
        holder.setData(position);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Redrawing rebinds each checkbox from LoanFragment.bgInt, so a tapped box goes
                // back to the stored choice until the dialog changes it.
                notifyDataSetChanged();
                dialog.setCurPosition(position);
                dialog.setImg();
                dialog.show();
            }
        });
        holder.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                notifyDataSetChanged();
                dialog.setCurPosition(position);
                dialog.setImg();
                dialog.show();
            }
        });

        return convertView;
    }

    public class ViewHolder {
        CircleImageView img;
        CheckBox mCheckBox;
        TextView mTvTitle;
        public ViewHolder(View v) {
            this.img = (CircleImageView) v.findViewById(R.id.img);
            this.mCheckBox = (CheckBox) v.findViewById(R.id.checkbox);
            this.mTvTitle = (TextView) v.findViewById(R.id.title);
        }

        public void setData(int position) {
            // A recycled row drops the custom image load it may still have pending.
            Glide.clear(img);
            img.setImageResource(MyDatas.bg_icons[position]);

            mTvTitle.setText(MyDatas.bgString[position]);
            if (position == LoanFragment.bgInt) {
                mCheckBox.setChecked(true);
            } else {
                mCheckBox.setChecked(false);
            }
            String imageUrl = SPUtils.getImageUrl(context);
            // Glide loads the stored path through a content URI and replaces the icon set above.
            // Rows other than 1 always keep their built-in icon.
            if (imageUrl != null && position == 1) {
                Glide.with(context).load(UriUtils.getImageContentUri(context, imageUrl)).into(img);
            }
        }
    }
}
