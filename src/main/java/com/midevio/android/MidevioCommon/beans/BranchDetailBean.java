/*
 * Holds one branch record: title, address parts, coordinates as text, e-mail and phone. It is
 * filled through setters and read through getters, with no checking or conversion anywhere. E-mail
 * and phone start as empty strings, and every other field starts null until it is set.
 */
package com.midevio.android.MidevioCommon.beans;

/**
 * A branch of the branch locator with its address, coordinates (strings) and contact details,
 * as read by the branch detail service. E-mail and phone are never null.
 */
public class BranchDetailBean {
	private String branchTitle;
	private String addressLine1;
	private String addressLine2;
	private String city;
	private String provinceOrState;
	private String postalOrZipCode;
	private String country;
	/**
	 * The spelling "lattitude" is used by the field, getter and setter alike, so any code that
	 * reads this bean must use it too.
	 */
	private String lattitude;
	/**
	 * Both coordinates stay as text; a caller needing numbers must parse them itself, as nothing
	 * here checks that they are numeric.
	 */
	private String longitude;
	/**
	 * This starts empty rather than null, but the setter stores whatever it is given, null
	 * included.
	 */
	private String branchEmail = "";
	private String branchPhone = "";

	public String getBranchTitle() {
		return branchTitle;
	}

	public void setBranchTitle(String branchTitle) {
		this.branchTitle = branchTitle;
	}

	public String getAddressLine1() {
		return addressLine1;
	}

	public void setAddressLine1(String addressLine1) {
		this.addressLine1 = addressLine1;
	}

	public String getAddressLine2() {
		return addressLine2;
	}

	public void setAddressLine2(String addressLine2) {
		this.addressLine2 = addressLine2;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getProvinceOrState() {
		return provinceOrState;
	}

	public void setProvinceOrState(String provinceOrState) {
		this.provinceOrState = provinceOrState;
	}

	public String getPostalOrZipCode() {
		return postalOrZipCode;
	}

	public void setPostalOrZipCode(String postalOrZipCode) {
		this.postalOrZipCode = postalOrZipCode;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getLattitude() {
		// Returns the text exactly as it was set, or null if it was never set.
		return lattitude;
	}

	public void setLattitude(String lattitude) {
		this.lattitude = lattitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getBranchEmail() {
		return branchEmail;
	}

	public void setBranchEmail(String branchEmail) {
		this.branchEmail = branchEmail;
	}

	public String getBranchPhone() {
		return branchPhone;
	}

	public void setBranchPhone(String branchPhone) {
		this.branchPhone = branchPhone;
	}
}
