/*
 * Shows a category's articles page by page. The category comes from the "sort" extra, and its id,
 * the page size and the current page number go to KnowageHttpApi.getList; the reply is handled on
 * the main thread through mHandler. Pull-to-refresh resets to page 1 and replaces the list, while
 * load-more advances the page and appends. Load-more stays enabled only while full pages come
 * back. A tap opens KnowageDetailActivity with the tapped bean.
 */
package com.sybelia.newcompass.knowage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.encore.libs.http.OnRequestListener;
import com.sybelia.newcompass.R;
import com.sybelia.newcompass.bean.KnowageBean;
import com.sybelia.newcompass.bean.KnowageSortBean;
import com.sybelia.newcompass.net.KnowageHttpApi;
import com.valsanor.Header;
import com.valsanor.list.XListView;
import com.valsanor.mylogin.data.bean.MyApiResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个分类下的文章，分页加载
 */
public class KnowageListActivity extends Activity {
    Header mHeader;
    XListView listView;
    KnowageListAdapter mAdapter;
    KnowageSortBean sort;
    List<KnowageBean> knowageBeans = new ArrayList<>();
    Handler mHandler = new Handler();
    /**
     * Ten items per request; a reply shorter than this is taken as the last page.
     */
    private int pageSize = 10;
    private int pageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowage);
        KnowageSortFragment.initImageLoader(this);
        sort = (KnowageSortBean) getIntent().getSerializableExtra("sort");
        mHeader = (Header) findViewById(R.id.header);
        mHeader.mTvTitle.setText(sort.getName());
        mHeader.setBackground(R.color.tab_text_on);
        mHeader.mBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView = (XListView) findViewById(R.id.listView);
        mAdapter = new KnowageListAdapter(this);
        listView.setAdapter(mAdapter);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                doLoadList();
            }

            @Override
            public void onLoadMore() {
                // Load-more asks for the next page, for example page 3 after pages 1 and 2 are
                // shown.
                pageNum += 1;
                doLoadList();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(KnowageListActivity.this, KnowageDetailActivity.class);
                // Item positions are one ahead of knowageBeans, so position 1 maps to the first
                // article.
                intent.putExtra("detail", knowageBeans.get(position - 1));
                startActivity(intent);
            }
        });
        doLoadList();
    }

    void doLoadList() {
        // The page number is captured now, so the callback tests the page that was requested even
        // if pageNum changes before the reply arrives.
        final int page = pageNum;
        KnowageHttpApi.getList(this, "" + sort.getId(), pageSize, page, new OnRequestListener() {
            @Override
            public void onResponse(String tag, final int state, final Object result, int extra) {
                // mHandler was created with the activity on the main thread, so posting to it runs
                // the view updates there whatever thread delivers the reply.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Both indicators are stopped first, so every outcome, success or failure,
                        // ends the pull or load animation.
                        listView.stopRefresh();
                        listView.stopLoadMore();
                        // State 1 with a non-null result is the only success path; anything else
                        // shows the timeout message.
                        if (state == 1 && result != null) {
                            MyApiResult mApiResult = (MyApiResult) result;
                            if (mApiResult.getCode() == 200) {
                                List<KnowageBean> list = (List<KnowageBean>) mApiResult.getResult();
                                // Page 1 replaces the list and later pages append; for example, a
                                // refresh after 30 items clears them and shows only the new first
                                // 10.
                                if (page == 1) {
                                    knowageBeans.clear();
                                }
                                if (list != null) {
                                    knowageBeans.addAll(list);
                                }
                                // With pageSize 10, a reply of 10 keeps load-more on, while a
                                // reply of 7, or a null list, turns it off.
                                listView.setPullLoadEnable(list != null && list.size() >= pageSize);
                                mAdapter.setList(knowageBeans);
                                mAdapter.notifyDataSetChanged();
                            } else {
                                Toast.makeText(KnowageListActivity.this, mApiResult.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(KnowageListActivity.this, R.string.time_out, Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        });
    }
}
