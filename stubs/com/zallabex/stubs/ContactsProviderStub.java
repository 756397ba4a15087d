package com.zallabex.stubs;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.provider.ContactsContract.Data;

/**
 * Stand-in for the phone's Contacts provider, which is a device app. It keeps its rows in an
 * in-memory SQLite table holding just the columns the app uses, and runs each insert and query on
 * that table, whatever the Uri of the authority.
 * 
 */
public class ContactsProviderStub extends ContentProvider {

	private static final String TABLE = "data";

	private SQLiteDatabase database;

	@Override
	public boolean onCreate() {
		database = SQLiteDatabase.create(null);
		database.execSQL("create table " + TABLE + "(" + Data.DISPLAY_NAME
				+ " text, " + StructuredPostal.FORMATTED_ADDRESS + " text, "
				+ Data.MIMETYPE + " text)");
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		return database.query(TABLE, projection, selection, selectionArgs,
				null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		database.insert(TABLE, null, values);
		// Returns the Uri it was given, where the Contacts provider returns the new row's Uri.
		return uri;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		return 0;
	}
}
