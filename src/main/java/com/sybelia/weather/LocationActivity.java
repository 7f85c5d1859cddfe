/*
 * Lets the user pick a city and returns it to the caller as the "city" extra of the result intent.
 * main_layout holds one panel at a time: the grid of recommended cities on start, a list of search
 * matches, or nothing, with void_image shown when a search finds no match. Tapping a grid button
 * or a list row ends in startActivity(String), which sets the result and finishes; the return icon
 * finishes without setting a result.
 */
package com.sybelia.weather;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sybelia.R;
import com.sybelia.utils.CityUtils;
import com.sybelia.utils.LocationUtils;

import java.util.List;

/**
 * 功能描述：城市管理 <br>
 */
public class LocationActivity extends Activity implements View.OnClickListener
{
    
    private ImageView ico_return;
    
    private EditText search_edit;
    
    private TextView search;
    
    /**
     * Cached in init and used to inflate the grid and list panels into main_layout.
     */
    private LayoutInflater layoutInflater;
    
    private LinearLayout main_layout;
    
    private LinearLayout main_index;
    
    private ImageView void_image;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        init();
        addRecommendCity();
        
    }
    
    /**
     * 
     * 功能描述: 初始化控件 <br>
     */
    public void init()
    {
        this.ico_return = (ImageView)findViewById(R.id.ico_return);
        this.search_edit = (EditText)findViewById(R.id.search_edit);
        this.search = (TextView)findViewById(R.id.search);
        this.main_layout = (LinearLayout)findViewById(R.id.main_layout);
        this.main_index = (LinearLayout)findViewById(R.id.main_index);
        this.void_image = (ImageView)findViewById(R.id.void_image);
        
        layoutInflater = getLayoutInflater();
        
        this.ico_return.setOnClickListener(this);
        this.search.setOnClickListener(this);
    }
    
    public void searchCity(String cityName)
    {
        // Empty input does nothing and leaves the current panel as it is.
        if (cityName == null || cityName.length() < 1)
        {
            return;
        }
        // queryCity must return a non-null list, since its size is read directly.
        List<String> cityList = CityUtils.queryCity(cityName);
        if (cityList.size() > 0)
        {
            addCityRecord(cityList);
        }
        else
        {
            // 没有筛选到城市信息
            addImage();
        }
    }
    
    /**
     * 功能描述：添加推荐城市 <br>
     */
    public void addRecommendCity()
    {
        // Clearing main_layout first keeps repeated calls from stacking panels, and the no-match
        // image is hidden in case a search showed it.
        void_image.setVisibility(View.GONE);
        main_layout.removeAllViews();
        LinearLayout city_recommends = (LinearLayout)layoutInflater.inflate(R.layout.city_recommend, null);
        GridLayout gridLayout = (GridLayout)city_recommends.findViewById(R.id.city_grid);
        
        // All twelve grid buttons share cityOnClick, which takes the city from the button text.
        View btn = gridLayout.findViewById(R.id.btn_current);
        btn.setOnClickListener(this::cityOnClick);
        btn = gridLayout.findViewById(R.id.btn_bj);
        btn.setOnClickListener(this::cityOnClick);
        btn = gridLayout.findViewById(R.id.btn_sh);
        btn.setOnClickListener(this::cityOnClick);
        btn = gridLayout.findViewById(R.id.btn_gz);
        btn.setOnClickListener(this::cityOnClick);
        btn = gridLayout.findViewById(R.id.btn_sz);
        btn.setOnClickListener(this::cityOnClick);
        btn = gridLayout.findViewById(R.id.btn_tj);
        btn.setOnClickListener(this::cityOnClick);
        btn = gridLayout.findViewById(R.id.btn_cq);
        btn.setOnClickListener(this::cityOnClick);
        btn = gridLayout.findViewById(R.id.btn_hz);
        btn.setOnClickListener(this::cityOnClick);
        btn = gridLayout.findViewById(R.id.btn_nj);
        btn.setOnClickListener(this::cityOnClick);
        btn = gridLayout.findViewById(R.id.btn_cs);
        btn.setOnClickListener(this::cityOnClick);
        btn = gridLayout.findViewById(R.id.btn_cd);
        btn.setOnClickListener(this::cityOnClick);
        btn = gridLayout.findViewById(R.id.btn_gy);
        btn.setOnClickListener(this::cityOnClick);
        
        main_layout.addView(city_recommends);
    }
    
    public void cityOnClick(View v)
    {
        Button btn = (Button)v;
        String cityName = btn.getText().toString();
        // The button labelled 当前位置 stands for the device position, so its label is replaced by the
        // name LocationUtils.getLocation returns.
        if ("当前位置".equals(cityName))
        {
            cityName = LocationUtils.getLocation(this);
        }
        startActivity(cityName);
    }
    
    /**
     * 功能描述：搜索城市添加城市记录 <br>
     * @param cityList 城市
     */
    public void addCityRecord(List<String> cityList)
    {
        void_image.setVisibility(View.GONE);
        main_layout.removeAllViews();
        LinearLayout currentCity = (LinearLayout)layoutInflater.inflate(R.layout.city_list, null);
        ListView listView = (ListView)currentCity.findViewById(R.id.list_view);
        listView.setAdapter(new ListAdapter(cityList));
        // Gravity is set to LEFT here, and nothing in this class sets it back when the grid is
        // shown again.
        main_layout.setGravity(Gravity.LEFT);
        main_layout.addView(currentCity);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The row text goes through CityUtils.cityAnalysis, so the caller receives that
                // converted name rather than the raw list entry.
                String cityName = (String)listView.getAdapter().getItem(position);
                cityName = CityUtils.cityAnalysis(cityName);
                startActivity(cityName);
            }
        });
    }
    
    /**
     * 功能描述：没有搜索到城市添加图片 <br>
     */
    public void addImage()
    {
        // Views are removed before the image is shown, so an earlier list or grid does not stay
        // visible under it.
        main_layout.removeAllViews();
        void_image.setVisibility(View.VISIBLE);
    }
    
    /**
     * 功能描述：点击事件 <br>
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.ico_return:
                finish();
                break;
            case R.id.search:
                searchCity(search_edit.getText().toString());
                break;
            
            default:
                break;
        }
        
    }
    
    public void startActivity(String cityName)
    {
        Intent intent = new Intent(this, WeatherActivity.class);
        intent.putExtra("city", cityName);
        // Result code 0 has the same value as RESULT_CANCELED, which the return icon also yields,
        // so the two paths differ only in that this one supplies an intent with "city".
        setResult(0, intent);
        finish();
    }
    
    /**
     * 城市搜索结果适配器
     */
    class ListAdapter extends BaseAdapter
    {
        private List<String> cityList;
        
        public ListAdapter(List<String> cityList)
        {
            this.cityList = cityList;
        }
        
        @Override
        public int getCount()
        {
            // A null list shows as empty; getItem and getView read the list directly and are only
            // asked for positions below this count.
            return cityList == null ? 0 : cityList.size();
        }
        
        @Override
        public Object getItem(int position)
        {
            return cityList.get(position);
        }
        
        @Override
        public long getItemId(int position)
        {
            return position;
        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // Recycled rows keep their ListHolder in the view tag, so findViewById runs once per
            // inflated row rather than on every bind.
            ListHolder holder = null;
            
            if (convertView == null)
            {
                // Inflating against parent with attachToRoot false applies the list's layout
                // params without adding the row, which ListView does itself.
                convertView = LayoutInflater.from(LocationActivity.this).inflate(R.layout.city_list_item, parent, false);
                holder = new ListHolder();
                holder.city_list_index = (TextView)convertView.findViewById(R.id.city_list_index);
                convertView.setTag(holder);
            }
            else
            {
                holder = (ListHolder)convertView.getTag();
            }
            holder.city_list_index.setText(cityList.get(position));
            return convertView;
        }
        
        public class ListHolder
        {
            TextView city_list_index;
        }
    }
    
}
