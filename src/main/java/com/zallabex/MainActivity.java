/*
 * Shows the postal addresses of the phone's contacts in one tab and recently opened addresses in
 * another, and sends a tapped address to the maps app as a view intent. onCreate opens
 * AddressDatasource, fills the static recentContactList from it and wires both lists. The contacts
 * list gets its adapter only from loadContacts, which runs once READ_CONTACTS is held, either at
 * start or from onRequestPermissionsResult. A tap stores the address, passes it to
 * Util.updateRecentList, trims recentContactList from the front and refreshes the Recent adapter,
 * while long press and the clear menu item delete from both the database and the list.
 */
package com.zallabex;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;

import com.zallabex.db.AddressDatasource;
import com.zallabex.util.AddressListAdapter;
import com.zallabex.util.Constants;
import com.zallabex.util.Util;
import com.zallabex.vo.AddressInfo;
import com.zallabex.vo.AddressInfoDB;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Main screen: the Contacts tab lists the postal addresses of the phone's contacts under a search
 * field, the Recent tab the addresses last opened in the maps app.
 * 
 */
public class MainActivity extends Activity {

	/**
	 * Addresses on the Recent Contacts tab, oldest first.
	 */
	public static List<AddressInfo> recentContactList = new ArrayList<AddressInfo>();

	/**
	 * Matched in onRequestPermissionsResult so that results for any other request are ignored.
	 */
	private static final int REQUEST_READ_CONTACTS = 1;

	/**
	 * Opened in onCreate and closed in onDestroy; the click, long-press and menu handlers all use
	 * it, so they depend on it being open between those two calls.
	 */
	private AddressDatasource datasource;
	/**
	 * Stays null until loadContacts runs, which is why the search watcher checks it before
	 * filtering.
	 */
	private AddressListAdapter contactsAdapter;
	/**
	 * Built over recentContactList in onCreate; each handler changes that list and then calls
	 * notifyDataSetChanged on this adapter.
	 */
	private AddressListAdapter recentAdapter;
	private ListView contactList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		TabHost tabHost = (TabHost) findViewById(R.id.tabHost);
		// setup() has to run before addTab when the TabHost is found by id rather than supplied by
		// a TabActivity.
		tabHost.setup();
		tabHost.addTab(tabHost.newTabSpec("contacts")
				.setIndicator(getString(R.string.tab_contacts))
				.setContent(R.id.contactsTab));
		tabHost.addTab(tabHost.newTabSpec("recent")
				.setIndicator(getString(R.string.tab_recent))
				.setContent(R.id.recentList));

		// Recent addresses from DB, newest first, turned to run oldest to newest
		datasource = new AddressDatasource(this);
		datasource.open();
		// recentContactList is static, so this assignment replaces the list for every instance in
		// the process.
		recentContactList = Util.convertFromDBToViewInfo(datasource
				.getRecentLocations(true, Constants.SORT_ORDER_DESC));
		// After the reverse, index 0 holds the oldest entry, which is the one the trim loop in
		// navigateListener drops first.
		Collections.reverse(recentContactList);
		recentAdapter = new AddressListAdapter(this, recentContactList);

		ListView recentList = (ListView) findViewById(R.id.recentList);
		recentList.setAdapter(recentAdapter);
		recentList.setOnItemClickListener(navigateListener);
		recentList.setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Returning true consumes the long press, so no item click and no navigation
				// follows it.
				removeRecent(recentAdapter.getItem(position));
				return true;
			}
		});

		contactList = (ListView) findViewById(R.id.contactList);
		// Both lists share navigateListener, which reads the item from whichever adapter the
		// clicked list holds.
		contactList.setOnItemClickListener(navigateListener);

		EditText searchField = (EditText) findViewById(R.id.searchField);
		searchField.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// No list before READ_CONTACTS is granted
				if (contactsAdapter != null) {
					contactsAdapter.filter(s.toString());
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		if (checkSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
			loadContacts();
		} else {
			// Without the permission the contacts list keeps no adapter until a grant arrives in
			// onRequestPermissionsResult.
			requestPermissions(
					new String[] { Manifest.permission.READ_CONTACTS },
					REQUEST_READ_CONTACTS);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		// An empty grantResults, as when the request is cancelled, counts as a denial; a denial
		// leaves the contacts list without an adapter.
		if (requestCode == REQUEST_READ_CONTACTS && grantResults.length > 0
				&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			loadContacts();
		}
	}

	/**
	 * Query the postal addresses of all contacts, sorted by name, into the Contacts tab
	 */
	private void loadContacts() {
		List<AddressInfo> contacts = new ArrayList<AddressInfo>();
		// The sort order is the name column joined directly to Constants.SORT_ORDER_ASC, so that
		// constant has to carry its own leading space for the SQL to parse.
		Cursor cursor = getContentResolver().query(
				Constants.ADDRESS_URI,
				new String[] { Constants.POSTAL_DISPLAY_NAME,
						Constants.COLUMN_FORMATTED_ADDRESS },
				Constants.MIME_TYPE + " = ?",
				new String[] { Constants.POSTAL_ADDRESS_MIME_TYPE },
				Constants.POSTAL_DISPLAY_NAME + Constants.SORT_ORDER_ASC);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				// Columns 0 and 1 follow the projection order: display name, then formatted
				// address.
				contacts.add(new AddressInfo(cursor.getString(0), cursor
						.getString(1)));
			}
			// A null cursor still reaches the adapter step below, so the tab then shows an empty
			// list.
			cursor.close();
		}
		// The adapter copies the list it is given, so it is built once the rows are in
		contactsAdapter = new AddressListAdapter(this, contacts);
		contactList.setAdapter(contactsAdapter);
	}

	// Store the tapped address as recent and open it in the maps app
	private OnItemClickListener navigateListener = new OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Both lists hold an AddressListAdapter, so this cast holds for either one.
			AddressInfo address = ((AddressListAdapter) parent.getAdapter())
					.getItem(position);
			datasource.createRecentAddress(address.getContactLabel(),
					address.getContactAddress());
			Util.updateRecentList(address);
			// With a limit of five, a sixth entry makes the size 6 and one pass removes index 0,
			// the oldest.
			while (recentContactList.size() > Constants.RECENT_CONTACTS_LIMIT) {
				recentContactList.remove(0);
			}
			recentAdapter.notifyDataSetChanged();
			// Uri.encode escapes spaces and commas, so "12 Pine Street, Bath" is appended as
			// "12%20Pine%20Street%2C%20Bath".
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse(Constants.NAVIGATION_INTENT_URI
							+ Uri.encode(address.getContactAddress()))));
		}
	};

	// Remove every stored copy of an address from the Recent tab
	private void removeRecent(AddressInfo address) {
		// Only contact and address are set; _ID stays at its default of 0.
		AddressInfoDB addressInfo = new AddressInfoDB();
		addressInfo.setContact(address.getContactLabel());
		addressInfo.setAddress(address.getContactAddress());
		datasource.deleteAddress(addressInfo);
		// List.remove(Object) drops only the first element equal to the address.
		recentContactList.remove(address);
		recentAdapter.notifyDataSetChanged();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.clearRecent) {
			datasource.deleteAll();
			recentContactList.clear();
			recentAdapter.notifyDataSetChanged();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onDestroy() {
		datasource.close();
		super.onDestroy();
	}
}
