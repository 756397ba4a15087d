package com.zallabex.stubs;

import android.Manifest;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.provider.ContactsContract.Data;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;

import com.zallabex.MainActivity;
import com.zallabex.R;
import com.zallabex.vo.AddressInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The start: runs the app in Robolectric, its host here. It registers the stand-in Contacts
 * provider, fills it from stubs/contacts.txt (or -Dcontacts=PATH, one "name|address" a line),
 * grants READ_CONTACTS as the user would, launches MainActivity, prints what each tab shows and
 * saves the window to target/screen.png.
 * 
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = { AppStart.RealTabHost.class, AppStart.RealTabSpec.class })
public class AppStart {

	// Robolectric fakes TabHost and draws no tabs; these empty shadows let the real one run
	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	// Register the stand-in provider and grant READ_CONTACTS
	public static void setUpContacts() {
		Robolectric.setupContentProvider(ContactsProviderStub.class,
				ContactsContract.AUTHORITY);
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
				Manifest.permission.READ_CONTACTS);
	}

	// Insert one contact's postal address, given as "name|address", into the stand-in provider
	public static void addContact(String contact) {
		String[] fields = contact.split("\\|", 2);
		ContentValues values = new ContentValues();
		values.put(Data.DISPLAY_NAME, fields[0]);
		values.put(StructuredPostal.FORMATTED_ADDRESS, fields[1]);
		values.put(Data.MIMETYPE, StructuredPostal.CONTENT_ITEM_TYPE);
		RuntimeEnvironment.getApplication().getContentResolver()
				.insert(StructuredPostal.CONTENT_URI, values);
	}

	@Test
	public void start() throws IOException {
		setUpContacts();
		for (String line : Files.readAllLines(Paths.get(System.getProperty(
				"contacts", "stubs/contacts.txt")))) {
			addContact(line);
		}
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);

		print(activity, R.string.tab_contacts, R.id.contactList);
		print(activity, R.string.tab_recent, R.id.recentList);

		View window = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(window.getWidth(),
				window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(bitmap));
		try (OutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	// Print a tab's title and the label and address of each row it shows
	private static void print(MainActivity activity, int title, int list) {
		System.out.println("== " + activity.getString(title));
		ListView listView = (ListView) activity.findViewById(list);
		for (int i = 0; listView.getAdapter() != null
				&& i < listView.getAdapter().getCount(); i++) {
			AddressInfo row = (AddressInfo) listView.getAdapter().getItem(i);
			System.out.println(row.getContactLabel() + " | "
					+ row.getContactAddress());
		}
	}
}
