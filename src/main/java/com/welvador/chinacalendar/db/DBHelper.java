package com.welvador.chinacalendar.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Used for creating or updating tables of database
 */
public class DBHelper extends SQLiteOpenHelper {
	protected static final String TB_READ = "TB_READ";

	/**
	 * artid is not declared unique. DBManager keeps one row per artid only because every write
	 * goes through addRead's lookup-then-update.
	 */
	protected static final String CREATE_READ = "CREATE TABLE IF NOT EXISTS " + TB_READ
			+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT, artid VARCHAR, link TEXT, time INTEGER)";

	/**
	 * Database name
	 */
	private static final String DATABASE_NAME = "TelritiaDigest.db";

	/**
	 * Database version
	 */
	private static final int DATABASE_VERSION = 1;

	/**
	 * Table names
	 */
	private final String[] TABLE_NAMES = { TB_READ };

	/**
	 * Default create table sql of each table
	 */
	private final String[] CREATE_TABLES = { CREATE_READ };

	/**
	 * The leading null lets AUTOINCREMENT assign _id. The three placeholders must follow the
	 * column order: artid, link, time.
	 */
	protected final static String INSERT_READ = "INSERT INTO " + TB_READ + " VALUES(null, ?, ?, ?)";

	protected final static String SELECT_READ = "SELECT * FROM " + TB_READ;

	public DBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * android.database.sqlite.SQLiteOpenHelper#onCreate(android.database.sqlite. SQLiteDatabase)
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// A new table needs an entry in both CREATE_TABLES and TABLE_NAMES, or onUpgrade will not
		// drop it before recreating.
		for (String sql : CREATE_TABLES) {
			db.execSQL(sql);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * android.database.sqlite.SQLiteOpenHelper#onUpgrade(android.database.sqlite. SQLiteDatabase,
	 * int, int)
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// drop tables
		for (String tableName : TABLE_NAMES) {
			// Any DATABASE_VERSION bump drops every listed table, so all stored read history is
			// lost on upgrade.
			db.execSQL("DROP TABLE IF EXISTS " + tableName);
		}

		// create new tables
		onCreate(db);
	}

}
