/*
 * Defines the one table that stores recent contact addresses, names its columns for use by
 * AddressDatasource, and creates it when the database file is first opened. Raising
 * DATABASE_VERSION makes the framework call onUpgrade, which drops the table and rebuilds it
 * empty.
 */
package com.zallabex.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * SQLiteOpenHelper Class For DB Created
 * 
 */
public class MySQLiteHelper extends SQLiteOpenHelper {

	public static final String TABLE_RECENT_ADDRESS = "RECENT_ADDRESS";
	public static final String COLUMN_ID = "_id";
	public static final String COLUMN_CONTACT = "CONTACT";
	/**
	 * AddressDatasource also groups by the literal "CONTACT,ADDRESS", so renaming these columns
	 * means changing that query too.
	 */
	public static final String COLUMN_LOCATION = "ADDRESS";

	private static final String DATABASE_NAME = "RECENT_ADDRESS.db";
	private static final int DATABASE_VERSION = 1;

	// Database creation sql statement
	private static final String DATABASE_CREATE = "create table "
			+ TABLE_RECENT_ADDRESS + "(" + COLUMN_ID
			+ " integer primary key autoincrement, " + COLUMN_CONTACT
			+ " text not null," + COLUMN_LOCATION + " text not null);";

	public MySQLiteHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase database) {
		database.execSQL(DATABASE_CREATE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.w(MySQLiteHelper.class.getName(),
				"Upgrading database from version " + oldVersion + " to "
						+ newVersion + ", which will destroy all old data");
		// onCreate is reused so the rebuilt table always matches DATABASE_CREATE.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_RECENT_ADDRESS);
		onCreate(db);
	}

}
