/*
 * Holds one contact record: name, e-mail addresses, phones with extensions, fax and an address.
 * Only email, first name, last name and phone can be read back. The address, the numbered e-mails
 * and telephones, the extensions and the fax have setters only, so nothing can read them through
 * this class. Every field starts null.
 */
package com.midevio.android.MidevioCommon.beans;

/**
 * A contact person of a vacancy or of its branch, as sent by the vacancy detail service.
 */
public class ContactBean {
	/**
	 * The setter stores the given address object itself, so later changes to that object show up
	 * here.
	 */
	private DisplayAddressBean address;
	private String email;
	private String email1;
	private String email2;
	private String fax;
	private String firstName;
	private String lastName;
	private String phone;
	private String phoneExtension;
	private String telephone1;
	private String telephone1Extension;
	private String telephone2;
	private String telephone2Extension;

	public void setAddress(DisplayAddressBean address) {
		this.address = address;
	}

	public String getEmail() {
		// Returns null if the field was never set; callers building a display name or a mail link
		// must handle that.
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setEmail1(String email1) {
		this.email1 = email1;
	}

	public void setEmail2(String email2) {
		this.email2 = email2;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getPhone() {
		// This is the plain phone field; telephone1 and telephone2 are separate and have no
		// getters.
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPhoneExtension(String phoneExtension) {
		this.phoneExtension = phoneExtension;
	}

	public void setTelephone1(String telephone1) {
		this.telephone1 = telephone1;
	}

	public void setTelephone1Extension(String telephone1Extension) {
		this.telephone1Extension = telephone1Extension;
	}

	public void setTelephone2(String telephone2) {
		this.telephone2 = telephone2;
	}

	public void setTelephone2Extension(String telephone2Extension) {
		this.telephone2Extension = telephone2Extension;
	}
}
