package com.zallabex.util;

import com.zallabex.MainActivity;
import com.zallabex.vo.AddressInfo;
import com.zallabex.vo.AddressInfoDB;

import java.util.ArrayList;
import java.util.List;

public class Util {

	/**
	 * Convert list of AddressInfoDB objects to list of addressInfo Objects
	 */
	public static List<AddressInfo> convertFromDBToViewInfo(
			List<AddressInfoDB> addressList) {

		List<AddressInfo> addressInfo = new ArrayList<AddressInfo>();

		// A null input yields an empty list rather than null, so callers can iterate without
		// checking.
		if (addressList != null) {
			for (int i = 0; i < addressList.size(); i++) {
				addressInfo.add(new AddressInfo(addressList.get(i).getContact(),
						addressList.get(i).getAddress()));
			}
		}
		return addressInfo;
	}

	/**
	 * Re-arrange Addresses on Recent Contacts Tab
	 */
	public static void updateRecentList(AddressInfo address) {

		// contains and remove use AddressInfo equality over label and address, so an equal copy is
		// moved to the end too.
		if (MainActivity.recentContactList.contains(address)) {
			MainActivity.recentContactList.remove(address);
			MainActivity.recentContactList.add(address);
		} else {
			MainActivity.recentContactList.add(address);
		}
	}
}
