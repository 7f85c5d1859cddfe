/*
 * Shows a daily almanac notification from a service that an alarm starts again and again. Each
 * start runs a PushThread that reads the clock. Only in the first 10 seconds of 07:00 does it
 * start a worker thread that loads today's calendar data and posts a message to mHandler. The
 * handler formats a title from that data, gets the suitable and taboo text through getPushContent,
 * and shows a custom notification with the helper that onCreate sets up before any start is
 * handled.
 */
package com.welvador.chinacalendar.utils.push;

import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.welvador.chinacalendar.utils.CalendarUtil;
import com.welvador.chinacalendar.utils.CommonUtil;
import com.welvador.chinacalendar.utils.DebugLog;
import com.welvador.hlwnl.R;

import java.util.Calendar;
import java.util.List;

/**
 * 每日推送服务
 */
public class EverydayPushService extends Service {

    public static final String ACTION = "com.welvador.chinacalendar.utils.push.EverydayPushService";

    private MessageNotificationUtil mMessageNotificationUtil;

    /**
     * Built during field initialization on the thread that creates the service, so handleMessage
     * runs on the main looper; it builds its own calendar data for the title and the content.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            CalendarUtil calendarUtil = new CalendarUtil();
            List<String> dataList = calendarUtil.getCurrentPageData(0, null);
            StringBuffer sb = new StringBuffer();
            // Joins entries 0, 2, 4, 5 and 6 with 日 and commas, so the list needs at least seven
            // entries or get throws.
            sb.append(dataList.get(0)).append(dataList.get(2)).append("日").append(",")
                    .append(dataList.get(4)).append(",")
                    .append(dataList.get(5)).append(dataList.get(6)).append(",");
            mMessageNotificationUtil.setCustomNotification(R.drawable.ic_launcher, R.string.app_name,
                    sb.toString(), getPushContent(dataList));
        }
    };

    //获取推送信息
    private void doTaskGetMessage() {
        // Loading runs off the main thread and hands over through mHandler, where the notification
        // is built.
        new Thread(new Runnable() {

            @Override
            public void run() {
                CalendarUtil calendarUtil = new CalendarUtil();
                List<String> dataList = calendarUtil.getCurrentPageData(0, null);
                Message msg = new Message();
                msg.what = 0;
                msg.obj = dataList;
                mHandler.sendMessage(msg);
            }
        }).start();
    }


    private SQLiteDatabase mDatabase;

    //获取推送消息内容
    private String getPushContent(List<String> dataList) {
        mDatabase = CommonUtil.openDatabase(this);
        // Entry 9 must parse as an int, otherwise NumberFormatException is thrown.
        int year = Integer.parseInt(dataList.get(9));

        String suitContent = "";
        String taboContent = "";
        // Years 2011 to 2017 inclusive match almanac_info by exact date, e.g. entries 2015, 3, 8
        // give '2015-3-8'; other years, e.g. 2018, use almanac_base by month entry 10 and the
        // first two characters of entry 6.
        if (2011 <= year && year <= 2017) {
            StringBuilder sb = new StringBuilder();
            sb.append("select * from almanac_info")
                    .append(" where date = '").append(dataList.get(9)).append("-")
                    .append(dataList.get(10)).append("-").append(dataList.get(11)).append("'");
            Cursor cursor = mDatabase.rawQuery(sb.toString(), null);
            // Only the first row is read; with none, both texts stay empty and the two labels are
            // still returned.
            if (cursor.getCount() > 0) {
                cursor.moveToNext();
                // Full-width spaces become ASCII spaces, here and in the other branch.
                suitContent = cursor.getString(2).replaceAll("　", " ");
                taboContent = cursor.getString(3).replaceAll("　", " ");
            }
            cursor.close();
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("select * from almanac_base")
                    .append(" where lunar_month = ").append(dataList.get(10))
                    .append(" and lunar_day_ganzhi = '").append(dataList.get(6).substring(0, 2))
                    .append("'");
            Cursor cursor = mDatabase.rawQuery(sb.toString(), null);
            if (cursor.getCount() > 0) {
                cursor.moveToNext();
                suitContent = cursor.getString(5).replaceAll("　", " ");
                taboContent = cursor.getString(7).replaceAll("　", " ");
            }
            cursor.close();
        }

        return new StringBuilder().append("宜：").append(suitContent)
                .append("\n忌：").append(taboContent).toString();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can be started but not bound.
        return null;
    }

    @Override
    public void onCreate() {
        mMessageNotificationUtil = MessageNotificationUtil.getInstance(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        PushThread thread = new PushThread();
        thread.start();
    }

    class PushThread extends Thread {
        @Override
        public void run() {
            Calendar calendar = Calendar.getInstance();
            // Fires for the run in the first 10 s of 07:00. With alarms every 10 s from second 0,
            // a run at 07:00:00 or a late 07:00:01 matches, but 07:00:10 does not.
            if (calendar.get(Calendar.HOUR_OF_DAY) == 7 && calendar.get(Calendar.MINUTE) == 0 && calendar.get(Calendar.SECOND) < 10) {
                DebugLog.e("每日推送", "~开~始~提~醒~");
                doTaskGetMessage();
            }
            DebugLog.e("每日推送Service", String.format("%d-%d-%d", calendar.get(Calendar.HOUR_OF_DAY), calendar
                    .get(Calendar.MINUTE), calendar
                    .get(Calendar.SECOND)));
        }
    }
}
