/*
 * Shows a list of label and address pairs as ListView rows and narrows it by typed text.
 * addressList is the caller's own list, shown and changed in place, while origAddressList is a
 * copy taken once in the constructor that every filter call rebuilds from. Entries the caller adds
 * to its list after construction are not in that copy, so the next filter call drops them. getView
 * recycles row views and keeps their TextViews in a holder stored as the view's tag.
 */
package com.zallabex.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallabex.R;
import com.zallabex.vo.AddressInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Custom Adapter class for Address List
 * 
 */
public class AddressListAdapter extends BaseAdapter {

	/**
	 * The same list object the caller passed in, so clearing and refilling it in filter changes
	 * the caller's list too.
	 */
	private List<AddressInfo> addressList;
	private Context context;
	private List<AddressInfo> origAddressList;

	// Constructor
	public AddressListAdapter(Context context, List<AddressInfo> addressList) {
		this.context = context;
		this.addressList = addressList;
		// Filtering always starts from this copy, so narrowing the query and then widening it
		// brings removed entries back.
		origAddressList = new ArrayList<AddressInfo>(addressList);
	}

	public Context getContext() {
		return context;
	}

	public List<AddressInfo> getAddressList() {
		return addressList;
	}

	// Get address List size
	@Override
	public int getCount() {
		return this.addressList.size();
	}

	// Get address List obj at particular position
	@Override
	public AddressInfo getItem(int position) {
		return addressList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so the same entry gets a different id once filter reorders
		// or shrinks the list.
		return position;
	}

	/**
	 * Populate the address_list_adapter_layout on ListView
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		AddressHolder holder;
		// A null convertView means there is no row to recycle, so one is inflated and its
		// TextViews are looked up once and kept in the tag.
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.address_list_adapter_layout, null);

			holder = new AddressHolder();
			holder.userLabel = (TextView) view.findViewById(R.id.contactLabel);
			holder.userAddress = (TextView) view
					.findViewById(R.id.contactAddrress);

			view.setTag(holder);
		} else {
			holder = (AddressHolder) view.getTag();
		}

		AddressInfo addressInfo = addressList.get(position);
		holder.userLabel.setText(addressInfo.getContactLabel());
		holder.userAddress.setText(addressInfo.getContactAddress());

		return view;
	}

	static class AddressHolder {
		TextView userLabel;
		TextView userAddress;
	}

	// Filter the list by label or address text
	public void filter(String charText) {
		// Both the query and each entry are lowercased with the same locale, so "MAIN" matches "12
		// Main St".
		charText = charText.toLowerCase(Locale.getDefault());
		addressList.clear();
		if (charText.length() == 0) {
			// An empty query puts back every original entry in its original order.
			addressList.addAll(origAddressList);
		}
		else
		{
			for (int i = 0; i < origAddressList.size(); i++) {
				AddressInfo addressObj = origAddressList.get(i);
				// Search for address label or address
				if (addressObj.getContactLabel().toLowerCase(Locale.getDefault())
						.contains(charText)
						|| addressObj.getContactAddress().toLowerCase(Locale.getDefault())
								.contains(charText)) {
					addressList.add(addressObj);
				}
			}
		}
		// The ListView only redraws after this notification, since the list was changed directly.
		notifyDataSetChanged();
	}

}
