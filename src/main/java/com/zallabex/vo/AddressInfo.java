package com.zallabex.vo;

/**
 * Address Information Object Class
 * 
 */
public class AddressInfo {

	/**
	 * Label and address are both read by the adapter's filter, which expects neither to be null.
	 */
	private String contactLabel;
	private String contactAddress;

	// Constructor
	public AddressInfo(String contactLabel, String contactAddress) {
		super();
		this.contactLabel = contactLabel;
		this.contactAddress = contactAddress;
	}

	// Getter Setter Methods
	public String getContactLabel() {
		return contactLabel;
	}

	public void setContactLabel(String contactLabel) {
		this.contactLabel = contactLabel;
	}

	public String getContactAddress() {
		return contactAddress;
	}

	public void setContactAddress(String contactAddress) {
		this.contactAddress = contactAddress;
	}

	@Override
	public String toString() {
		// Used for logging and debugging only; the adapter reads the fields directly.
		return "Label : " + contactLabel + " | Address : " + contactAddress;
	}

}
