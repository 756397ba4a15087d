package com.zallabex.vo;

import java.util.Objects;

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

	// Equal when label and address are, so a row loaded from DB matches the same row tapped later
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof AddressInfo)) {
			return false;
		}
		AddressInfo other = (AddressInfo) o;
		return Objects.equals(contactLabel, other.contactLabel)
				&& Objects.equals(contactAddress, other.contactAddress);
	}

	@Override
	public int hashCode() {
		return Objects.hash(contactLabel, contactAddress);
	}

	@Override
	public String toString() {
		// Used for logging and debugging only; the adapter reads the fields directly.
		return "Label : " + contactLabel + " | Address : " + contactAddress;
	}

}
