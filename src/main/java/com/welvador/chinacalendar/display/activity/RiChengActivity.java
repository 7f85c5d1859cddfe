/*
 * Lists every event in the Android calendar content provider, sorted by start time, in a list that
 * has one inflated header view above the event rows. onCreate checks whether the provider is
 * available, then builds the views and loads the events; onResume loads them again so changes made
 * in the calendar app show up on return. getEvent refills the shared mLists in place and tells the
 * adapter, which holds the same list. The add button opens the system event editor, and tapping a
 * row looks that event up again by id and opens it in the calendar viewer.
 */
package com.welvador.chinacalendar.display.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welvador.chinacalendar.app.SevenUtils;
import com.welvador.chinacalendar.display.adapter.RiChengAdapter;
import com.welvador.chinacalendar.model.EventEntity;
import com.welvador.chinacalendar.utils.CommonUtil;
import com.welvador.chinacalendar.utils.ToastHelper;
import com.welvador.hlwnl2.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class RiChengActivity extends Activity implements View.OnClickListener
														,AdapterView.OnItemClickListener
														,AdapterView.OnItemLongClickListener{
	final String TAG="RiChengActivity";
	private ListView mListView;
	private RiChengAdapter mEventAdapter;
	/**
	 * Created once with the activity, so the add button's begin and end times are the moment this
	 * instance was built, not the moment of the click.
	 */
	private Calendar cal_Start_date = Calendar.getInstance();

	private static String calanderURL = "content://com.android.calendar/calendars";
	/**
	 * Events table URI, used both to list all events and to look up a single event by id.
	 */
	private static String calanderEventURL = "content://com.android.calendar/events";
	private static String calanderRemiderURL = "content://com.android.calendar/reminders";
	
	/**
	 * The adapter is given this same list object, so it must be cleared and refilled in place
	 * rather than reassigned, or the adapter would keep showing the old list.
	 */
	private List<EventEntity> mLists=new ArrayList<EventEntity>();
	private boolean hasProvider=false;
	
	private RelativeLayout mAdLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_richeng);
		
		// Checked only once; the result decides whether events are loaded both here and in
		// onResume.
		hasProvider=CommonUtil.providerGoogleCalendar(this);
		
		buildComponents();
		
		SevenUtils.showBannerByHome(this, (ViewGroup) findViewById(R.id.adView));
	}
	
	private void buildComponents(){
		TextView textview=(TextView)findViewById(R.id.topbar_common_title);
		textview.setText(getString(R.string.menu_richeng));
		
		View topbar_back=findViewById(R.id.topbar_common_back);
		topbar_back.setOnClickListener(this);
		
		ImageView topbar_add=(ImageView)findViewById(R.id.topbar_common_add);
		topbar_add.setVisibility(View.VISIBLE);
		topbar_add.setOnClickListener(this);
		
		mListView=(ListView)findViewById(R.id.schedule_listview);
		// The header is added before setAdapter because older Android versions reject header views
		// added after an adapter is set; it also shifts every row position by one.
		showBannerAd();
		mListView.setEmptyView(findViewById(R.id.schedule_listview_empty));
		mEventAdapter=new RiChengAdapter(this, mLists);
		mListView.setAdapter(mEventAdapter);
		mListView.setOnItemClickListener(this);
		mListView.setOnItemLongClickListener(this);
		
		if(hasProvider){
			getEvent();
		}else{
			ToastHelper.showToast(this, R.string.providergooglecalendar_no, Toast.LENGTH_SHORT);
		}
	}
	
	private void getEvent(){
		// Clearing first keeps a reload from onResume from duplicating rows.
		mLists.clear();
		ContentResolver contentResolver = getContentResolver();
		// With no projection and no selection, every column of every event in all calendars is
		// returned, ordered ascending by dtstart.
		final Cursor eventCursor = contentResolver.query(Uri.parse(calanderEventURL), null, null, null,"dtstart");
		if(eventCursor.getCount() > 0) {
			// The do-while body reads the current row, so the cursor is moved onto the first row
			// before the loop; the count check guarantees that row exists.
			eventCursor.moveToFirst();
			do {
				EventEntity entity=new EventEntity();
				entity.setId(eventCursor.getLong(eventCursor.getColumnIndex("_id")));
				entity.setTitle(eventCursor.getString(eventCursor.getColumnIndex("title")));
				entity.setTime(eventCursor.getLong(eventCursor.getColumnIndex("dtstart")));
				
				String des=eventCursor.getString(eventCursor.getColumnIndex("description"));
				// A null or whitespace-only description, such as "   ", is shown as the
				// no_description string instead.
				if(des==null || des.trim().length()==0){
					des=getString(R.string.no_description);
				}
				entity.setDes(des);
				mLists.add(entity);
				
			} while (eventCursor.moveToNext());
		}
		eventCursor.close();
		mEventAdapter.notifyDataSetChanged();
	}
	
	private void showBannerAd(){
		View view=LayoutInflater.from(this).inflate(R.layout.layout_ad, null);
		mListView.addHeaderView(view);
		
		mAdLayout=(RelativeLayout)view.findViewById(R.id.layout_ad_contain);
	}

	@Override
	public void onClick(View v) {
		if(R.id.topbar_common_back==v.getId()){
			finish();
		}else if(R.id.topbar_common_add==v.getId()){
			Intent intent=new Intent(Intent.ACTION_EDIT);
			intent.setType("vnd.android.cursor.item/event");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("beginTime", cal_Start_date.getTimeInMillis());
			intent.putExtra("endTime", cal_Start_date.getTimeInMillis());
			startActivityForResult(intent, 198);
		}
	}
	
	@Override
	protected void onPause(){
		super.onPause();
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		
		// Runs on every return to this screen, so events added or edited in the calendar app
		// appear without a restart.
		if(hasProvider){
			getEvent();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position 0 is the ad header view
		EventEntity curEntity=mLists.get(Math.max(0,position-1));
		long evt_id_cur=curEntity.getId();
		
		// Stays 0 if the lookup below finds no row.
		long event_id=0; 
        String begin="";
        String end="";
		ContentResolver contentResolver = this.getContentResolver();
		// The id is passed as a selection argument instead of being joined into the selection
		// string.
		final Cursor eventCursor = contentResolver.query(Uri.parse(calanderEventURL), null, "_id = ?", new String[] {String.valueOf(evt_id_cur)}, null);
		if (eventCursor.getCount() > 0) {
			eventCursor.moveToFirst();
			event_id = eventCursor.getLong(eventCursor
					.getColumnIndex("_id"));
			String title = eventCursor.getString(eventCursor
					.getColumnIndex("title"));
			
			begin=eventCursor.getString(eventCursor
					.getColumnIndex("dtstart"));
			end=eventCursor.getString(eventCursor
					.getColumnIndex("dtend"));
		}
		eventCursor.close();
		
		Uri uri = ContentUris.withAppendedId(Uri.parse(calanderEventURL), event_id);
		Intent intent = new Intent(Intent.ACTION_VIEW).setData(uri);
        // dtstart and dtend are stored as epoch milliseconds, read here as strings and parsed back
        // to long. A recurring event has no dtend (it keeps a duration), so no end is passed.
        intent.putExtra("beginTime", Long.valueOf(begin)); 
        if (end != null)
            intent.putExtra("endTime", Long.valueOf(end));
		startActivityForResult(intent, 199);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			final int position, long id) {
		
		// Returning true consumes the long press, so the normal item click does not also fire.
		return true;
	}
	
}
