/*
 * Shows one day's almanac entry, read as a JSON string from the launching intent's "data" extra,
 * and lets the user step to the previous or next day. onCreate binds the views, parses the extra
 * into almanacMap and draws it with setData. The arrow buttons query the neighbouring date, and
 * OnGridListener replaces almanacMap and redraws when the reply succeeds. almanacMap is the one
 * shared state: both navigation and the result handed back on return or back are derived from it.
 */
package com.sybelia.weather;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.encore.libs.http.OnRequestListener;
import com.sybelia.R;
import com.sybelia.api.AlmanacHttpApi;
import com.sybelia.entity.MyApiResult;
import com.sybelia.utils.DateUtils;
import com.sybelia.newcompass.SevenUtils;

import java.util.Map;

/**
 * 功能描述：黄历 <br>
 */
public class AlmanacActivity extends Activity implements View.OnClickListener
{

    private TextView text_date;
    
    private TextView text_year;
    
    private ImageView icon_return;
    
    private ImageView btn_left;
    
    private ImageView btn_right;
    
    private TextView text_yi;
    
    private TextView text_ji;
    
    private TextView wuxing;
    
    private TextView chongsha;
    
    private TextView baiji;
    
    private TextView jishen;
    
    private TextView xiongshen;
    
    /**
     * Parsed fastjson object for the day on screen; null until a usable extra or a successful
     * reply is parsed, and replaced whole for each new day.
     */
    private Map<String, Object> almanacMap;
    
    /**
     * Created with the activity, so runnables posted from OnGridListener run on the thread that
     * built it, where views may be touched.
     */
    Handler mHandler = new Handler();
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_almanac);
        // init must run first because setData writes into the views it binds and may disable the
        // arrow buttons.
        init();
        initAlmanacMap();
        setData();
        SevenUtils.showBannerByHome(this, (ViewGroup)findViewById(R.id.adView));
    }
    
    /**
     * 功能描述: 初始化黄历信息 <br>
     */
    private void initAlmanacMap()
    {
        String data = (String)(getIntent().getSerializableExtra("data"));
        // Strings of four characters or fewer count as no data; for example the text "null" leaves
        // almanacMap null, so setData shows the empty-state toast.
        if (data != null && data.length() > 4)
        {
            almanacMap = (Map)JSONObject.parse(data);
        }
    }
    
    /**
     * 
     * 功能描述: 初始化控件 <br>
     */
    private void init()
    {
        this.icon_return = (ImageView)findViewById(R.id.ico_return);
        this.text_date = (TextView)findViewById(R.id.text_date);
        this.text_year = (TextView)findViewById(R.id.text_year);
        this.btn_left = (ImageView)findViewById(R.id.btn_left2);
        this.btn_right = (ImageView)findViewById(R.id.btn_right2);
        this.text_yi = (TextView)findViewById(R.id.text_yi);
        this.text_ji = (TextView)findViewById(R.id.text_ji);
        this.wuxing = (TextView)findViewById(R.id.wuxing);
        this.chongsha = (TextView)findViewById(R.id.chongsha);
        this.baiji = (TextView)findViewById(R.id.baiji);
        this.jishen = (TextView)findViewById(R.id.jishen);
        this.xiongshen = (TextView)findViewById(R.id.xiongshen);
        
        this.icon_return.setOnClickListener(this);
        this.btn_left.setOnClickListener(this);
        this.btn_right.setOnClickListener(this);
    }
    
    private void setData()
    {
        // With no data both arrows are disabled, since onClick needs "yangli" from the map to
        // compute the neighbouring day.
        if (almanacMap == null || almanacMap.size() < 1)
        {
            Toast.makeText(this, "暂无更黄历信息", Toast.LENGTH_SHORT).show();
            this.btn_left.setEnabled(false);
            this.btn_right.setEnabled(false);
            return;
        }
        String date = (String)almanacMap.get("yangli");
        String month = "";
        String day = "";
        // Only a value that splits into exactly three parts on '-' fills day and month; for
        // yyyy-MM-dd that gives dates[2] as day and dates[1] as month, otherwise both stay empty.
        if (date != null && date.length() > 1)
        {
            String[] dates = date.split("-");
            if (dates.length == 3)
            {
                day = dates[2];
                month = dates[1];
            }
        }
        // The day is shown large and the month, suffixed with 月, is shrunk by five nested small
        // tags.
        String dateHtml =
            "<big>" + day + "</big>" + "<small><small><small><small><small>" + month + "月" + "</small></small></small></small></small>";
        this.text_date.setText(Html.fromHtml(dateHtml));
        // Each of these keys must be present, because toString is called on the value directly.
        this.text_year.setText(almanacMap.get("yinli").toString());
        this.text_yi.setText(almanacMap.get("yi").toString());
        this.text_ji.setText(almanacMap.get("ji").toString());
        this.wuxing.setText(almanacMap.get("wuxing").toString());
        this.chongsha.setText(almanacMap.get("chongsha").toString());
        this.baiji.setText(almanacMap.get("baiji").toString());
        this.jishen.setText(almanacMap.get("jishen").toString());
        this.xiongshen.setText(almanacMap.get("xiongshen").toString());
    }
    
    /**
     * 获取黄历数据
     */
    public void getAlmanacData(String day)
    {
        // The reply arrives in OnGridListener, which swaps almanacMap and calls setData; the
        // screen keeps the old day until then.
        AlmanacHttpApi.query(this, day, new OnGridListener());
    }
    
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.ico_return:
                Intent intent = new Intent(this, WeatherActivity.class);
                // Concatenation turns the map into its string form, or "null" when no day was
                // loaded, and result code 100 carries it back.
                intent.putExtra("almanacMap", almanacMap + "");
                setResult(100, intent);
                finish();
                break;
            
            case R.id.btn_left2:
                if (almanacMap == null || almanacMap.size() < 1)
                {
                    return;
                }
                // The "yangli" value is parsed and formatted with the same yyyy-MM-dd pattern, so
                // the query uses the form the map holds.
                String yesterdayTime = DateUtils.getDay(DateUtils.THE_DAY_BEFOR, almanacMap.get("yangli").toString(), "yyyy-MM-dd", "yyyy-MM-dd");
                getAlmanacData(yesterdayTime);
                break;
            
            case R.id.btn_right2:
                if (almanacMap == null || almanacMap.size() < 1)
                {
                    return;
                }
                String tomorrowTime = DateUtils.getDay(DateUtils.THE_DAY_AFTER, almanacMap.get("yangli").toString(), "yyyy-MM-dd", "yyyy-MM-dd");
                getAlmanacData(tomorrowTime);
                break;
            
            default:
                break;
        }
        
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // Back reuses the launching intent as the result data, so the caller gets its original
            // extras plus "almanacMap"; super still handles the key.
            Intent intent = getIntent();
            intent.putExtra("almanacMap", almanacMap + "");
            setResult(100, intent);
        }
        return super.onKeyDown(keyCode, event);
    }
    
    class OnGridListener implements OnRequestListener
    {
        
        @Override
        public void onResponse(final String url, final int state, final Object result, final int id)
        {
            // onResponse may be called off the UI thread, so all handling is posted to mHandler.
            mHandler.post(new Runnable()
            {
                public void run()
                {
                    // A reply arriving after finish is dropped, so no toast or view update targets
                    // a closing activity.
                    if (AlmanacActivity.this.isFinishing())
                    {
                        return;
                    }
                    if (state == 1 && result != null)
                    {
                        MyApiResult apiResult = (MyApiResult)result;
                        if (apiResult != null)
                        {
                            // Only code 200 with non-null data replaces almanacMap and redraws.
                            // Other codes leave the current day on screen and show the server's
                            // message.
                            if (apiResult.getCode() == 200)
                            {
                                String data = apiResult.getData();
                                if (data != null)
                                {
                                    almanacMap = (Map)JSONObject.parse(data);
                                    setData();
                                }
                            }
                            else
                            {
                                Toast.makeText(AlmanacActivity.this, apiResult.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                    else if (state == 2)
                    {
                        // State 2 and every other failed state show the same timeout toast.
                        Toast.makeText(AlmanacActivity.this, "请求超时,请重试!", Toast.LENGTH_LONG).show();
                    }
                    else
                    {
                        Toast.makeText(AlmanacActivity.this, "请求超时,请重试!", Toast.LENGTH_LONG).show();
                    }
                    
                }
            });
            
        }
        
    }
    
}
