/*
 * Drives MainActivity under Robolectric against an in-memory contacts provider and checks what
 * each list shows after searches, taps, long presses, the clear menu item and permission results.
 * setUp registers the provider through AppStart and inserts ZOE, BOB, AMY out of name order, so
 * the name-sorted query has to reorder them. shown reads the laid-out rows back as "name|address",
 * and tap fires a list's item click. Several tests start a second activity to check that the
 * Recent list is rebuilt from the database.
 */
package com.zallabex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zallabex.db.AddressDatasource;
import com.zallabex.stubs.AppStart;
import com.zallabex.util.Constants;
import com.zallabex.vo.AddressInfoDB;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs MainActivity with the stand-in Contacts provider of stubs/ registered.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Each constant serves both as AppStart.addContact input and as the row text that shown
	 * returns.
	 */
	private static final String AMY = "Amy Cole|12 Pine Street, Bath";
	private static final String BOB = "Bob Young|9 Oak Lane, York";
	private static final String ZOE = "Zoe Adams|5 Elm Road, Leeds";

	@Before
	public void setUp() {
		AppStart.setUpContacts();
		add(ZOE, BOB, AMY);
	}

	private static void add(String... contacts) {
		for (String contact : contacts) {
			AppStart.addContact(contact);
		}
	}

	// The label and address that each row of a list shows, once laid out
	private static List<String> shown(MainActivity activity, int listId) {
		// Idling runs the pending layout so the list has child views; only laid-out children are
		// read, so rows outside the visible area would be missed.
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) activity.findViewById(listId);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			rows.add(((TextView) row.findViewById(R.id.contactLabel)).getText()
					+ "|"
					+ ((TextView) row.findViewById(R.id.contactAddrress)).getText());
		}
		return rows;
	}

	private static void tap(MainActivity activity, int listId, int position) {
		ListView list = (ListView) activity.findViewById(listId);
		// The view is null because navigateListener uses only the parent's adapter and the
		// position.
		list.performItemClick(null, position, position);
	}

	@Test
	public void listsContactsByName() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// Inserted as Zoe, Bob, Amy, so this order shows the query sorts by name.
		assertEquals(Arrays.asList(AMY, BOB, ZOE), shown(activity, R.id.contactList));
	}

	@Test
	public void searchFiltersByNameOrAddressIgnoringCase() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		EditText search = (EditText) activity.findViewById(R.id.searchField);
		// "bOB" against "Bob Young" checks that case is ignored, "ELM road" matches only Zoe's
		// address so the address is searched too, and empty text brings all three back.
		search.setText("bOB");
		assertEquals(Arrays.asList(BOB), shown(activity, R.id.contactList));
		search.setText("ELM road");
		assertEquals(Arrays.asList(ZOE), shown(activity, R.id.contactList));
		search.setText("");
		assertEquals(Arrays.asList(AMY, BOB, ZOE), shown(activity, R.id.contactList));
	}

	@Test
	public void loadsNothingUntilReadContactsIsGranted() {
		// Denied before launch so onCreate takes the requestPermissions branch.
		shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
				Manifest.permission.READ_CONTACTS);
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		assertEquals(0, shown(activity, R.id.contactList).size());

		PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		assertEquals(Arrays.asList(Manifest.permission.READ_CONTACTS),
				Arrays.asList(request.requestedPermissions));
		// A denial must leave the list empty; the later grant with the same request code must load
		// it.
		activity.onRequestPermissionsResult(request.requestCode,
				request.requestedPermissions,
				new int[] { PackageManager.PERMISSION_DENIED });
		assertEquals(0, shown(activity, R.id.contactList).size());
		activity.onRequestPermissionsResult(request.requestCode,
				request.requestedPermissions,
				new int[] { PackageManager.PERMISSION_GRANTED });
		assertEquals(Arrays.asList(AMY, BOB, ZOE), shown(activity, R.id.contactList));
	}

	@Test
	public void tapOpensMapsAndAddsToRecent() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		tap(activity, R.id.contactList, 0);

		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The address as Uri.encode escapes it, appended to the geo query.
		assertEquals("geo:0,0?q=12%20Pine%20Street%2C%20Bath", intent.getDataString());
		assertEquals(Arrays.asList(AMY), shown(activity, R.id.recentList));
	}

	@Test
	public void recentKeepsTheFiveNewestOldestFirst() {
		String[] more = { "Cid Moss|1 Ash Way, Hull", "Dan Reed|2 Bay Row, Ely",
				"Eve Hart|3 Cove End, Wells" };
		add(more);
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// The sorted list is Amy, Bob, Cid, Dan, Eve, Zoe; tapping all six overflows the
		// five-entry Recent list, so Amy, the oldest, is dropped.
		for (int i = 0; i < 6; i++) {
			tap(activity, R.id.contactList, i);
		}
		List<String> newest = Arrays.asList(BOB, more[0], more[1], more[2], ZOE);
		assertEquals(newest, shown(activity, R.id.recentList));
		// A fresh activity rereads the database and must show the same five in the same order.
		assertEquals(newest, shown(Robolectric.setupActivity(MainActivity.class),
				R.id.recentList));
	}

	@Test
	public void tappingALoadedAddressMovesItToTheEnd() {
		MainActivity first = Robolectric.setupActivity(MainActivity.class);
		tap(first, R.id.contactList, 0);
		// The first activity stores Amy then Bob; the second loads them oldest first, and tapping
		// Amy again must move it behind Bob rather than add a second row.
		tap(first, R.id.contactList, 1);

		MainActivity second = Robolectric.setupActivity(MainActivity.class);
		assertEquals(Arrays.asList(AMY, BOB), shown(second, R.id.recentList));
		tap(second, R.id.contactList, 0);
		assertEquals(Arrays.asList(BOB, AMY), shown(second, R.id.recentList));
	}

	@Test
	public void longPressRemovesEveryStoredCopy() {
		MainActivity first = Robolectric.setupActivity(MainActivity.class);
		tap(first, R.id.contactList, 0);
		tap(first, R.id.contactList, 0);
		// Amy is stored twice and Bob once; a long press on Amy must delete both of her rows, as
		// the third activity shows.
		tap(first, R.id.contactList, 1);

		MainActivity second = Robolectric.setupActivity(MainActivity.class);
		ListView recent = (ListView) second.findViewById(R.id.recentList);
		// Calling the listener directly with a null view works because removeRecent reads the item
		// by position only.
		recent.getOnItemLongClickListener().onItemLongClick(recent, null, 0, 0);
		assertEquals(Arrays.asList(BOB), shown(second, R.id.recentList));
		assertEquals(Arrays.asList(BOB), shown(
				Robolectric.setupActivity(MainActivity.class), R.id.recentList));
	}

	@Test
	public void clearRecentEmptiesTabAndDatabase() {
		MainActivity first = Robolectric.setupActivity(MainActivity.class);
		tap(first, R.id.contactList, 0);
		// RoboMenu gives onCreateOptionsMenu a menu to inflate into, so clearRecent can be found
		// and selected.
		Menu menu = new RoboMenu(first);
		first.onCreateOptionsMenu(menu);
		first.onOptionsItemSelected(menu.findItem(R.id.clearRecent));
		assertEquals(0, shown(first, R.id.recentList).size());
		assertEquals(0, shown(Robolectric.setupActivity(MainActivity.class),
				R.id.recentList).size());
	}

	@Test
	public void deleteWithANullContactKeepsTheRows() {
		// Uses the datasource without an activity: a delete carrying the address but a null
		// contact must leave the single stored row in place.
		AddressDatasource datasource = new AddressDatasource(
				RuntimeEnvironment.getApplication());
		datasource.open();
		datasource.createRecentAddress("Amy Cole", "12 Pine Street, Bath");
		AddressInfoDB noContact = new AddressInfoDB();
		noContact.setAddress("12 Pine Street, Bath");
		datasource.deleteAddress(noContact);
		assertEquals(1, datasource.getRecentLocations(false,
				Constants.SORT_ORDER_ASC).size());
		datasource.close();
	}
}
