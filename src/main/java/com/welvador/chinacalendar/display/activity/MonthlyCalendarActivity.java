/*
 * Shows a scrollable month calendar with buttons, vertical flings and a year-month wheel dialog
 * for moving between 1970-01 and 2049-12, and opens a detail screen for a tapped day. After the
 * first layout pass, the screen is measured, the month is computed, and a ViewFlipper is built
 * holding three grids: the current, next and previous month. Each navigation sets slide
 * animations, flips the ViewFlipper, and moves mMonthViewCurrentMonth/Year and calStartDate to the
 * first of the new month. When an animation ends, all three grids are rebuilt around calStartDate.
 * calSelected carries the tapped day into every adapter, and an OK result from the detail screen
 * is passed back before this screen finishes.
 */
package com.welvador.chinacalendar.display.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.welvador.chinacalendar.app.SevenUtils;
import com.welvador.chinacalendar.display.adapter.CalendarGridViewAdapter;
import com.welvador.chinacalendar.display.widget.CalendarGridView;
import com.welvador.chinacalendar.display.widget.TosAdapterView;
import com.welvador.chinacalendar.display.widget.TosGallery;
import com.welvador.chinacalendar.display.widget.WheelTextView;
import com.welvador.chinacalendar.display.widget.WheelView;
import com.welvador.chinacalendar.utils.CalendarUtil;
import com.welvador.chinacalendar.utils.DebugLog;
import com.welvador.chinacalendar.utils.NumberHelper;
import com.welvador.hlwnl2.R;

import java.util.Calendar;
import java.util.Date;

public class MonthlyCalendarActivity extends Activity implements View.OnTouchListener, View.OnClickListener 
{
	private final String TAG = MonthlyCalendarActivity.class.getSimpleName();
	/** 上下滑动的最小距离Y*/
	private static final int SWIPE_MIN_DISTANCE = 120;
	/** 上下滑动的最小速度Y*/
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;
	/** 滑动超过最大距离为非有效滑动 */
	private static final int SWIPE_MAX_OFF_PATH = 250;

	/**
	 * Shared by the flipper and all three grids, so the one-pixel placeholder added in
	 * generateContentView is laid out BELOW whichever of them carries it.
	 */
	private static final int CAL_LAYOUT_ID = 55;


	/**
	 * The child order after createGridView is current, next, previous, so showNext lands on the
	 * next month and showPrevious wraps round to the previous month.
	 */
	private ViewFlipper viewFlipper;
	private GridView firstGridView;
	private GridView lastGridView;
	private GridView currentGridView;


	private CalendarGridViewAdapter firstGridAdapter;
	private CalendarGridViewAdapter lastGridAdapter;
	private CalendarGridViewAdapter currentGridAdapter;

	private Context mContext = this;
	private Calendar calStartDate = Calendar.getInstance();
	private Calendar calSelected = Calendar.getInstance();
	private Calendar calToday = Calendar.getInstance();
	/**
	 * Zero-based month and the year of the month on screen; the bounds checks for 1970-01 and
	 * 2049-12 and the dialog preselection both read these two fields.
	 */
	private int mMonthViewCurrentMonth = 0;
	private int mMonthViewCurrentYear = 0;

	private Button mNextMonthImg;
	private Button mPreMonthImg;
	private Button mTodayBtn;
	private TextView mDayMessage;
	private RelativeLayout mCalendarMainLayout;


	private Animation slideTopIn;
	private Animation slideTopOut;
	private Animation slideBottomIn;
	private Animation slideBottomOut;

	private int iFirstDayOfWeek = Calendar.MONDAY;
	GestureDetector mGesture = null;

	// 添加对话框动作条
	private WheelView mWheelYear;
	private WheelView mWheelMonth;

	private Dialog mDialogDateWheel;

	private WheelViewAdapter mAdapterYear;
	private WheelViewAdapter mAdapterMonth;

	/**
	 * Set by the wheel listeners; the month is one-based here, because it is parsed from the
	 * strings "1" to "12", and the Finish button subtracts one.
	 */
	private int mTempYear = 0;
	private int mTempMonth = 0;
	private boolean mShownDialog = false;
	/**
	 * Filled once in buildDateChoiceDialog with "1970" to "2049", which is the same range the
	 * navigation bounds enforce.
	 */
	private String mArrYear[] = new String[80];
	private String mArrMonth[] = new String[12];


	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_monthlycalendar);
		mGesture = new GestureDetector(this, new GestureListener());



		slideTopIn = AnimationUtils.loadAnimation(this, R.anim.slide_top_in);
		slideTopOut = AnimationUtils.loadAnimation(this, R.anim.slide_top_out);
		slideBottomIn = AnimationUtils.loadAnimation(this,R.anim.slide_bottom_in);
		slideBottomOut = AnimationUtils.loadAnimation(this,R.anim.slide_bottom_out);

		slideTopIn.setAnimationListener(animationListener);
		slideTopOut.setAnimationListener(animationListener);
		slideBottomIn.setAnimationListener(animationListener);
		slideBottomOut.setAnimationListener(animationListener);

		buildComponents();		
		// Grid cell sizes depend on the measured layout, so the grids are first built here, once,
		// after the first layout pass has given the layout a size.
		mCalendarMainLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			boolean isFirst = true;
			@Override
			public void onGlobalLayout() {
				if(isFirst)
				{
					isFirst = false;
					DebugLog.e(TAG, "Global W:" + mCalendarMainLayout.getMeasuredWidth() + "  H:" + mCalendarMainLayout.getMeasuredHeight());
					width =  mCalendarMainLayout.getMeasuredWidth()- 6;
					height = mCalendarMainLayout.getMeasuredHeight()- 8;
					// Records the month and year and sets the header before generateContentView
					// resets calStartDate from calSelected.
					updateStartDateForMonth();
					generateContentView(mCalendarMainLayout);
				}
			}
		});
		SevenUtils.showBannerByHome(this,(ViewGroup) findViewById(R.id.adView));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Request code 1 is the one used when a tapped day opens ScanDetailActivity; an OK result
		// is forwarded to this screen's caller.
		if (requestCode == 1 && resultCode  == RESULT_OK) {
			setResult(resultCode,intent);			
			finish();
		}
	}

	/**
	 * Builds three adapters from copies of calStartDate, shifted by -1, 0 and +1 month. Any
	 * existing children are removed first, which also returns the flipper to index 0 so the
	 * current month is shown again after a flip.
	 */
	private void createGridView()
	{
		Calendar first=Calendar.getInstance();
		Calendar last=Calendar.getInstance();
		Calendar current=Calendar.getInstance();

		current.setTime(calStartDate.getTime());
		last.setTime(calStartDate.getTime());
		first.setTime(calStartDate.getTime());

		firstGridView = new CalendarGridView(mContext);
		first.add(Calendar.MONTH, -1);
		firstGridAdapter = new CalendarGridViewAdapter(this, first,width,height);



		firstGridView.setAdapter(firstGridAdapter);
		firstGridView.setId(CAL_LAYOUT_ID);

		currentGridView = new CalendarGridView(mContext);
		currentGridAdapter = new CalendarGridViewAdapter(this, current,width,height);
		currentGridView.setAdapter(currentGridAdapter);
		currentGridView.setId(CAL_LAYOUT_ID);

		lastGridView = new CalendarGridView(mContext);
		last.add(Calendar.MONTH, 1);
		lastGridAdapter = new CalendarGridViewAdapter(this, last,width,height);
		lastGridView.setAdapter(lastGridAdapter);
		lastGridView.setId(CAL_LAYOUT_ID);

		currentGridView.setOnTouchListener(this);
		firstGridView.setOnTouchListener(this);
		lastGridView.setOnTouchListener(this);

		if(viewFlipper.getChildCount() != 0)
		{
			viewFlipper.removeAllViews();
		}

		viewFlipper.addView(currentGridView);
		viewFlipper.addView(lastGridView);
		viewFlipper.addView(firstGridView);

		// Header text: the year, the month string resource, then the one-based month passed
		// through LeftPad_Tow_Zero.
		mDayMessage.setText(String.valueOf(calStartDate.get(Calendar.YEAR)) + getString(R.string.month)+  NumberHelper.LeftPad_Tow_Zero(calStartDate.get(Calendar.MONTH)+1));

	}
	/**
	 * Single taps open a day's details, and vertical flings change the month; horizontal swipes
	 * are ignored.
	 */
	private class GestureListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onSingleTapUp(MotionEvent e)
		{
			int position = currentGridView.pointToPosition((int)e.getX(),(int)e.getY());
			// Looks up the tapped cell by the id position + 5000 and acts only when it exists and
			// carries a tag, which is cast to Date.
			LinearLayout layout = (LinearLayout)currentGridView.findViewById(position + 5000);
			if(layout != null && layout.getTag() != null)
			{				
				calSelected.setTime((Date)layout.getTag());
				// All three adapters get the same selection so the highlight remains correct after
				// the grids are flipped or rebuilt.
				currentGridAdapter.setSelectedDate(calSelected);
				currentGridAdapter.notifyDataSetChanged();
				firstGridAdapter.setSelectedDate(calSelected);
				firstGridAdapter.notifyDataSetChanged();
				lastGridAdapter.setSelectedDate(calSelected);
				lastGridAdapter.notifyDataSetChanged();

				CalendarUtil cal = new CalendarUtil(calSelected);
				String week = CalendarUtil.getWeek(calSelected);
				String strCalDay = CalendarUtil.getChinaDay(calSelected);
				String content = cal.getDay() +"   "+ week + "\n\n" +   cal.getSolarOrFestival();//获取日期中所有的字符串
				Intent intDetailEvent = new Intent(MonthlyCalendarActivity.this, ScanDetailActivity.class);
				intDetailEvent.putExtra("name_select_day", CalendarUtil.getDay(calSelected));
				intDetailEvent.putExtra("name_title", strCalDay);						
				intDetailEvent.putExtra("name_content", content);
				intDetailEvent.putExtra("name_openmark", ScanDetailActivity.OPENMARK_MONTHCALENDAR);
				// Request code 1 ties this launch to the check in onActivityResult.
				startActivityForResult(intDetailEvent, 1);				
			}						
			return false;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,float velocityY) 
		{			
			try 
			{
				// A fling that drifts more than 250 px sideways does not count as a vertical
				// swipe.
				if (Math.abs(e1.getX() - e2.getX()) > SWIPE_MAX_OFF_PATH)
				{
					return false;
				}
				// An upward swipe (start below end by more than 120 px, faster than 200 px/s) goes
				// to the next month; a matching downward swipe goes to the previous one.
				if (e1.getY() - e2.getY() > SWIPE_MIN_DISTANCE && Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY)
				{
					// December 2049 is the last month; a further upward swipe does nothing but
					// still returns true.
					if(mMonthViewCurrentYear == 2049 && mMonthViewCurrentMonth == 11)//月视图日期到2049-12后不能执行下一月份操作
					{
					}
					else
					{
						viewFlipper.setInAnimation(slideTopIn);
						viewFlipper.setOutAnimation(slideTopOut);
						viewFlipper.showNext();
						// calStartDate must change before the slide animation ends, because
						// onAnimationEnd rebuilds the grids from it.
						setNextViewItem();
					}
				} 
				else if (e2.getY() - e1.getY() > SWIPE_MIN_DISTANCE && Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY)
				{
					if(mMonthViewCurrentYear == 1970 && mMonthViewCurrentMonth == 0)//月视图日期到1970-1后不能执行上一月份操作
					{
					}
					else
					{
						viewFlipper.setInAnimation(slideBottomIn);
						viewFlipper.setOutAnimation(slideBottomOut);
						viewFlipper.showPrevious();
						setPrevViewItem();  
					}
				}
				else
				{
					return false;
				}
				return true;
			} catch (Exception e) 
			{
			}
			// Reached only when an exception was thrown inside the fling handling; the gesture is
			// then reported as not consumed.
			return false;
		}			
	}

	/**
	 *   触摸移动事件
	 */
	public boolean onTouch(View v, MotionEvent event) {

		// Every grid forwards its touches here, so taps and flings are recognised only through
		// this detector.
		return mGesture.onTouchEvent(event);

	}
	/**
	 *  构建日历的上方操作条
	 */	
	private void buildComponents() 
	{
		// Builds the dialog before the views are looked up; the dialog's Finish handler uses
		// viewFlipper only when it is clicked.
		buildDateChoiceDialog();
		mDayMessage = (TextView) this.findViewById(R.id.monthcalendar_month);
		mCalendarMainLayout = (RelativeLayout)findViewById(R.id.calendar_layout);
		mTodayBtn = (Button) findViewById(R.id.today_btn);
		mPreMonthImg = (Button) findViewById(R.id.left_img);
		mNextMonthImg = (Button) findViewById(R.id.right_img);

		findViewById(R.id.monthcalendar_back_btn).setOnClickListener(this);
		mTodayBtn.setOnClickListener(this);
		mPreMonthImg.setOnClickListener(this);
		mNextMonthImg.setOnClickListener(this);
		mDayMessage.setOnClickListener(this);
		((ImageView)findViewById(R.id.monthcalendar_month_arrow)).setOnClickListener(this);
	}

	private void generateContentView(RelativeLayout mainLayout) 
	{
		// A new flipper is created on every call; the Today button clears the layout first, so
		// only one flipper is present at a time.
		viewFlipper = new ViewFlipper(this);
		viewFlipper.setId(CAL_LAYOUT_ID);
		// Replaces calStartDate with the instant of calSelected, so the grids are built around the
		// selected day's month.
		calStartDate =  getCalendarStartDate();//初始化日历起始时期

		createGridView();

		RelativeLayout.LayoutParams viewLayoutParm = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		mainLayout.addView(viewFlipper,viewLayoutParm);

		//在日历下方添加占位布局
		LinearLayout bottomLayout = new LinearLayout(this);
		// One pixel high and placed BELOW the view with CAL_LAYOUT_ID.
		RelativeLayout.LayoutParams linearParm = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1);
		linearParm.addRule(RelativeLayout.BELOW, CAL_LAYOUT_ID);
		mainLayout.addView(bottomLayout,linearParm);		
	}



	/**
	 *   初始化日历时期，设置每周起始日
	 * @return
	 */
	private Calendar getCalendarStartDate() 
	{
		calToday.setTimeInMillis(System.currentTimeMillis());
		calToday.setFirstDayOfWeek(iFirstDayOfWeek);

		// calSelected starts as the current time, so this branch is taken only if its time was set
		// to exactly the epoch.
		if (calSelected.getTimeInMillis() == 0) 
		{
			calStartDate.setTimeInMillis(System.currentTimeMillis());
			calStartDate.setFirstDayOfWeek(iFirstDayOfWeek);
		} 
		else 
		{
			calStartDate.setTimeInMillis(calSelected.getTimeInMillis());
			calStartDate.setFirstDayOfWeek(iFirstDayOfWeek);

		}

		return calStartDate;
	}

	/**
	 * Set once in the global layout listener to the layout size minus 6 and 8 px, and passed to
	 * every grid adapter.
	 */
	int width,height;
	@Override
	public void onClick(View v) 
	{
		if (v.getId() == R.id.monthcalendar_back_btn)
		{
			finish();
		}
		else if (v.getId() == R.id.today_btn) 
		{
			// Today resets both the start date and the selection to now, then rebuilds the whole
			// calendar area from scratch.
			calStartDate = Calendar.getInstance();
			calSelected = Calendar.getInstance();
			updateStartDateForMonth();
			mCalendarMainLayout.removeAllViews();
			generateContentView(mCalendarMainLayout);
		} 
		else if (v.getId() == R.id.left_img) 
		{
			// January 1970 is the first month; the previous button does nothing there.
			if(mMonthViewCurrentYear == 1970 && mMonthViewCurrentMonth == 0)//月视图日期到1970-1后不能执行上一月份操作
			{
			}
			else
			{
				viewFlipper.setInAnimation(slideBottomIn);
				viewFlipper.setOutAnimation(slideBottomOut);
				viewFlipper.showPrevious();
				setPrevViewItem();
			}
		} 
		else if (v.getId() == R.id.right_img) 
		{
			if(mMonthViewCurrentYear == 2049 && mMonthViewCurrentMonth == 11)//月视图日期到2049-12后不能执行下一月份操作
			{
			}
			else
			{
				viewFlipper.setInAnimation(slideTopIn);
				viewFlipper.setOutAnimation(slideTopOut);		
				viewFlipper.showNext();
				setNextViewItem();
			}
		}		
		else if (v.getId() == R.id.monthcalendar_month || v.getId() == R.id.monthcalendar_month_arrow) 
		{//弹出年月选择对话框
			// Points both wheels at the month on screen before the dialog is shown.
			prepareDateChoiceDialog();
			mDialogDateWheel.show();
		}
	}

	/**
	 *   更新日历主界面的日期
	 *   上一月
	 */
	private void setPrevViewItem() 
	{
		// Example: month 0 of 2020 becomes month 11 of 2019.
		mMonthViewCurrentMonth--; //Month is 0 based
		if (mMonthViewCurrentMonth == -1) 
		{
			mMonthViewCurrentMonth = 11;
			mMonthViewCurrentYear--;
		}	
		// Day 1 is set first so the date is valid in any target month; a day such as 31 would
		// otherwise roll into the next month under the lenient Calendar.
		calStartDate.set(Calendar.DAY_OF_MONTH, 1);
		calStartDate.set(Calendar.MONTH, mMonthViewCurrentMonth);
		calStartDate.set(Calendar.YEAR, mMonthViewCurrentYear);

	}

	/**
	 *   更新日历主界面的日期
	 *   下一月
	 */
	private void setNextViewItem() 
	{
		mMonthViewCurrentMonth++; //Month is 0 based so december = 11
		if (mMonthViewCurrentMonth == 12) 
		{
			mMonthViewCurrentMonth = 0;
			mMonthViewCurrentYear++;
		}
		calStartDate.set(Calendar.DAY_OF_MONTH, 1);
		calStartDate.set(Calendar.MONTH, mMonthViewCurrentMonth);
		calStartDate.set(Calendar.YEAR, mMonthViewCurrentYear);		
	}

	/**
	 *   用于给视图显示当前日期时间信息
	 */
	private void updateStartDateForMonth() 
	{
		// Goes to the first of the month, records its month and year, updates the header, then
		// steps back to the Monday on or before that day.
		calStartDate.set(Calendar.DATE, 1);  //  1 ~ 31
		mMonthViewCurrentMonth = calStartDate.get(Calendar.MONTH);   //0 ~ 11
		mMonthViewCurrentYear = calStartDate.get(Calendar.YEAR);
		mDayMessage.setText(String.valueOf(calStartDate.get(Calendar.YEAR)) + getString(R.string.month)+  NumberHelper.LeftPad_Tow_Zero(calStartDate.get(Calendar.MONTH)+1));

		int iDay = 0;
		// 下的代码用于获取日期是星期几，并回退到该周的周一
		iDay = calStartDate.get(Calendar.DAY_OF_WEEK);   // 1 ~ 7  1 == sunday
		// DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 2 gives the days since Monday;
		// Sunday gives -1, which becomes 6. Example: a Wednesday (4) gives 2, so two days are
		// subtracted.
		iDay = iDay-2;
		if(iDay < 0)
		{
			iDay = 6;
		}
		calStartDate.add(Calendar.DAY_OF_WEEK, -iDay);
	}

	@Override  
	public void onPause() 
	{  
		super.onPause();  
	}

	@Override  
	public void onResume()
	{  
		super.onResume();  
	}
	/**
	 * Slide动画监听
	 */
	Animation.AnimationListener animationListener = new Animation.AnimationListener()
	{
		@Override
		public void onAnimationEnd(Animation animation)
		{
			// Both the in and the out animation of a flip carry this listener, so the grids are
			// rebuilt once for each animation that ends.
			createGridView();	
		}

		@Override
		public void onAnimationRepeat(Animation animation) 
		{
		}

		@Override
		public void onAnimationStart(Animation animation)
		{
		}
	};
	/**
	 *  滚轮选中监听，放大选中项并记录选中的年或月
	 */
	private class WheelListener implements TosAdapterView.OnItemSelectedListener{

		/**
		 * 0 means the year wheel and 1 means the month wheel; it picks which temporary field a
		 * selection writes.
		 */
		private int mark = 0;
		public WheelListener(int mark){
			this.mark = mark;
		}
		@Override
		public void onItemSelected(TosAdapterView<?> parent, View view,
				int position, long id) 
		{
			WheelTextView view1 = (WheelTextView)view;
			view1.setTextSize(20);
			// The view's tag is parsed as its child index in parent; the selected item is enlarged
			// to 20 and its direct neighbours set back to 17.
			int index = Integer.parseInt(view.getTag().toString());

			if(index < parent.getChildCount() -1)
			{
				view1 = (WheelTextView)parent.getChildAt(index+1);
				view1.setTextSize(17f);
			}
			if(index > 0)
			{
				view1 = (WheelTextView)parent.getChildAt(index-1);
				view1.setTextSize(17f);
			}
			// position indexes the same array the adapter shows, so the parsed value is the year
			// or the one-based month that was selected.
			if(mark==0){
				mTempYear = Integer.parseInt(mArrYear[position]);
			}else if(mark==1){
				mTempMonth = Integer.parseInt(mArrMonth[position]);
			}
		}
		@Override
		public void onNothingSelected(TosAdapterView<?> parent) {
		}
	}
	/**
	 * 此数组用于用户绑定显示数据
	 */
	private class WheelViewAdapter extends BaseAdapter {
		int mHeight = 40;
		String mData[] = null;
		public WheelViewAdapter(String[] arr){
			// Each row is 40 dp high, converted to pixels for the current screen.
			mHeight = WheelTextView.dipToPx( MonthlyCalendarActivity.this, 40);
			mData = arr;
		}
		@Override
		public int getCount() {
			return mData != null?mData.length :0;
		}

		@Override
		public View getItem(int position) {
			// Builds a new view each time, without reuse.
			return this.getView(position, null, null);
		}
		/**
		 * 创建或复用滚轮中的文字项
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			WheelTextView textView = null;
			// Only newly created rows are sized and styled; a reused convertView keeps its style
			// and just gets new text.
			if(convertView == null){
				convertView = new WheelTextView(MonthlyCalendarActivity.this);
				convertView.setLayoutParams(new TosGallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,mHeight));	
				textView = (WheelTextView)convertView;
				textView.setTextSize(17f);
				textView.setTextColor(Color.DKGRAY);
				textView.setGravity(Gravity.CENTER);
			}
			String text = mData[position];
			textView = textView==null?(WheelTextView)convertView:textView;						
			textView.setText(text);			
			return convertView;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
	};

	/**
	 *  以下的代码关于控制对话框事件和初始化对话框的代码
	 */

	private void buildDateChoiceDialog() 
	{
		//1 判断是否为空
		if(mDialogDateWheel == null){
			//2   创建数据
			//初始化数据
			for(int i = 0; i < mArrYear.length;i++)//1970 - 2049
			{
				// 80 entries give the years 1970 to 2049.
				mArrYear[i] = String.valueOf(1970+i);
			}

			for(int i = 0; i < mArrMonth.length;i++)//1 - 12
			{
				mArrMonth[i] = String.valueOf(1+i);
			}
			//3  创建对话框

			mDialogDateWheel = new Dialog(this,R.style.BottomMenuStyle);
			// The shared year-month-day layout is reused, with the day wheel hidden.
			View view = getLayoutInflater().inflate(R.layout.selector_year_month_day, null);

			((RelativeLayout)view.findViewById(R.id.layout_day)).setVisibility(View.GONE);

			//4 初始化
			mWheelYear = (WheelView)view.findViewById(R.id.wheelview_year);
			mWheelYear.setOnItemSelectedListener(new WheelListener(0));
			mWheelYear.setUnselectedAlpha(0.34f);
			mWheelYear.setScrollCycle(true);
			mAdapterYear = new WheelViewAdapter(mArrYear);
			mWheelYear.setAdapter(mAdapterYear);

			mWheelMonth = (WheelView)view.findViewById(R.id.wheelview_month);
			mWheelMonth.setOnItemSelectedListener(new WheelListener(1));
			mWheelMonth.setUnselectedAlpha(0.34f);
			mWheelMonth.setScrollCycle(true);
			mAdapterMonth= new WheelViewAdapter(mArrMonth);
			mWheelMonth.setAdapter(mAdapterMonth);		

			//5 显示对话框
			DisplayMetrics dm = new DisplayMetrics();
			this.getWindowManager().getDefaultDisplay().getMetrics(dm);
			// The dialog width is capped at the shorter screen side, so in landscape it is only as
			// wide as the screen height.
			int width = dm.widthPixels;
			int height = dm.heightPixels;

			//6 对话框宽度不超过屏幕的较短边
			if(width > height){
				width = height;
			}
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
			mDialogDateWheel.setContentView(view,params);
			Window windowSelector = mDialogDateWheel.getWindow();
			windowSelector.setWindowAnimations(R.style.BottomMenuAnimStyle);
			WindowManager.LayoutParams  lp = windowSelector.getAttributes();
			lp.x = 0;// 新位置X坐标
			// The window is offset vertically by the screen height.
			lp.y = height; // 新位置Y坐标
			mDialogDateWheel.onWindowAttributesChanged(lp);
			mDialogDateWheel.setCanceledOnTouchOutside(true);

			view.setFocusableInTouchMode(true);
			//7 设置响应

			view.setOnKeyListener(new View.OnKeyListener() {

				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					// The first MENU press only sets the flag; any other key, or a second MENU
					// press, dismisses the dialog. Every key is consumed.
					if(keyCode == KeyEvent.KEYCODE_MENU && !mShownDialog){
						mShownDialog = true;
					}else{
						mShownDialog = false;
						mDialogDateWheel.dismiss();
					}

					return true;
				}
			});
			Button buttonCancel = (Button)view.findViewById(R.id.btn_cancel);
			buttonCancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					mDialogDateWheel.dismiss();
				}
			});
			Button buttonFinish = (Button)view.findViewById(R.id.btn_finish);
			buttonFinish.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v)
				{
					mDialogDateWheel.dismiss();	
					
					viewFlipper.setInAnimation(slideTopIn);
					viewFlipper.setOutAnimation(slideTopOut);		
					viewFlipper.showNext();

					// The wheels hold a one-based month, so one is subtracted; the flip animation
					// has already started, and its end rebuilds the grids from the calStartDate
					// set below.
					mMonthViewCurrentMonth = mTempMonth-1;
					mMonthViewCurrentYear  = mTempYear;
					
					calStartDate.set(Calendar.DAY_OF_MONTH, 1);
					calStartDate.set(Calendar.MONTH, mMonthViewCurrentMonth);
					calStartDate.set(Calendar.YEAR, mMonthViewCurrentYear);					
				}
			});
		}
	}

	private void prepareDateChoiceDialog() {
		// 初始化对年 月的动作条
		int iYear = 0;
		// Linear search for the year on screen. Example: 2024 is found at index 54; a year outside
		// the array falls back to index 0, which is 1970.
		for(;iYear <  mArrYear.length; iYear++)
		{
			if(String.valueOf(mMonthViewCurrentYear).equals(mArrYear[iYear]))
			{
				break;
			}
		}
		if(iYear >= mArrYear.length)
		{
			iYear = 0;
		}

		int iMonth = 0;
		for(;iMonth < mArrMonth.length;iMonth++)
		{
			// mMonthViewCurrentMonth is always 0 to 11, so its one-based string is always found.
			// Example: month 2 matches "3" at index 2.
			if(String.valueOf(mMonthViewCurrentMonth+1).equals(mArrMonth[iMonth]))
			{
				break;
			}
		}

		mWheelYear.setSelection(iYear, true);
		mWheelMonth.setSelection(iMonth,true);
	}	
}
