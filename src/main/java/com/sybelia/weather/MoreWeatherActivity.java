/*
 * Shows a multi-day forecast, received as a serialized list of EverydayVo under the "data" extra,
 * as swipeable pages of five days each. onCreate binds the views and reads the list in init, then
 * pageInit fills one item per day, groups the items into pages for a ViewPager and shows page 1.
 * The current 1-based page number is kept only as the text of current_page: setPage writes it and
 * enables the arrow buttons, and the arrow handlers read it back to move one page. Swiping and
 * tapping both end in setPage, so the counter and buttons stay in step.
 */
package com.sybelia.weather;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sybelia.R;
import com.sybelia.adapter.MyPagerAdapter;
import com.sybelia.entity.EverydayVo;
import com.sybelia.utils.WeatherUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MoreWeatherActivity extends Activity implements View.OnClickListener {

	private ImageView ico_return;
	private ViewPager viewPager;
	private ViewPager vpager_one;
	/**
	 * Pages handed to the pager adapter, each a row of up to five day views.
	 */
	private ArrayList<View> aList;
	private MyPagerAdapter mAdapter;
	private TextView current_page, count_page;
	private ImageButton btn_left, btn_right;
	private Intent intent;
	private List<EverydayVo> everydayVoList;

	/**
	 * Maps an icon code from EverydayVo to a drawable resource id.
	 */
	Map<String, Integer> iconMap;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_weather);
		intent = getIntent();
		aList = new ArrayList<View>();
		// init must run first, since pageInit reads everydayVoList and the arrow buttons that init
		// sets up.
		init();
		pageInit();
	}

	
	public void init(){
		ico_return = (ImageView) findViewById(R.id.ico_return);
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		count_page = (TextView) findViewById(R.id.count_page);
		current_page = (TextView) findViewById(R.id.current_page);
		btn_left = (ImageButton) findViewById(R.id.btn_left);
		btn_right = (ImageButton) findViewById(R.id.btn_right);
		iconMap = WeatherUtils.getIconMap();
		// Null if the extra is absent, which pageInit handles.
		everydayVoList = (List<EverydayVo>) intent.getSerializableExtra("data");
		ico_return.setOnClickListener(this);
		btn_left.setOnClickListener(this);
		btn_right.setOnClickListener(this);
	}
	
	// 用单日天气数据填充页面中的一项
	public View setPageItem(View view , EverydayVo everydayVo){
		((TextView)view.findViewById(R.id.work)).setText(everydayVo.getDateOfWeek());
		((TextView)view.findViewById(R.id.date)).setText(everydayVo.getDate());
		((ImageView)view.findViewById(R.id.weather_icon1)).setBackgroundResource(iconMap.get(everydayVo.getIcon()));
		((TextView)view.findViewById(R.id.max_wea)).setText(everydayVo.getMaxWea());
		((TextView)view.findViewById(R.id.max_temperature)).setText(everydayVo.getMaxTemperature());
		((TextView)view.findViewById(R.id.min_temperature)).setText(everydayVo.getMinTemperature());
		((ImageView)view.findViewById(R.id.weather_icon2)).setBackgroundResource(iconMap.get(everydayVo.getIcon1()));
		((TextView)view.findViewById(R.id.min_wea)).setText(everydayVo.getMinWea());
		((TextView)view.findViewById(R.id.wind_speed)).setText(everydayVo.getWindSpeed());
		((TextView)view.findViewById(R.id.wind_dir_compass)).setText(everydayVo.getWindDirCompass() + "风");
		((TextView)view.findViewById(R.id.air)).setText(everydayVo.getAir());
		
		return view ; 
	}
	
	public void pageInit() {
		// With no data no adapter is set, so setPage never runs and the arrows are just disabled.
		if(everydayVoList == null || everydayVoList.size() < 1){
			Toast.makeText(this, "暂无更多数据", Toast.LENGTH_SHORT).show();
			btn_left.setEnabled(false);
			btn_right.setEnabled(false);
			return;
		}
		
		LayoutInflater inflater = getLayoutInflater();


		LinearLayout page  =(LinearLayout)inflater.inflate(R.layout.my_page,null);
		// Zero width with weight 1 makes the day items on one page share the row width equally.
		// One params object serves every item.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT,1.0f);
		// 每页显示5天
		for(int i = 0 ; i < everydayVoList.size(); i++){
			EverydayVo everydayVo = everydayVoList.get(i);
			View view = inflater.inflate(R.layout.page_item,null);
			view = setPageItem(view,everydayVo);
			view.setLayoutParams(params);
			page.addView(view);
			// After every fifth day the full page is stored and a fresh one started. For 12 days
			// this gives pages of 5, 5 and 2.
			if((i+1)%5 == 0){
				aList.add(page);
				page = (LinearLayout) inflater.inflate(R.layout.my_page, null);
			}
		}
		// Keeps the partial last page. With 10 days the fresh page is empty and is skipped,
		// leaving exactly 2 pages.
		if(page.getChildCount() > 0){
			aList.add(page);
		}
		mAdapter = new MyPagerAdapter(aList);
		viewPager.setAdapter(mAdapter);
		setPage(1);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageSelected(int position) {
				// The pager position is 0-based, while setPage takes a 1-based number.
				setPage(position + 1);
			}

		});
	}

	// 页码的设置
	public void setPage(int current) {
		int count = mAdapter.getCount();
		count_page.setText("/" + count);
		// The last-page test comes first, so a single page, which is both first and last, disables
		// both arrows.
		if (current == count) {
			if (count == 1) {
				btn_left.setEnabled(false);
				btn_right.setEnabled(false);
				btn_left.setBackgroundResource(R.drawable.btn_left_on);
				btn_right.setBackgroundResource(R.drawable.btn_right_on);
			} else {
				btn_left.setEnabled(true);
				btn_right.setEnabled(false);
				btn_right.setBackgroundResource(R.drawable.btn_right_on);
				btn_left.setBackgroundResource(R.drawable.btn_left);
			}
		} else if (current == 1) {

			btn_right.setEnabled(true);
			btn_left.setEnabled(false);
			btn_left.setBackgroundResource(R.drawable.btn_left_on);
			btn_right.setBackgroundResource(R.drawable.btn_right);

		} else {

			btn_left.setEnabled(true);
			btn_right.setEnabled(true);
			btn_left.setBackgroundResource(R.drawable.btn_left);
			btn_right.setBackgroundResource(R.drawable.btn_right);
		}
		// onClick parses this text to find the current page.
		current_page.setText("" + current);
	}

	// 设置当前页面
	public void flipOver(int page) {
		// Converts the 1-based page back to the pager's 0-based index.
		viewPager.setCurrentItem(page - 1);
		setPage(page);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.ico_return) {
			this.finish();
		} else if (id == R.id.btn_left) {
			//向左翻页
			int currentPage = Integer.valueOf((String) current_page.getText()) - 1;
			flipOver(currentPage);
		} else if (id == R.id.btn_right) {
			//向右翻页
			int currentPage = Integer.valueOf((String) current_page.getText()) + 1;
			flipOver(currentPage);
		}
	}
}
