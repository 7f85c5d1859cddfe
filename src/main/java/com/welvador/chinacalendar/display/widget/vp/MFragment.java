/*
 * Shows one day of the calendar pager. The pager index becomes a date in `onAttach`, and
 * `onCreateView` inflates a weekend or weekday layout once, then calls `prepareData`.
 * `prepareData` takes a list of date strings from the app's calendar utility and adds almanac rows
 * from the app database. It then fills the views and wires the detail buttons to
 * `ScanDetailActivity`. The yi, ji and zhengchong text is also kept in fields for the getters.
 * Top-bar menu and news taps go to an optional `OnEventTopbarButton`, and `onResume` shows or
 * hides the festival views from shared preferences.
 */
package com.welvador.chinacalendar.display.widget.vp;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvador.chinacalendar.app.AppContext;
import com.welvador.chinacalendar.display.activity.MainActivity;
import com.welvador.chinacalendar.display.activity.ScanDetailActivity;
import com.welvador.chinacalendar.model.CalendarModel;
import com.welvador.chinacalendar.utils.API;
import com.welvador.chinacalendar.utils.Constant;
import com.welvador.chinacalendar.utils.ConstellationUtils;
import com.welvador.chinacalendar.utils.DebugLog;
import com.welvador.chinacalendar.utils.ResUtils;
import com.welvador.chinacalendar.utils.TimeUtil;
import com.welvador.hlwnl2.R;

import java.util.List;

public class MFragment extends Fragment implements View.OnClickListener {

    final String TAG = "MFragment";
    /**
     * Set by the two-argument constructor and again in `onAttach`; the cast there requires the
     * host to be a `MainActivity`.
     */
    private MainActivity mActivity;
    private AppContext mAppContext;
    /**
     * Pager index; only the two-argument constructor sets it, so an instance made by the
     * no-argument constructor keeps 0.
     */
    private int mPosition;
    /**
     * Derived in `onAttach` and read by `onCreateView` and `prepareData`, so attach must come
     * first.
     */
    private String mDateStr;
    /**
     * Cached root view; because `onCreateView` returns it once set, `prepareData` runs at most
     * once per instance.
     */
    private View mView;
    private OnEventTopbarButton mOnEventTopbarButton;
    /**
     * These three festival views stay null until `prepareData` reaches its view lookups;
     * `whetherShowFestival` depends on them.
     */
    private TextView Lfestival;
    private TextView Sfestival;
    private TextView solarTerm;
    /**
     * Empty until `prepareData` copies the model's values in, so the getters return "" before
     * that.
     */
    private String mSharePicYi = "";
    private String mSharePicJi = "";
    private String mSharePicZc = "";

    public MFragment(){

    }

    public MFragment(MainActivity activity, int position) {
        mActivity = activity;
        mAppContext = (AppContext) activity.getApplication();
        mPosition = position;
    }

    /**
     * Every detail button and the constellation icon open `ScanDetailActivity` through here,
     * passing a title and a body as the `name_title` and `name_content` extras.
     */
    private void onScanDetail(String title, String content) {
        Intent intent = new Intent(mActivity, ScanDetailActivity.class);
        intent.putExtra("name_title", title);
        intent.putExtra("name_content", content);
        intent.putExtra("name_openmark", ScanDetailActivity.OPENMARK_MAIN);
        mActivity.startActivity(intent);
    }

    /**
     * Maps a branch index (its position in the twelve-character branch string used in
     * `prepareData`) to a drawable: red when `isred` is true, green otherwise. For example, index
     * 2 gives r1 or g1. Any index outside 0..11 returns 0.
     */
    private int getAnimalsIconRedOrGreen(int index, boolean isred) {
        int icon_animals = 0;
        switch (index) {
            case 0:
                icon_animals = isred ? R.drawable.r10 : R.drawable.g10;
                break;
            case 1:
                icon_animals = isred ? R.drawable.r11 : R.drawable.g11;
                break;
            case 2:

                icon_animals = isred ? R.drawable.r1 : R.drawable.g1;
                break;
            case 3:
                icon_animals = isred ? R.drawable.r12 : R.drawable.g12;
                break;
            case 4:
                icon_animals = isred ? R.drawable.r7 : R.drawable.g7;
                break;
            case 5:
                icon_animals = isred ? R.drawable.r2 : R.drawable.g2;
                break;
            case 6:
                icon_animals = isred ? R.drawable.r3 : R.drawable.g3;
                break;
            case 7:
                icon_animals = isred ? R.drawable.r4 : R.drawable.g4;
                break;
            case 8:
                icon_animals = isred ? R.drawable.r8 : R.drawable.g8;
                break;
            case 9:
                icon_animals = isred ? R.drawable.r9 : R.drawable.g9;
                break;
            case 10:
                icon_animals = isred ? R.drawable.r6 : R.drawable.g6;
                break;
            case 11:
                icon_animals = isred ? R.drawable.r5 : R.drawable.g5;
                break;
        }
        return icon_animals;
    }

    /**
     * The three getters return the share text captured by `prepareData`, or "" if it has not
     * reached that point.
     */
    public String getJi() {
        return mSharePicJi;
    }

    public String getYi() {
        return mSharePicYi;
    }

    public String getZc() {
        return mSharePicZc;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (MainActivity) activity;
        mAppContext = (AppContext) mActivity.getApplication();
        // The offset passed is `mPosition` minus the activity's `mSince1970ToToday`. For example,
        // position 20001 with an offset field of 20000 passes 1.
        mDateStr = TimeUtil.getDateFromToday(mPosition - mActivity.mSince1970ToToday);

    }

    @Override
    public void onClick(View v) {
        // Taps before a listener is set are ignored.
        if(mOnEventTopbarButton != null){
            mOnEventTopbarButton.onClick(v);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView != null) {
            return mView;
        }

        // `mDateStr` must be set by `onAttach` before this point; it decides between the two
        // layouts.
        int layoutId = TimeUtil.isWeekend(mDateStr) ?
                R.layout.calendar_weekend : R.layout.calendar_weekday;
        mView = inflater.inflate(layoutId, container, false);

        mView.findViewById(R.id.topbar_iv_menu).setOnClickListener(this);
        mView.findViewById(R.id.topbar_iv_news).setOnClickListener(this);

        // Any exception inside `prepareData` is swallowed, so the view is still returned, possibly
        // only partly filled.
        try {
            prepareData();

        }catch (Exception e){}

        return mView;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onDetach() {

        super.onDetach();
    }

    @Override
    public void onPause() {

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Throws if `prepareData` never assigned the festival views; the exception is dropped
        // here.
        try{
            whetherShowFestival();
        }catch (Exception e){}
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Fills the view from a list with at least 18 entries. Indices 0–8 and 12 are shown as they
     * are, and 9–11 form the solar date. Index 6 holds the lunar-day text whose first two
     * characters are used as `lunar_day_ganzhi` and whose second is the branch. Index 13 is the
     * weekend flag, and 15–17 are the solar term and festivals. A shorter list throws out to the
     * caller's catch.
     */
    public void prepareData(){
        List<String> list = mAppContext.mCalendarUtil.getCurrentPageData(2,mDateStr);
        final CalendarModel model = new CalendarModel();

        // An empty list returns before any view, field or share text is set.
        if(list.size() <= 0){
            return;
        }

        model.setYear(list.get(0));
        model.setMonth_en(list.get(1));
        model.setDay(list.get(2));
        model.setMonth_cn(list.get(3));
        model.setLunar_year(list.get(4));
        model.setLunar_month(list.get(5));
        model.setLunar_day(list.get(6));
        model.setWeek_en(list.get(7));
        model.setWeek_cn(list.get(8));
        model.setShichenxiongji(list.get(12));

        // 从数据库中查询当日的宜忌等信息
        Integer.parseInt(list.get(9));
        // The date key joins entries 9, 10 and 11 with dashes; for example "2016", "5" and "3"
        // give date = '2016-5-3'.
        String sql = "select * from almanac_info where date = '" +
                list.get(9) + "-" + list.get(10) + "-" + list.get(11) + "'";
        DebugLog.e(TAG, "- zhuanzhi -" + sql);
        Cursor cursor = mAppContext.mDatabase.rawQuery(sql,null);
        // Only the first matching row is read. Columns 2–6 are mapped by position, and each
        // ideographic space (U+3000) becomes an ASCII space.
        if(cursor.getCount() > 0){
            cursor.moveToNext();

            model.setYi(cursor.getString(2).replaceAll("[\u3000]", " "));
            model.setJi(cursor.getString(3).replaceAll("[\u3000]", " "));
            model.setTaishen(cursor.getString(6).replaceAll("[\u3000]", " "));
            model.setJishen(cursor.getString(4).replaceAll("[\u3000]", " "));
            model.setXiongshen(cursor.getString(5).replaceAll("[\u3000]", " "));
        }

        cursor.close();
        // The substring is not kept; it throws if entry 6 is shorter than two characters.
        list.get(6).substring(1,2);
        model.setIsweekend(list.get(13));
        model.setSfestival(list.get(16));
        model.setLfestival(list.get(17));
        model.setSolarterm(list.get(15));

        // 从农历表中查询
        if(!API.is_zh_TW()) {
            // Here entry 10 is used as `lunar_month` and the first two characters of entry 6 as
            // the day's stem-branch.
            String sqlAlt = "select * from almanac_base where " +
                    "lunar_month = " + list.get(10) + " and " +
                    "lunar_day_ganzhi = '" + list.get(6).substring(0, 2) + "'";
            cursor = mAppContext.mDatabase.rawQuery(sqlAlt, null);
            if (cursor.getCount() > 0) {
                cursor.moveToNext();
                model.setYi(cursor.getString(5).replaceAll("[\u3000]", " "));
                model.setJi(cursor.getString(7).replaceAll("[\u3000]", " "));
                model.setTaishen(cursor.getString(3).replaceAll("[\u3000]", " "));
                model.setJishen(cursor.getString(4).replaceAll("[\u3000]", " "));
                model.setXiongshen(cursor.getString(6).replaceAll("[\u3000]", " "));
            }
            cursor.close();

            // 计算生肖冲
            int animals = "子丑寅卯辰巳午未申酉戌亥".indexOf(list.get(6).substring(1, 2));

            // `calAnimals` gives the index six places away, which selects the name from
            // `Constant.Animals`; for example, 6 gives 0.
            model.setZhengchong(getString(R.string.chong) + Constant.Animals[calAnimals(animals)]);
            model.setAnimals_index(animals);
        }

        // Captured after both lookups, so the share text reflects the `almanac_base` override when
        // one was found.
        mSharePicYi = model.getYi();
        mSharePicJi = model.getJi();
        mSharePicZc = "正冲【" + model.getZhengchong() + "】";

        // A missing view or a null model value throws and silently skips everything after it,
        // including the button wiring below.
        try{
            TextView calendar_year = (TextView) mView.findViewById(R.id.calendar_year);
            TextView calendar_month_en = (TextView) mView.findViewById(R.id.calendar_month_en);
            TextView calendar_day_big = (TextView) mView.findViewById(R.id.calendar_day_big);
            TextView calendar_nl = (TextView) mView.findViewById(R.id.calendar_nl);
            // Kept in fields so that `whetherShowFestival` can toggle them later.
            Sfestival = (TextView) mView.findViewById(R.id.calendar_gjjr);
            Lfestival = (TextView) mView.findViewById(R.id.calendar_ctjr);
            solarTerm = (TextView) mView.findViewById(R.id.calendar_jq);

            TextView calendar_month = (TextView) mView.findViewById(R.id.calendar_month);
            TextView calendar_day = (TextView) mView.findViewById(R.id.calendar_day);
            TextView calendar_week = (TextView) mView.findViewById(R.id.calendar_week);
            TextView calendar_month_cn = (TextView) mView.findViewById(R.id.calendar_month_cn);
            TextView calendar_week_cn = (TextView) mView.findViewById(R.id.calendar_week_cn);

            ImageView calendar_animals = (ImageView) mView.findViewById(R.id.calendar_animals);
            TextView calendar_jsyq = (TextView) mView.findViewById(R.id.calendar_jsyq);
            TextView calendar_xsyj = (TextView) mView.findViewById(R.id.calendar_xsyj);
            TextView calendar_jrts = (TextView) mView.findViewById(R.id.calendar_jrts);
            TextView calendar_zc = (TextView) mView.findViewById(R.id.calendar_zc);
            TextView calendar_scxj1 = (TextView) mView.findViewById(R.id.calendar_scxj1);

            TextView calendar_yi = (TextView) mView.findViewById(R.id.calendar_yi);
            TextView calendar_ji = (TextView) mView.findViewById(R.id.calendar_ji);

            calendar_year.setText(model.getYear());
            calendar_month_en.setText(model.getMonth_en());
            calendar_day_big.setText(model.getDay());
            calendar_month_cn.setText(model.getMonth_cn());
            calendar_nl.setText(model.getLunar_year());
            calendar_month.setText(model.getLunar_month());
            calendar_day.setText(model.getLunar_day());
            calendar_week.setText(model.getWeek_en());
            calendar_week_cn.setText(model.getWeek_cn());
            calendar_yi.setText(model.getYi());
            calendar_ji.setText(model.getJi());
            calendar_jrts.setText(model.getTaishen());
            calendar_jsyq.setText(model.getJishen());
            calendar_xsyj.setText(model.getXiongshen());
            calendar_zc.setText(model.getZhengchong());
            calendar_scxj1.setText(model.getShichenxiongji());

            // Only the exact value "y" picks the red icon; any other value gives green.
            if(model.getIsweekend().equals("y")){
                calendar_animals.setImageResource(getAnimalsIconRedOrGreen(model.getAnimals_index(),true));
            } else {
                calendar_animals.setImageResource(getAnimalsIconRedOrGreen(model.getAnimals_index(),false));
            }

            Sfestival.setText(model.getSfestival());
            Lfestival.setText(model.getLfestival());
            solarTerm.setText(model.getSolarterm());

            Button btn_detail_jsyq = (Button) mView.findViewById(R.id.btn_detail_jsyq);
            // The listeners capture the final `model`, so each button shows this page's data
            // whenever it is tapped.
            btn_detail_jsyq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onScanDetail(mActivity.getString(R.string.detail_jsyq), model.getJishen());
                }
            });

            Button btn_detail_jrts = (Button) mView.findViewById(R.id.btn_detail_jrts);
            btn_detail_jrts.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onScanDetail(mActivity.getString(R.string.detail_jrts), model.getTaishen());
                }
            });

            Button btn_detail_xsyj = (Button) mView.findViewById(R.id.btn_detail_xsyj);
            btn_detail_xsyj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onScanDetail(mActivity.getString(R.string.detail_xsyj), model.getXiongshen());
                }
            });

            Button btn_detail_zc = (Button) mView.findViewById(R.id.btn_detail_zc);
            btn_detail_zc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onScanDetail(mActivity.getString(R.string.detail_zc), model.getZhengchong());
                }
            });

            Button btn_detail_scjx = (Button) mView.findViewById(R.id.btn_detail_scjx);
            btn_detail_scjx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Line i joins `sc_arr[i]`, two spaces, `jx_arr[i]`, three spaces and
                    // `hour_arr[i]`. The count comes from `sc_arr`, so a shorter `jx_arr` or
                    // `hour_arr` throws and nothing opens.
                    StringBuffer buf = new StringBuffer();
                    try {
                        String sc = mActivity.getString(R.string.detail_shichen);
                        String sc_arr[] = sc.split(" ");
                        String jx_arr[] = model.getShichenxiongji().split(" ");
                        String hour_arr[] = mActivity.getString(R.string.detail_shichen_hour).split(" ");

                        int len = sc_arr.length;

                        for (int i = 0; i < len; i++) {
                            buf.append(sc_arr[i]);
                            buf.append("  ");
                            buf.append(jx_arr[i]);
                            buf.append("   ");
                            buf.append(hour_arr[i]);
                            buf.append("\n");
                        }

                        onScanDetail(mActivity.getString(R.string.detail_scjx), buf.toString());
                    }catch (Exception e){

                    }
                }
            });

            Button btn_detail_yi = (Button) mView.findViewById(R.id.btn_detail_yi);
            btn_detail_yi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onScanDetail(mActivity.getString(R.string.detail_yi), model.getYi());
                }
            });

            Button btn_detail_ji = (Button) mView.findViewById(R.id.btn_detail_ji);
            btn_detail_ji.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onScanDetail(mActivity.getString(R.string.detail_ji), model.getJi());
                }
            });

            calendar_year.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the year asks the activity to open its date-choice dialog.
                    mActivity.onShowChoiceDateDialog();
                }
            });

            // 星座
            int month = Integer.parseInt(list.get(10));
            // Entries 10 and 11 give the month and day for the constellation, and its icon is
            // loaded from the asset path "xz/ic_xz_<id>.png".
            int day = Integer.parseInt(list.get(11));
            final String constellationName = ConstellationUtils.getConstellationName(month, day);
            final String constellationInfo = ConstellationUtils.getConstellationInfo(month, day);
            String icon = String.format("xz/ic_xz_%s.png", ConstellationUtils.getConstellationIcon(month, day));
            ImageView iv_ic_xz = (ImageView) mView.findViewById(R.id.iv_ic_xz);
            iv_ic_xz.setImageDrawable(ResUtils.loadImageFromAsserts(mActivity, icon));
            View view = mView.findViewById(R.id.topbar_iv_constellation);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onScanDetail(constellationName, constellationInfo);
                }
            });

        }catch (Exception e){}

    }

    /**
     * Does nothing until `onCreateView` has created `mView`.
     */
    public void reloadAndShowAd() {
        if (mView != null) {
            RelativeLayout bannerContainer = (RelativeLayout) mView.findViewById(R.id.layout_ad_contain);
            MainActivity.showBannerAd(bannerContainer);
        }
    }

    public void setOnEventTopbarButton(OnEventTopbarButton listener) {
        mOnEventTopbarButton = listener;
    }

    /**
     * Callback for the two top-bar icons; it receives the tapped view so it can tell menu from
     * news by id.
     */
    public static interface OnEventTopbarButton {
        void onClick(View v);
    }

    /**
     * Each of the preference keys "gjjieri", "ctjieri" and "solar" defaults to visible. Calling
     * this before `prepareData` has assigned the views throws a `NullPointerException`.
     */
    public void whetherShowFestival(){
        Sfestival.setVisibility(mAppContext.mSpf.getBoolean("gjjieri",true) ? View.VISIBLE : View.GONE);
        Lfestival.setVisibility(mAppContext.mSpf.getBoolean("ctjieri",true) ? View.VISIBLE : View.GONE);
        solarTerm.setVisibility(mAppContext.mSpf.getBoolean("solar",true) ? View.VISIBLE : View.GONE);
    }

    /**
     * For 0..11 this returns `(animals + 6) % 12`; for example, 3 gives 9 and 9 gives 3. Any other
     * input, including -1, returns 0.
     */
    private int calAnimals(int animals){
        int ret = 0;
        switch (animals){
            case 0:
                ret = 6;
                break;
            case 1:
                ret = 7;
                break;
            case 2:
                ret = 8;
                break;
            case 3:
                ret = 9;
                break;
            case 4:
                ret = 10;
                break;
            case 5:
                ret = 11;
                break;
            case 6:
                ret = 0;
                break;
            case 7:
                ret = 1;
                break;
            case 8:
                ret = 2;
                break;
            case 9:
                ret = 3;
                break;
            case 10:
                ret = 4;
                break;
            case 11:
                ret = 5;
                break;
        }
        return ret;
    }

}
