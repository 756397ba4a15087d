package com.zallabex.util;

import android.net.Uri;
import android.provider.ContactsContract;

/**
 * Constants for the contact data provider
 * 
 */
public class Constants {

	// The content URI of the contacts table
	public static final Uri CONTENT_URI = ContactsContract.Contacts.CONTENT_URI;

	// The content URI of the postal address data
	public static final Uri ADDRESS_URI = ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI;

	// The column the table that points to the contact id
	public static final String CONTACT_ID = ContactsContract.Contacts._ID;

	// The column for the data row's MIME type
	public static final String MIME_TYPE = ContactsContract.Data.MIMETYPE;

	// The column of a data row that points to its contact id
	public static final String ADDRESS_ID = ContactsContract.Data.CONTACT_ID;

	// The column for the address type
	public static final String COLUMN_TYPE = ContactsContract.CommonDataKinds.StructuredPostal.TYPE;

	// The column for the address label
	public static final String COLUMN_LABEL = ContactsContract.CommonDataKinds.StructuredPostal.LABEL;

	// A content type for postal address information
	public static final String POSTAL_ADDRESS_MIME_TYPE = ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE;

	// The display name column of a data row
	public static final String POSTAL_DISPLAY_NAME = ContactsContract.Data.DISPLAY_NAME;

	// The content item for the pobox
	public static final String COLUMN_POBOX = ContactsContract.CommonDataKinds.StructuredPostal.POBOX;

	// The content item for the city
	public static final String COLUMN_CITY = ContactsContract.CommonDataKinds.StructuredPostal.CITY;

	// The content item for the formatted address
	public static final String COLUMN_FORMATTED_ADDRESS = ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS;

	// The content item for the country
	public static final String COLUMN_COUNTRY = ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY;

	// The content item for the neighborhood
	public static final String COLUMN_NEIGHBORHOOD = ContactsContract.CommonDataKinds.StructuredPostal.NEIGHBORHOOD;

	// The content item for the street
	public static final String COLUMN_STREET = ContactsContract.CommonDataKinds.StructuredPostal.STREET;

	// Address data column (same column as the neighborhood)
	public static final String ADDRESS_DATA = ContactsContract.CommonDataKinds.StructuredPostal.NEIGHBORHOOD;

	// The content item for the region
	public static final String COLUMN_REGION = ContactsContract.CommonDataKinds.StructuredPostal.REGION;

	// The content item for the postcode
	public static final String COLUMN_POSTCODE = ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE;

	// Constants for Sort Order
	public static final String SORT_ORDER_ASC = " ASC";
	/**
	 * Sort constants start with a space because they are appended directly to a column name in the
	 * ORDER BY clause.
	 */
	public static final String SORT_ORDER_DESC = " DESC";
	
	
	// Intent String For Navigation
	public static final String NAVIGATION_INTENT_URI = "geo:0,0?q=";
	
	// Recent Contact List Size
	public static final int RECENT_CONTACTS_LIMIT = 5;
}
