package com.zallabex.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.zallabex.util.Constants;
import com.zallabex.vo.AddressInfoDB;

import java.util.ArrayList;
import java.util.List;

/**
 * This class handles DB operations for recent addresses: insert, query and delete
 * 
 */
public class AddressDatasource {

	/**
	 * Null until open() is called; every query and delete method requires open() first.
	 */
	private SQLiteDatabase database;
	private MySQLiteHelper dbHelper;
	private String[] allColumns = { MySQLiteHelper.COLUMN_ID,
			MySQLiteHelper.COLUMN_CONTACT, MySQLiteHelper.COLUMN_LOCATION };

	// Constructor
	public AddressDatasource(Context context) {
		dbHelper = new MySQLiteHelper(context);
	}

	// Open Connection
	public void open() throws SQLException {
		database = dbHelper.getWritableDatabase();
	}

	// Close Connection
	public void close() {
		dbHelper.close();
	}

	/**
	 * Create an Entry in DB and return the stored row
	 */
	public AddressInfoDB createRecentAddress(String contact, String address) {
		// Create ContentValues Object
		ContentValues values = new ContentValues();
		values.put(MySQLiteHelper.COLUMN_CONTACT, contact);
		values.put(MySQLiteHelper.COLUMN_LOCATION, address);

		// Inserting Values
		long insertId = database.insert(MySQLiteHelper.TABLE_RECENT_ADDRESS,
				null, values);

		// Query the inserted row
		Cursor cursor = database.query(MySQLiteHelper.TABLE_RECENT_ADDRESS,
				allColumns, MySQLiteHelper.COLUMN_ID + " = " + insertId, null,
				null, null, null);
		// The row was just inserted with this id, so exactly one row is expected here.
		cursor.moveToFirst();
		AddressInfoDB newAddress = cursorToRecentAddress(cursor);
		cursor.close();

		return newAddress;
	}

	// Delete an Entry from DB
	public void deleteAddress(AddressInfoDB addressInfo) {
		// Both columns are not null, so a null value cannot match any row
		if (addressInfo.getContact() == null || addressInfo.getAddress() == null) {
			return;
		}
		// Removes every row with the same contact and address, so duplicates stored by repeated
		// inserts all go at once.
		database.delete(MySQLiteHelper.TABLE_RECENT_ADDRESS,
				MySQLiteHelper.COLUMN_CONTACT + " = ? AND "
						+ MySQLiteHelper.COLUMN_LOCATION + " = ?",
				new String[] { addressInfo.getContact(),
						addressInfo.getAddress() });

	}

	// Delete all the values from DB
	public void deleteAll() {
		database.delete(MySQLiteHelper.TABLE_RECENT_ADDRESS, null, null);
	}

	// Fetch entries from DB ordered by id; distinct results are limited to 5
	public List<AddressInfoDB> getRecentLocations(boolean distinct,
			String orderBy) {
		List<AddressInfoDB> recentLocations = new ArrayList<AddressInfoDB>();

		Cursor cursor = null;
		if (distinct) {
			// Distinct rows are grouped by contact and address and capped at 5, so only one id per
			// pair is returned.
			cursor = database.query(true,
					MySQLiteHelper.TABLE_RECENT_ADDRESS, allColumns, null,
					null, "CONTACT,ADDRESS", null, MySQLiteHelper.COLUMN_ID
							+ orderBy,
					String.valueOf(Constants.RECENT_CONTACTS_LIMIT));
		} else {
			cursor = database.query(MySQLiteHelper.TABLE_RECENT_ADDRESS,
					allColumns, null, null, null, null, MySQLiteHelper.COLUMN_ID
							+ orderBy);
		}

		// On an empty table moveToFirst fails and isAfterLast is already true, so an empty list is
		// returned.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			AddressInfoDB recentLoc = cursorToRecentAddress(cursor);
			recentLocations.add(recentLoc);
			cursor.moveToNext();
		}
		// make sure to close the cursor
		cursor.close();
		return recentLocations;
	}

	/**
	 * Convert Cursor Object to AddressInfoDB Object
	 */
	private AddressInfoDB cursorToRecentAddress(Cursor cursor) {
		// getColumnIndex relies on the cursor having been queried with allColumns, which holds all
		// three columns.
		AddressInfoDB addressInfo = new AddressInfoDB();
		addressInfo.set_ID(cursor.getLong(cursor
				.getColumnIndex(MySQLiteHelper.COLUMN_ID)));
		addressInfo.setContact(cursor.getString(cursor
				.getColumnIndex(MySQLiteHelper.COLUMN_CONTACT)));
		addressInfo.setAddress(cursor.getString(cursor
				.getColumnIndex(MySQLiteHelper.COLUMN_LOCATION)));
		return addressInfo;
	}
}
