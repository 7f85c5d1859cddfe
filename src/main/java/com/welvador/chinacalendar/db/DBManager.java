/*
 * Keeps a read history of articles in the TB_READ table, keyed by artid. The constructor opens a
 * writable database through DBHelper and holds it until closeDb is called. addRead first asks
 * findRead whether the artid already has a row, then updates that row's link and time or inserts a
 * new one.
 */
package com.welvador.chinacalendar.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welvador.chinacalendar.utils.DebugLog;

/**
 * IDBManager implementation: DBManager
 *
 */
public class DBManager implements IDBManager {
    private DBHelper mHelper;
    private SQLiteDatabase mDatabase;

    /**
     * Opening the database here means the table exists before any other method runs, since
     * DBHelper creates it on first open.
     */
    public DBManager(Context context) {
        mHelper = new DBHelper(context);
        mDatabase = mHelper.getWritableDatabase();
    }

    @Override
    public void addRead(String artid, String link) {
        // An existing row is updated in place and a new artid gets a fresh row, so repeated reads
        // of one article keep one row with the latest link and time.
        if (findRead(artid)) {
            ContentValues values = new ContentValues();
            values.put("link", link);
            // Time is stored in whole seconds; for example, 12345678 ms becomes 12345.
            values.put("time", System.currentTimeMillis() / 1000);

            String[] whereArgs = {
                    artid
            };
            mDatabase.update(DBHelper.TB_READ, values, "artid=?", whereArgs);
        } else {
            mDatabase.execSQL(DBHelper.INSERT_READ, new Object[] {
                    artid, link, System.currentTimeMillis() / 1000
            });
        }

        DebugLog.e("DBManager", "- save read history -" + artid);
    }

    @Override
    public void closeDb() {
        mDatabase.close();
    }

    @Override
    public boolean findRead(String artid) {
        boolean find = false;
        // Selects every column of rows whose artid matches; moveToFirst is false when no row
        // matches.
        Cursor cursor = mDatabase.query(DBHelper.TB_READ, null, "artid=?", new String[] {
                artid
        }, null, null, null);

        if (cursor == null || !cursor.moveToFirst()) {
            find = false;
        } else {
            find = true;
        }

        if (cursor != null) {
            cursor.close();
        }
        return find;
    }
}
