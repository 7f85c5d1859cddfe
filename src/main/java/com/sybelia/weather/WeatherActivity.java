/*
 * Drives a weather home screen that loads three kinds of data for one city and date: the weather,
 * the luck reading for a zodiac sign, and almanac entries. onCreate finds the views, works out the
 * city, date and sign index, then starts one request of each kind. Every request reports to an
 * OnGridListener, which hops to the UI thread through mHandler and tells the payload kind apart by
 * the keys in its JSON text before filling the matching views. Child screens for location and
 * almanac send back a city or almanac JSON through onActivityResult. Scrolling fades the title bar
 * in once the background height is known.
 */
package com.sybelia.weather;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.encore.libs.http.OnRequestListener;
import com.sybelia.R;
import com.sybelia.adapter.EverydayAdapter;
import com.sybelia.adapter.MyScrollView;
import com.sybelia.api.AlmanacHttpApi;
import com.sybelia.api.LuckHttpApi;
import com.sybelia.api.WeatherHttpApi;
import com.sybelia.entity.EachHourVo;
import com.sybelia.entity.EverydayVo;
import com.sybelia.entity.LiveServiceVo;
import com.sybelia.entity.MyApiResult;
import com.sybelia.entity.TodayInfoVo;
import com.sybelia.entity.WeatherVo;
import com.sybelia.utils.ConstellationUtils;
import com.sybelia.utils.DateUtils;
import com.sybelia.utils.LocationUtils;
import com.sybelia.newcompass.SevenUtils;
import com.sybelia.utils.WeatherUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 主页面Activity
 * 1.显示标题文字，右上角图标
 * 2.显示当前时间段的天气预报，一天中的实时天气变换
 * 3.显示当前的天气情况，温度/天气/空气质量/穿衣/洗车/运动建议/每小时天气变化一目了然
 * 4.探测自动定位功能，获取当前城市，实时数据
 * 5.显示一周的天气变化
 */
public class WeatherActivity extends Activity implements View.OnClickListener,MyScrollView.ScrollViewListener{
	/**
	 * Set together with the three fields below from one weather response; each set* method reads
	 * them without null checks, so they must be loaded before setWeatherData runs.
	 */
	private TodayInfoVo todayInfoVo; //天气详情
	/**
	 * Read by position as hour of day: setDayInfo takes the entry at the current hour, and the
	 * hourly strip wraps indexes modulo 24.
	 */
	private List<EachHourVo>  eachHourVoList; //24小时天气
	/**
	 * Needs at least seven entries, because setEverydayData shows subList(0, 7); it is also handed
	 * whole to the more-weather screen.
	 */
	private List<EverydayVo> everydayVoList; // 一周天气
	private LiveServiceVo  liveServiceVo; // 生活服务
	/**
	 * Parsed almanac JSON; set either by a network response or by the JSON string the almanac
	 * screen returns.
	 */
	private Map<String, Object> almanacMap;
	/**
	 * Parsed luck JSON for the sign currently shown; it is passed on as its toString text.
	 */
	private Map<String,Object> luckMap ;
	private ImageView btn_renovate ; //更新图标
	private EverydayAdapter adapter;
	private RotateAnimation rAnimation ; //动画	
	/**
	 * Stays 0 until the first global layout of weather_bg; the scroll listener is attached only
	 * after it is set.
	 */
	private int imageHeight ; //背景图片高度
	/** 背景，文本控件 **/
	private RelativeLayout title_layout;
    private View ico_return; //返回图标
    private TextView title_text; //标题文字
    private MyScrollView scrollView; //滚动条控件	
    private TextView btn_location ; //城市定位文本
	private TextView renovate_text;// 更新文字
	private TextView btn_skip ; //更多天气文字
    private LinearLayout weather_bg ; //背景布局
    private TextView index_tem;  // 首页主文本
    private TextView wea_info ;
    private TextView max_min_tem,sunrise,sunset;
    private TextView air,air_num; 
    private LinearLayout each_hour ; //每小时
    private ListView list_view ; //每天天气
    private TextView wind_dir_compass,  wind_speed , humidity  , feels_like ; //其他信息
    private TextView chuanyi,yundong,ganmao,ziwaixian,xiche,diaoyu,guomin,lvyou; //生活指数
    
	private ImageView  last_constellation , constellation_icon  ,next_constellation; // 上一个，星座图标，下一个
	private TextView constellation_text , constellation_date  ; //星座文字，星座日期
	private TextView speed_dating , lucky_numbers , lucky_color , query_luck ; 
	private TextView comprehensive_index , health_index , love_index , money_index , work_index , summary ; //综合，健康，爱情，金钱，工作指数
    private TextView date_text ; //阳历日期
    private TextView year_text;  // 阴历
    private TextView text_yi ,text_ji ,query_almanac; //宜，忌
    /**
     * Holds the hour of day (0–23) when weather was last applied, not a full time, and starts at
     * 0.
     */
    private int lastRenovateTime ; // 上次更新时间
    /**
     * Static, yet reassigned on every onCreate from WeatherUtils; looked up by the key that
     * WeatherUtils.getWeatherBackground returns.
     */
    private static Map<String, Integer> bgMap; //天气背景
    private static Map<String, Integer> iconMap;//天气图标
    /**
     * Index of the sign on screen, kept within 0..11 by updateConstellation.
     */
    private int index ; //星座索引
    private String city ,date;
    private Context mContext;
	/**
	 * The order matters: views are found before anything uses them, the city is set before the
	 * weather request, and the date comes before the sign index and the almanac request that both
	 * read it.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weather);		
		bgMap = WeatherUtils.getBgMap();		
		iconMap =WeatherUtils.getIconMap();		
		mContext=this;		
		init ();  		
		// Raises the title bar above its siblings, so it is drawn over the scrolling content it
		// fades in over.
		title_layout.bringToFront();				
		initListeners() ;		
		getCityStr(); //获取城市
		getWeatherData(city);//得到天气数据
		getDate(); //得到日期
		getConstellation();
		updateConstellation(index);
		getAlmanacdata(date); 
		
				
		// Looks up two containers by id and passes them to SevenUtils with this activity.
		ViewGroup viewGroup =(ViewGroup) findViewById(R.id.adView);		
		SevenUtils.showPic(this,viewGroup);
		ViewGroup  viewGroup2 =(ViewGroup) findViewById(R.id.adView2);
		SevenUtils.showPicOrWorld(this, viewGroup2);		
	}
    //返回时回显
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {		
		super.onActivityResult(requestCode, resultCode, data);		
		if(data !=null){			
			if(resultCode == 100){//日历返回	
				String	almanacMap_str=(String)data.getSerializableExtra("almanacMap");				
				// A returned string of one character or less is ignored, and the almanac already
				// shown stays.
				if(almanacMap_str !=null && almanacMap_str.length() >1){
					almanacMap = (Map<String, Object>) JSONObject.parse(almanacMap_str);//日历				
					setAlmanacData();
				}							
			}else{//定位返回			
				city=(String)data.getSerializableExtra("city");
				getWeatherData(city);			
			}		
		}	
	}

	/** 获取城市*/
	public void getCityStr() {		
		// An explicit "city" extra from the launching intent wins; if it is absent, the located
		// city is used, and if that is empty too, a fixed default city is used.
		String	extraCity=(String)this.getIntent().getSerializableExtra("city");
		if(extraCity!=null&&extraCity.length()>0){
			city = extraCity;
		}else{// 初始化时 ,又没有定位，取到了空值
			String locatedCity = LocationUtils.getLocation(this);//自动定位
			if(locatedCity!=null&&locatedCity.length()>=1){
				city=locatedCity;
			}else{
				city="北京";
			}			
		}
	}
	/** 获取日期*/
	public void getDate() {
		// Formats today as yyyy-MM-dd; both the sign index and the almanac request read this
		// string.
		date = DateUtils.getDay(DateUtils.NOW, null, null, "yyyy-MM-dd");//得到日期	
	}
	/** 获取星座对应的索引(也就是今天对应的星座)*/
	public void getConstellation() {
		index = ConstellationUtils.getIndex(date);//获取星座索引	
	}
	/** 初始化组件 */
	public void init () {		
		title_layout = (RelativeLayout) this.findViewById(R.id.title_layout);
		ico_return = this.findViewById(R.id.ico_return);
		title_text = (TextView) this.findViewById(R.id.title_text);
		/** 滚动控件 */
		scrollView = (MyScrollView) this.findViewById(R.id.scrollview); //滚动条控件
        btn_location = (TextView) this.findViewById(R.id.btn_location); //定位文本
    	btn_renovate = (ImageView) this.findViewById(R.id.btn_renovate); // 更新图标
    	renovate_text = (TextView) this.findViewById(R.id.renovate_text); // renovate_text
    	btn_skip = (TextView) this.findViewById(R.id.btn_skip); // 更多天气文字    	
        weather_bg = (LinearLayout) this.findViewById(R.id.weather_bg); // 背景布局
        index_tem = (TextView) this.findViewById(R.id.index_tem); //今日温度
        max_min_tem = (TextView) this.findViewById(R.id.max_min_tem); //最高与最低温
        wea_info = (TextView) this.findViewById(R.id.wea_info); //详细信息        
        sunrise = (TextView) this.findViewById(R.id.sunrise); //日出时间
        sunset = (TextView) this.findViewById(R.id.sunset); //日落时间
        
        air_num = (TextView) this.findViewById(R.id.air_num); //空气质量值        
        air = (TextView) this.findViewById(R.id.air); //空气质量  
        wind_dir_compass = (TextView) this.findViewById(R.id.wind_dir_compass); //风
        wind_speed = (TextView) this.findViewById(R.id.wind_speed); // 风速
        humidity = (TextView) this.findViewById(R.id.humidity); //湿度
        feels_like = (TextView) this.findViewById(R.id.feels_like); //体感
        each_hour = (LinearLayout) this.findViewById(R.id.each_hour); //每小时
        list_view = (ListView) this.findViewById(R.id.list_view); //七日天气
        chuanyi = (TextView) this.findViewById(R.id.chuanyi); //穿衣指数
        yundong = (TextView) this.findViewById(R.id.yundong); //运动指数
        ganmao = (TextView) this.findViewById(R.id.ganmao); //感冒
        ziwaixian = (TextView) this.findViewById(R.id.ziwaixian); //紫外线
        xiche = (TextView) this.findViewById(R.id.xiche); //洗车
        diaoyu = (TextView) this.findViewById(R.id.diaoyu); //钓鱼
        guomin = (TextView) this.findViewById(R.id.guomin); //过敏
        lvyou = (TextView) this.findViewById(R.id.lvyou); //旅游
        //星座  
        last_constellation = (ImageView) this.findViewById(R.id.last_constellation);
        constellation_icon = (ImageView) this.findViewById(R.id.constellation_icon);
        constellation_text = (TextView) this.findViewById(R.id.constellation_text);
        constellation_date = (TextView) this.findViewById(R.id.constellation_date);
        next_constellation = (ImageView) this.findViewById(R.id.next_constellation);
        speed_dating = (TextView) this.findViewById(R.id.speed_dating);     
        lucky_numbers = (TextView) this.findViewById(R.id.lucky_numbers);  
        lucky_color = (TextView) this.findViewById(R.id.lucky_color);   
        summary = (TextView) this.findViewById(R.id.summary);    
        comprehensive_index = (TextView) this.findViewById(R.id.comprehensive_index);    
        health_index = (TextView) this.findViewById(R.id.health_index);  
        love_index = (TextView) this.findViewById(R.id.love_index);       
        money_index = (TextView) this.findViewById(R.id.money_index);
        work_index = (TextView) this.findViewById(R.id.work_index);
        query_luck = (TextView) this.findViewById(R.id.query_luck);
        //日历
        date_text = (TextView) this.findViewById(R.id.date_text); //阳历
        year_text = (TextView) this.findViewById(R.id.year_text); //阴历
        text_yi = (TextView) this.findViewById(R.id.text_yi); //宜
        text_ji = (TextView) this.findViewById(R.id.text_ji);//忌
        query_almanac = (TextView) this.findViewById(R.id.query_almanac);
        /** 监听 */
        ico_return.setOnClickListener(this);
        btn_location.setOnClickListener(this);
        btn_renovate.setOnClickListener(this);
        renovate_text.setOnClickListener(this);
        btn_skip.setOnClickListener(this);
        last_constellation.setOnClickListener(this);
        next_constellation.setOnClickListener(this);
        query_luck.setOnClickListener(this);
        query_almanac.setOnClickListener(this);      
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.ico_return) {  //返回
			// Reuses the launching intent to hand the current city back with result code 200, the
			// same result the back key sets in onKeyDown.
			Intent intent = this.getIntent();
			intent.putExtra("city", city);
			setResult(200,intent);
			this.finish();
		} else if (id == R.id.btn_location) {  //地点
			location();
		} else if (id == R.id.btn_renovate || id == R.id.renovate_text) {  //更新按钮
        	// Spins the icon now and checks the clock two seconds later, so the spin is seen even
        	// when no request is made.
        	addAnimtion();//添加动画
        	Handler handler = new Handler();        	
        	Runnable runnable = new Runnable(){        	
		    	@Override
			    public void run() {
		    		renovateTime();
		    	}		    	
		    };		    
		    handler.postDelayed(runnable, 2000);		//过两秒调用上面内容
		} else if (id == R.id.btn_skip) { //更多天气信息
			skip();
		} else if (id == R.id.last_constellation) {  //上一个
			// The index can go to -1 or 12 here; updateConstellation wraps it and stores the
			// result back in index.
			updateConstellation(--index);
		} else if (id == R.id.next_constellation) { //下一个
	    	updateConstellation(++index);
		} else if (id == R.id.query_luck) { // 运势
	    	queryLuck();
		} else if (id == R.id.query_almanac) { //老黄历
	    	queryAlmanac();
		}
	}
	
    /**
     * Sets the same city result as the back icon, then lets the default handling finish the
     * activity.
     */
    public boolean onKeyDown(int keyCode,KeyEvent event){
    	if (keyCode == KeyEvent.KEYCODE_BACK) {     	 	    		    	
    		Intent intent = this.getIntent();
			intent.putExtra("city", city);
			setResult(200,intent);
    	}
        return super.onKeyDown(keyCode,event);
    }    
	/** 跳到对应的界面*/ 
	private void skip(){
		Intent  intent = new Intent(WeatherActivity.this, MoreWeatherActivity.class);
		// The list is cast to Serializable, so the list type the parser returns has to be
		// serializable for the extra to work.
		intent.putExtra("data",(Serializable) everydayVoList);
		startActivity(intent);
	}	
	/** 定位城市 */
	private void location(){	
    	Intent  intent = new Intent(WeatherActivity.this, LocationActivity.class);
		startActivityForResult(intent,0);		
	}
	/** 运势信息查询*/
	private void queryLuck(){		
		Intent  intent = new Intent(WeatherActivity.this, LuckActivity.class);
		// Sends the map's toString text, not JSON; before any luck response arrives this is the
		// string "null".
		intent.putExtra("data",""+luckMap);
		startActivity(intent);		
	}
	/** 老黄历信息查询*/
	private void queryAlmanac(){		
		Intent  intent = new Intent(WeatherActivity.this, AlmanacActivity.class);
		intent.putExtra("data",""+almanacMap);
		// Started for result so the almanac screen can send back fresh almanac JSON under
		// resultCode 100.
		startActivityForResult(intent,0);		
	}
    /** 添加按钮的动画效果  */
    public void addAnimtion(){
    	btn_renovate.clearAnimation();
    	btn_renovate.startAnimation(getRotateAnimtion());
	    renovate_text.setText("上次更新时间:    " );
    }	
	/**  获取更新时间*/
	public  void renovateTime(){		
		int hour = WeatherUtils.getHour();
		btn_renovate.clearAnimation();//清除动画效果
		btn_renovate.setBackgroundResource(R.drawable.btn_renovate_select);// 普通图片
		// This branch does not change lastRenovateTime, so it keeps the hour of the last full
		// load.
		if(hour>lastRenovateTime){//上次刷新		
			setEachHourData(hour);
			int _minute = WeatherUtils.getMinute();
			renovate_text.setText("上次更新时间: "+hour+":"+_minute);			
		}else if(hour<lastRenovateTime){//上次还未刷新
			getWeatherData(city );			
		}else{	
			int _minute = WeatherUtils.getMinute();
			renovate_text.setText("上次更新时间: "+hour+":"+_minute);
		}
	}	
	/** 获取旋转动画	 */
	private RotateAnimation getRotateAnimtion() {
		if(rAnimation==null){
			// Pivots relative to the view itself, so 0.5f, 0.5f turns the icon about
			// its centre. Stopping at 359 keeps the repeat from drawing the same angle twice. The
			// animation is built once and reused.
			rAnimation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);//从0度转到359度，以自身中心为轴
			rAnimation.setDuration(1000l);
			rAnimation.setRepeatCount(Animation.INFINITE);//无限重复
			rAnimation.setInterpolator(new LinearInterpolator());
		}
		return rAnimation;
	}
	
	/** 更新星座显示  */
	public void updateConstellation(Integer _index) {		
		String _constellation; //星座	
		Integer _tem = _index;
		if(_tem<0){
			_tem=11;
		}else if(_tem>11){
			_tem=0;
		}
		index = _tem;		
		_constellation = ConstellationUtils.getConstellation(index);//星座名称
		constellation_icon.setImageResource(ConstellationUtils.getConstellationIcon(index));	//图片:		
		constellation_text.setText(_constellation);//文字:名称
		constellation_date.setText(ConstellationUtils.getConstellationDate(index));//日期 				
		getLuckData(_constellation);
	}	
	/** 获取天气数据 */
	public void getWeatherData(String city) {	
		
		WeatherHttpApi.query(this, city,new OnGridListener());
		
	}		
	/** 获取运势数据 显示运势页面*/
	public void getLuckData(String _constellation) {
		LuckHttpApi.queryToday(this, _constellation, new OnGridListener());	
	}
	
	/** 获取老黄历*/
	public void getAlmanacdata(String date) {
		AlmanacHttpApi.query(this, date, new OnGridListener());
	}	
	/**
	 * Records the current hour as lastRenovateTime, which renovateTime later compares against.
	 */
	private void setWeatherData(){	  
	   int hour = WeatherUtils.getHour();
	   int _minute =WeatherUtils.getMinute();
	   renovate_text.setText("上次更新时间: "+hour+":"+_minute);
	   lastRenovateTime = hour ;	
	   setDayInfo();		
	   setEachHourData(hour);		
	   setEverydayData();
	   setLiveSErviceData();
		
	}
	
	/** 设置运势数据*/
	public void setLuckData() {
		// String concatenation turns a missing key into the text "null" instead of throwing.
		speed_dating.setText(""+luckMap.get("QFriend")); //约会
		lucky_numbers.setText(""+luckMap.get("number")); //幸运数
		lucky_color.setText(""+luckMap.get("color")); //幸运色
		summary.setText(""+luckMap.get("summary")); //总述
		comprehensive_index.setText(""+luckMap.get("all"));   //综合    	
		health_index.setText(""+luckMap.get("health"));  	   
		love_index.setText(""+luckMap.get("love"));   
		money_index.setText(""+luckMap.get("money"));  
		work_index.setText(""+luckMap.get("work"));	
	}
	
	/** 设置老黄历数据*/
	public void setAlmanacData() {	
		// For yangli split on "-" into exactly three parts, day comes from the third part and
		// month from the second; any other shape leaves both empty. The nested small tags shrink
		// the month text well below the day number.
		if(almanacMap !=null && almanacMap.size()>=1){
			String yangli = (String)almanacMap.get("yangli");			
		 	String day_tem ="";
			String month_tem="";
			if(yangli !=null && yangli.length()>1){
				String yangli_list[] = yangli.split("-");
				if(yangli_list.length==3){
					 day_tem = yangli_list[2];
					 month_tem = yangli_list[1];
				}
			}
			String day = "<big>"+day_tem+"</big><small><small><small><small><small>"+month_tem+"月</small></small></small></small></small>" ;
			date_text.setText(Html.fromHtml(day));
			// These three keys are read with toString, so each one must be in the map.
			year_text.setText(almanacMap.get("yinli").toString()); //阴历
			text_yi.setText(almanacMap.get("yi").toString()); //宜
			text_ji.setText(almanacMap.get("ji").toString()); //忌
		}
	
	}
	
	/** 设置天气基本信息 */
	private void setDayInfo(){
		int hour = WeatherUtils.getHour();
		// Needs an entry for every hour up to 23; the icon and hour choose the background key,
		// which must be in bgMap.
		EachHourVo eachHourVo = eachHourVoList.get(hour);
	    String weather_string = WeatherUtils.getWeatherBackground(eachHourVo.getIcon(),hour);    
	    String wea = eachHourVo.getWea();
	    weather_bg.setBackgroundResource(bgMap.get(weather_string));//天气背景
	    btn_location.setText(todayInfoVo.getCity());//城市
	    index_tem.setText(eachHourVo.getTemperature()); //当前温度                    
	    max_min_tem.setText(todayInfoVo.getMaxTemperature()+"/"+todayInfoVo.getMinTemperature());	//最高/最低温度	    
	    String _air =todayInfoVo.getAir();	//空气质量
	    wea_info.setText(wea+" 空气"+_air);     
	    sunrise.setText(todayInfoVo.getSunrise());
	    sunset.setText(todayInfoVo.getSunset());  
        air_num.setText("API:"+todayInfoVo.getAirNum());
        air.setText(_air);
        
        wind_dir_compass.setText(todayInfoVo.getWindDirCompass()+"风");
        wind_speed.setText(todayInfoVo.getWindSpeed());
        humidity.setText("湿度:"+todayInfoVo.getHumidity()+"%");  
        feels_like.setText("体感:"+todayInfoVo.getFeelsLike()+"℃"); 
	}
	
	/** 设置每小时天气*/
	private void setEachHourData(int hour){
		// Clears the strip first, so repeated refreshes do not pile up rows.
		each_hour.removeAllViews();			
		for (int i = 0; i <eachHourVoList.size(); i++) {
			View view = LayoutInflater.from(mContext).inflate(R.layout.scroll_item, each_hour, false);
			TextView time = (TextView) view.findViewById(R.id.hour_time);//时间
			ImageView hour_icon = (ImageView) view.findViewById(R.id.hour_icon);//图片
			TextView temperature = (TextView) view.findViewById(R.id.hour_tem);//温度
			// Starts the strip at the current hour and wraps, e.g. hour 22 with i = 3 gives entry
			// 1.
			int index = (i+hour)%24;
			EachHourVo _eachHourVo = eachHourVoList.get(index);//24小时天气	
			time.setText(_eachHourVo.getTime());//时间
			String hour_of_icon = _eachHourVo.getIcon(); //每小时图标
			// Entries for hours 0–5 and 19–23 count as night, so "qing" and "yun" become the
			// "yewan"-prefixed keys, which iconMap must hold.
			if(index<6||index>18){				
				if(hour_of_icon.equals("qing")||hour_of_icon.equals("yun")){
					hour_of_icon="yewan"+hour_of_icon;					
				}				
			}
			hour_icon.setBackgroundResource(iconMap.get(hour_of_icon));
			temperature.setText(_eachHourVo.getTemperature());//温度		
			each_hour.addView(view);
		}
	}
	
	/** 设置每天天气*/
	private void setEverydayData(){
		// Shows only the first seven days; subList throws if fewer are present.
		adapter =  new EverydayAdapter(everydayVoList.subList(0, 7),mContext,iconMap);
		list_view.setAdapter(adapter);
		// Scrolls back to the top after new data, which also resets the title fade through
		// onScrollChanged.
		scrollView.scrollTo(0, 0);//滚回顶部
	}
	
	/** 设置生活建议数据*/
	private void setLiveSErviceData(){
		chuanyi.setText(liveServiceVo.getChuanyi());
		yundong.setText(liveServiceVo.getYundong());
		ganmao.setText(liveServiceVo.getGanmao());
		ziwaixian.setText(liveServiceVo.getZiwaixian());
		xiche.setText(liveServiceVo.getXiche());
		diaoyu.setText(liveServiceVo.getDiaoyu());
		guomin.setText(liveServiceVo.getGuomin());
		lvyou.setText(liveServiceVo.getLvyou());
	}

	/** 监听滚动条*/
	@Override
	public void onScrollChanged(MyScrollView scrollView, int x, int y,
			int oldx, int oldy) {
		// Alpha grows in proportion to the scroll within the background height, e.g. height 600
		// and y 150 give 255 × 0.25, which is 63 once cut to an int. Past the background the bar
		// is fully opaque and shows its title.
		if(y<=0){
			title_text.setText("");  // 位于顶部
			title_layout.setBackgroundColor(Color.argb(0,0,0,0));//不显示
		}else if(y>0&&y<=imageHeight){
			title_text.setText(""); 
			float scale = (float) y /imageHeight;
			float alpha = (255*scale); //滚动的越远，透明度越低
			title_layout.setBackgroundColor(Color.argb((int)alpha, 0,0,0)); //实现动态渐变
		}else {
			title_text.setText("天气预报");
			title_layout.setBackgroundColor(Color.argb(255,0 ,0, 0));
		}		
	}

   /** 监听事件 */
	private void initListeners() {
	
		ViewTreeObserver vto = weather_bg.getViewTreeObserver(); ;
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {		
			public void onGlobalLayout() {				
			    // Removed on the first call so the height is read once; registering the scroll
			    // listener only then keeps the fade from running with a zero height.
			    weather_bg.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				imageHeight = weather_bg.getHeight();
				scrollView.setScrollViewListener(WeatherActivity.this);
			}
		});		
	}
	
	/** ================== 请求监听类  ===============*/
	public class OnGridListener implements OnRequestListener{		
		@Override
		public void onResponse(String url, final int state, final Object result, int totalSize) {
			// Moves the reply onto the thread that owns mHandler, where view updates can run.
			mHandler.post(new Runnable() {			
				@Override
				public void run() {
					// Drops replies that arrive while the activity is finishing, so its views are
					// not touched then.
					if(isFinishing()){
						return ;
					}
					// State 1 with a result is success; state 2 and any other state show the same
					// timeout message.
					if(state==1 && result!=null){
					   MyApiResult apiResult = (MyApiResult) result;					
					   if(apiResult!=null){
						   if(apiResult.getCode()==200){
							   String data = apiResult.getData();						
							   // The payload kind is picked by a substring test in this order, so
							   // a weather payload that also held "yinli" or "summary" would still
							   // be read as weather.
							   if(data.contains("todayInfoVo")){
								   WeatherVo weatherVo =JSONObject.parseObject(data,WeatherVo.class);//天气总类
								   todayInfoVo = weatherVo.getTodayInfoVo();//天气详情							   
								   eachHourVoList = weatherVo.getEachHourVoList();//24小时天气						
								   everydayVoList = weatherVo.getEverydayVoList();//一周天气
								   liveServiceVo = weatherVo.getLiveServiceVo();// 生活服务							  
								   setWeatherData(); 							   
							   }else if (data.contains("yinli")){
								   almanacMap = (Map<String, Object>) JSONObject.parseObject(data,Object.class) ;							   
								   setAlmanacData();								   
							   }else if (data.contains("summary")){//运势
								   luckMap = (Map<String, Object>) JSONObject.parseObject(data,Object.class) ;
								   setLuckData();								   
							   }
						   }else{
							   Toast.makeText(WeatherActivity.this, apiResult.getMessage(), Toast.LENGTH_LONG).show();
						   }
						}					   
					}else if(state==2){
						Toast.makeText(WeatherActivity.this, "请求超时,请重试!", Toast.LENGTH_LONG).show();
					}else{
						Toast.makeText(WeatherActivity.this, "请求超时,请重试!", Toast.LENGTH_LONG).show();					
					}				
					
				}
			});		
		}		
	}	
	/**
	 * Created when the activity is built, so it is tied to that thread's Looper and runs the
	 * posted reply handling there.
	 */
	Handler mHandler = new Handler();	
}
