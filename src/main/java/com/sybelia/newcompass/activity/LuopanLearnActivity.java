/*
 * Shows a list of course chapters below a header view and opens the chosen chapter's page in
 * WebActivity. Chapter titles and page addresses sit in two parallel arrays matched by index. The
 * adapter binds titles by position, and a row tap starts WebActivity with the address at the same
 * index. A banner is placed in the viewAd container.
 */
package com.sybelia.newcompass.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sybelia.newcompass.MyDatas;
import com.sybelia.newcompass.R;
import com.sybelia.newcompass.SevenUtils;
import com.sybelia.newcompass.dialog.BgDialog;
import com.sybelia.newcompass.web.WebActivity;
import com.valsanor.Header;

public class LuopanLearnActivity extends Activity {
    Header mHeader;
    ListView mListView;
    /**
     * mTitle and mUrl are parallel, so entry i of each belongs to the same chapter; getCount uses
     * mTitle's length, so mUrl needs at least as many entries.
     */
    String[] mTitle = new String[]{"第一章 如何使用罗盘", "第二章 罗盘入门教学", "第三章 罗盘看家居基础", "第四章 罗盘看家居提升",
            "第五章 罗盘看居家进阶", "第六章 罗盘用法一", "第七章 罗盘用法二", "第八章 罗盘实战教程一", "第九章 罗盘实战教程二", "第十章 罗盘实战教程三\n"};
    String[] mUrl = new String[]{"http://course.example/html/one.html", "http://course.example/html/two.html", "http://course.example/html/three.html",
            "http://course.example/html/four.html", "http://course.example/html/five.html", "http://course.example/html/six.html",
            "http://course.example/html/seven.html", "http://course.example/html/eight.html", "http://course.example/html/nine.html",
            "http://course.example/html/ten.html",};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_luopanlearm);
        mHeader = (Header) findViewById(R.id.header);
        mListView = (ListView) findViewById(R.id.listView);
        mHeader.mTvTitle.setText("罗盘课程");
        mHeader.mBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The header view sits above the rows but is not part of the adapter, so adapter positions
        // still start at 0 with the first chapter.
        View headerView = getLayoutInflater().inflate(R.layout.widget_luopan_list_header, null);
        mListView.addHeaderView(headerView);
        mListView.setAdapter(new BgAdapter(this));
        SevenUtils.showBannerByHome(this, (ViewGroup) findViewById(R.id.viewAd));
    }

    public class BgAdapter extends BaseAdapter {
        private Context context;
        BgDialog dialog;

        public BgAdapter(Activity context) {
            this.context = context;
            dialog = new BgDialog(context);
        }

        @Override
        public int getCount() {
            // The row count follows the title array, which holds ten entries here.
            return mTitle.length;
        }

        @Override
        public Object getItem(int i) {
            return MyDatas.bg_icons[i];
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHolder holder = null;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_luopan_learm, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.setData(position);
            // position is the adapter position captured at bind time and is not shifted by the
            // list header, so it indexes mUrl directly; for example, the third chapter row opens
            // mUrl[2].
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(LuopanLearnActivity.this, WebActivity.class);
                    // The page type and the address are passed as extras under WebActivity's own
                    // key constants.
                    intent.putExtra(WebActivity.ACTION_TYPE, WebActivity.OTHER);
                    intent.putExtra(WebActivity.ACTION_URL_TYPE, mUrl[position]);
                    startActivity(intent);
                }
            });
            return view;
        }

        public class ViewHolder {
            TextView mTvTitle;

            public ViewHolder(View view) {
                mTvTitle = (TextView) view.findViewById(R.id.title);
            }

            public void setData(int position) {
                mTvTitle.setText(mTitle[position]);
            }
        }
    }
}
