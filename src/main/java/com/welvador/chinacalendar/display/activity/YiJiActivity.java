/*
 * Keyword search over the day records in AppContext.mModelYijis. The keyword is matched against
 * either the yi or the ji text of each record, matches fill mResults, and ResultAdapter shows
 * them. The exchange button flips which text is searched and reruns a non-empty search. Tapping a
 * row returns that date through setResult and finishes. mResults is the one list that both the
 * search and the adapter read, so change it only together with notifyDataSetChanged.
 */
package com.welvador.chinacalendar.display.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.welvador.chinacalendar.app.AppContext;
import com.welvador.chinacalendar.model.YiJiModel;
import com.welvador.chinacalendar.utils.NumberHelper;
import com.welvador.chinacalendar.utils.ToastHelper;
import com.welvador.hlwnl2.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 宜忌查询：在今天到年底的宜忌中按关键字查找，选中的日期以 yyyy-MM-dd 返回
 */
public class YiJiActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Result extra key that carries the chosen date.
     */
    public static final String NAME_SELECTDAY = "name_select_day";

    private EditText mKeyword;
    private ListView mListView;
    private TextView mEmptyView;
    private TextView mTitle;
    /** false 查“宜”，true 查“忌” */
    private boolean mSearchJi = false;
    /**
     * The only list the adapter reads. It is final so the adapter always sees the same instance.
     */
    private final List<YiJiModel> mResults = new ArrayList<YiJiModel>();
    private ResultAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yiji);
        mTitle = (TextView) findViewById(R.id.topbar_common_title);
        findViewById(R.id.topbar_common_back).setOnClickListener(this);
        View exchange = findViewById(R.id.topbar_common_yiji_exchange);
        exchange.setVisibility(View.VISIBLE);
        exchange.setOnClickListener(this);
        findViewById(R.id.search_start).setOnClickListener(this);
        mKeyword = (EditText) findViewById(R.id.search_keyword);
        mKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs the query. Returning false leaves other
                // editor actions to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        mEmptyView = (TextView) findViewById(R.id.search_result_empty);
        mListView = (ListView) findViewById(R.id.search_result_listview);
        mAdapter = new ResultAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        // The title and empty hint are set before any search, so the list starts hidden.
        updateTitle();
        showEmpty(getString(R.string.search_pleaseinput_keyword));
    }

    private void updateTitle() {
        // The search type is shown in full-width brackets after search_yiji, with detail_yi in the
        // default mode.
        mTitle.setText(getString(R.string.search_yiji) + "（" + getString(mSearchJi ? R.string.detail_ji : R.string.detail_yi) + "）");
    }

    private void showEmpty(String text) {
        mEmptyView.setText(text);
        mEmptyView.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.GONE);
    }

    private void search() {
        String keyword = mKeyword.getText().toString().trim();
        mResults.clear();
        // Cleared and notified before the keyword check, so an empty keyword also leaves no stale
        // rows. The keyword is trimmed first, so whitespace-only input counts as empty.
        mAdapter.notifyDataSetChanged();
        if (keyword.length() == 0) {
            ToastHelper.showToast(this, R.string.search_pleaseinput_keyword, Toast.LENGTH_SHORT);
            showEmpty(getString(R.string.search_pleaseinput_keyword));
            return;
        }
        for (YiJiModel model : AppContext.getInstance().mModelYijis) {
            // Matching is a plain substring test. Records whose chosen text is null are skipped.
            String text = mSearchJi ? model.getJi() : model.getYi();
            if (text != null && text.contains(keyword)) {
                mResults.add(model);
            }
        }
        // Notified again after filling, because the earlier notify showed the cleared list.
        mAdapter.notifyDataSetChanged();
        if (mResults.isEmpty()) {
            showEmpty(getString(R.string.search_result_empty));
        } else {
            mEmptyView.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.topbar_common_back) {
            // Finishes without setResult, so the caller gets RESULT_CANCELED and no date.
            finish();
        } else if (v.getId() == R.id.topbar_common_yiji_exchange) {
            mSearchJi = !mSearchJi;
            updateTitle();
            // With an empty keyword, toggling only changes the title.
            if (mKeyword.getText().toString().trim().length() > 0) {
                search();
            }
        } else if (v.getId() == R.id.search_start) {
            search();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes mResults directly, matching the adapter, which reads the same list.
        YiJiModel model = mResults.get(position);
        Intent intent = new Intent();
        // Month and day are parsed as ints and padded to the yyyy-MM-dd form, so month "3" becomes
        // "03". Integer.parseInt throws on a non-numeric month or day.
        intent.putExtra(NAME_SELECTDAY, model.getYear() + "-"
                + NumberHelper.LeftPad_Tow_Zero(Integer.parseInt(model.getMonth())) + "-"
                + NumberHelper.LeftPad_Tow_Zero(Integer.parseInt(model.getDay())));
        setResult(RESULT_OK, intent);
        finish();
    }

    private class ResultAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mResults.size();
        }

        @Override
        public Object getItem(int position) {
            return mResults.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are inflated once and then recycled. Every field is rewritten below, so a
            // recycled view never keeps old text.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.cell_yiji_search, parent, false);
            }
            YiJiModel model = mResults.get(position);
            ((TextView) convertView.findViewById(R.id.searchday_month)).setText(model.getMonth() + "月");
            ((TextView) convertView.findViewById(R.id.searchday_day)).setText(model.getDay());
            ((TextView) convertView.findViewById(R.id.searchday_year)).setText(model.getYear());
            ((TextView) convertView.findViewById(R.id.searchday_mark)).setText(mSearchJi ? R.string.detail_ji : R.string.detail_yi);
            ((TextView) convertView.findViewById(R.id.searchday_suitable)).setText(mSearchJi ? model.getJi() : model.getYi());
            return convertView;
        }
    }
}
