package com.zallabex.vo;

/**
 * Recent Address Object Class, one row of the RECENT_ADDRESS table
 * 
 */
public class AddressInfoDB {

	/**
	 * removeRecent sets only the contact and address, so _ID stays 0 there.
	 */
	private long _ID;
	private String contact;
	private String address;

	// Getter Setter Methods
	public void set_ID(long _ID) {
		this._ID = _ID;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

}
