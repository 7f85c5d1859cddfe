/*
 * Shows luck readings: today's values come from a JSON string in the launching intent's "data"
 * extra, and week, month and year readings are fetched afterwards using that JSON's "name" field.
 * getLuckData parses and draws today's map, then sends the query whose reply OnGridListener splits
 * into weekMap, monthMap and yearMap before showing the week panel. The three period buttons swap
 * which panel fills more_luck_layout. Each add*Layout method returns quietly while its map is null
 * or empty, so taps before the reply change only the button styling.
 */
package com.sybelia.weather;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.encore.libs.http.OnRequestListener;
import com.sybelia.R;
import com.sybelia.api.LuckHttpApi;
import com.sybelia.entity.MyApiResult;
import com.sybelia.newcompass.SevenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LuckActivity extends Activity implements View.OnClickListener
{
    
    private TextView speed_dating;
    
    private TextView lucky_numbers;
    
    private TextView lucky_color;
    
    private TextView summary;
    
    private TextView comprehensive_index;
    
    private TextView health_index;
    
    private TextView love_index;
    
    private TextView money_index;
    
    private TextView work_index;
    
    private Button btn_week;
    
    private Button btn_month;
    
    private Button btn_year;
    
    private ImageView icon_return;
    
    private LinearLayout more_luck_layout;
    
    /**
     * The launching intent, kept from onCreate so getLuckData can read its "data" extra.
     */
    private Intent intent;
    
    private LayoutInflater layoutInflater;
    
    Handler mHandler = new Handler();
    
    /**
     * todayMap is parsed from the intent; the other three maps are filled only by a successful
     * reply and stay null before it.
     */
    private Map<String, Object> todayMap;
    
    private Map<String, Object> weekMap;
    
    private Map<String, Object> monthMap;
    
    private Map<String, Object> yearMap;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_luck);
        intent = getIntent();
        init();
        // init must come first, since setTodayData writes into the views it binds.
        getLuckData();
        SevenUtils.showPicXiaohua(this, (ViewGroup)findViewById(R.id.adView));
    }
    
    /**
     * 功能描述: 初始化控件 <br>
     */
    private void init()
    {
        this.speed_dating = (TextView)findViewById(R.id.speed_dating);
        this.lucky_numbers = (TextView)findViewById(R.id.lucky_numbers);
        this.lucky_color = (TextView)findViewById(R.id.lucky_color);
        this.summary = (TextView)findViewById(R.id.summary);
        this.comprehensive_index = (TextView)findViewById(R.id.comprehensive_index);
        this.health_index = (TextView)findViewById(R.id.health_index);
        this.love_index = (TextView)findViewById(R.id.love_index);
        this.money_index = (TextView)findViewById(R.id.money_index);
        this.work_index = (TextView)findViewById(R.id.work_index);
        this.btn_week = (Button)findViewById(R.id.btn_week);
        this.btn_month = (Button)findViewById(R.id.btn_month);
        this.btn_year = (Button)findViewById(R.id.btn_year);
        this.icon_return = (ImageView)findViewById(R.id.ico_return);
        this.more_luck_layout = (LinearLayout)findViewById(R.id.more_luck_layout);
        
        layoutInflater = getLayoutInflater();
        
        this.btn_week.setOnClickListener(this);
        this.btn_month.setOnClickListener(this);
        this.btn_year.setOnClickListener(this);
        this.icon_return.setOnClickListener(this);
        
    }
    
    /**
     * 功能描述: 点击事件 <br>
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btn_week:
                setEnable((Button)v);
                addWeekLayout();
                break;
            case R.id.btn_month:
                setEnable((Button)v);
                addMonthLayout();
                break;
            case R.id.btn_year:
                setEnable((Button)v);
                addYearLayout();
                break;
            case R.id.ico_return:
                finish();
                break;
            
            default:
                break;
        }
        
    }
    
    /**
     * 功能描述: 获取运势数据 <br>
     */
    private void getLuckData()
    {
        String data = (String)(intent.getSerializableExtra("data"));
        // Strings under five characters count as no data; todayMap then stays null and no further
        // request is sent.
        if (data == null || data.length() < 5)
        {
            Toast.makeText(this, "暂无更多运势信息", Toast.LENGTH_SHORT).show();
            return;
        }
        todayMap = (Map)JSONObject.parse(data);
        setTodayData();
        // Concatenation yields the text "null" when the key is missing, and that text is still
        // sent as the query name.
        getMoreLuck("" + todayMap.get("name"));
    }
    
    /**
     * 功能描述: 请求更多运势数据 <br>
     * @param name 名称
     */
    private void getMoreLuck(String name)
    {
        // The reply is handled asynchronously in OnGridListener.
        LuckHttpApi.queryMore(this, name, new OnGridListener());
    }
    
    /**
     * 功能描述: 设置今日运势数据 <br>
     */
    private void setTodayData()
    {
        // Each value is joined with an empty string, so a missing key shows as "null" instead of
        // throwing.
        this.speed_dating.setText(todayMap.get("QFriend") + "");
        this.lucky_numbers.setText(todayMap.get("number") + "");
        this.lucky_color.setText(todayMap.get("color") + "");
        this.summary.setText(todayMap.get("summary") + "");
        this.comprehensive_index.setText(todayMap.get("all") + "");
        this.health_index.setText(todayMap.get("health") + "");
        this.love_index.setText(todayMap.get("love") + "");
        this.money_index.setText(todayMap.get("money") + "");
        this.work_index.setText(todayMap.get("work") + "");
    }
    
    /**
     * 功能描述: 按钮不可用 <br>
     * @param btn 添加运势按钮
     */
    private void setEnable(Button btn)
    {
        List<Button> btnList = new ArrayList<Button>();
        if (btnList.size() == 0)
        {
            
            btnList.add(btn_week);
            btnList.add(btn_month);
            btnList.add(btn_year);
        }
        // All three buttons are reset to enabled with dark text, then the tapped one is disabled
        // and drawn white, so the current selection cannot be tapped again.
        for (int i = 0; i < btnList.size(); i++)
        {
            btnList.get(i).setEnabled(true);
            btnList.get(i).setTextColor(Color.parseColor("#333333"));
        }
        btn.setEnabled(false);
        btn.setTextColor(Color.parseColor("#ffffff"));
    }
    
    /**
     * 功能描述: 增加周运势信息 <br>
     */
    public void addWeekLayout()
    {
        // Does nothing until the reply has filled weekMap, leaving the current panel in place.
        if (weekMap == null || weekMap.size() < 1)
        {
            return;
        }
        // The panel is cleared so only one period's layout shows at a time.
        more_luck_layout.removeAllViews();
        LinearLayout weekLayout = (LinearLayout)layoutInflater.inflate(R.layout.week_layout, null);
        TextView week_health = (TextView)weekLayout.findViewById(R.id.week_health);
        // Week values use toString, so each of these four keys must be present in weekMap.
        week_health.setText(weekMap.get("health").toString());
        TextView week_love = (TextView)weekLayout.findViewById(R.id.week_love);
        week_love.setText(weekMap.get("love").toString());
        TextView week_money = (TextView)weekLayout.findViewById(R.id.week_money);
        week_money.setText(weekMap.get("money").toString());
        TextView week_work = (TextView)weekLayout.findViewById(R.id.week_work);
        week_work.setText(weekMap.get("work").toString());
        more_luck_layout.addView(weekLayout);
    }
    
    /**
     * 功能描述: 添加月运势信息 <br>
     */
    public void addMonthLayout()
    {
        if (monthMap == null || monthMap.size() < 1)
        {
            return;
        }
        more_luck_layout.removeAllViews();
        LinearLayout monthLayout = (LinearLayout)layoutInflater.inflate(R.layout.month_layout, null);
        
        // Monthly values carry a label prefix that is stripped before display, e.g. "财运：X" becomes
        // "X"; replaceAll takes a regex, but these prefixes hold no regex metacharacters.
        String synthesize = monthMap.get("all") + "";
        TextView month_synthesize = (TextView)monthLayout.findViewById(R.id.month_synthesize);
        month_synthesize.setText(synthesize.replaceAll("总运势：", ""));
        
        String month_health = monthMap.get("health") + "";
        TextView month_health_tv = (TextView)monthLayout.findViewById(R.id.month_health);
        month_health_tv.setText(month_health.replaceAll("健康：", ""));
        
        String month_love = monthMap.get("love") + "";
        TextView month_love_tv = (TextView)monthLayout.findViewById(R.id.month_love);
        month_love_tv.setText(month_love.replaceAll("感情运：", ""));
        
        String month_money = monthMap.get("money") + "";
        TextView month_money_tv = (TextView)monthLayout.findViewById(R.id.month_money);
        month_money_tv.setText(month_money.replaceAll("财运：", ""));
        
        String month_work = monthMap.get("work") + "";
        TextView month_work_tv = (TextView)monthLayout.findViewById(R.id.month_work);
        month_work_tv.setText(month_work.replaceAll("工作运：", ""));
        
        more_luck_layout.addView(monthLayout);
    }
    
    /**
     * 功能描述: 年运势信息 <br>
     */
    public void addYearLayout()
    {
        if (yearMap == null || yearMap.size() < 1)
        {
            return;
        }
        more_luck_layout.removeAllViews();
        LinearLayout yearLayout = (LinearLayout)layoutInflater.inflate(R.layout.year_layout, null);
        TextView year_title = (TextView)yearLayout.findViewById(R.id.year_title);
        // Year values use concatenation, so a missing key shows "null" rather than failing.
        year_title.setText(yearMap.get("yearTitle") + "");
        TextView year_synthesize = (TextView)yearLayout.findViewById(R.id.year_synthesize);
        year_synthesize.setText(yearMap.get("yearSynthesize") + "");
        TextView year_health = (TextView)yearLayout.findViewById(R.id.year_health);
        year_health.setText(yearMap.get("yearHealth") + "");
        TextView year_love = (TextView)yearLayout.findViewById(R.id.year_love);
        year_love.setText(yearMap.get("yearLove") + "");
        TextView year_money = (TextView)yearLayout.findViewById(R.id.year_money);
        year_money.setText(yearMap.get("yearMoney") + "");
        TextView year_work = (TextView)yearLayout.findViewById(R.id.year_work);
        year_work.setText(yearMap.get("yearWork") + "");
        more_luck_layout.addView(yearLayout);
    }
    
    /**
     * 监听器
     */
    class OnGridListener implements OnRequestListener
    {
        
        @Override
        public void onResponse(final String url, final int state, final Object result, final int id)
        {
            // Posting to mHandler moves the handling onto the thread that created the activity,
            // where views may be changed.
            mHandler.post(new Runnable()
            {
                public void run()
                {
                    // Replies that arrive after finish are ignored.
                    if (LuckActivity.this.isFinishing())
                    {
                        return;
                    }
                    if (state == 1 && result != null)
                    {
                        MyApiResult apiResult = (MyApiResult)result;
                        if (apiResult != null)
                        {
                            // Codes other than 200 show the server's message.
                            if (apiResult.getCode() == 200)
                            {
                                String data = apiResult.getData();
                                if (data != null)
                                {
                                    // The reply body is one JSON object holding weekMap, monthMap
                                    // and yearMap; a missing entry leaves that field null, and its
                                    // button then shows nothing.
                                    Map map = (Map)JSONObject.parse(data);
                                    weekMap = (Map<String, Object>)map.get("weekMap");
                                    monthMap = (Map<String, Object>)map.get("monthMap");
                                    yearMap = (Map<String, Object>)map.get("yearMap");
                                    // The week panel is shown by default once data arrives,
                                    // without changing the button styling.
                                    addWeekLayout();
                                }
                            }
                            else
                            {
                                Toast.makeText(LuckActivity.this, apiResult.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                    else if (state == 2)
                    {
                        // State 2 and every other failed state show the same timeout toast.
                        Toast.makeText(LuckActivity.this, "请求超时,请重试!", Toast.LENGTH_LONG).show();
                    }
                    else
                    {
                        Toast.makeText(LuckActivity.this, "请求超时,请重试!", Toast.LENGTH_LONG).show();
                    }
                    
                }
            });
            
        }
        
    }
    
}
