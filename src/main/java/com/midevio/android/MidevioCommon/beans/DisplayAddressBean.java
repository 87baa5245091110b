/*
 * Holds one address of a vacancy, branch or contact as plain strings: address lines, city, region,
 * province, postal code, country, coordinates and accuracy. Only the lines, city, country, postal
 * code and province can be read back. Accuracy, latitude, longitude and region have setters only.
 * Every field starts null, and nothing here validates or formats a value.
 */
package com.midevio.android.MidevioCommon.beans;

/**
 * An address of the vacancy detail service (vacancy, branch or contact address).
 */
public class DisplayAddressBean {
	private String addressLine1;
	private String addressLine2;
	private String addressLine3;
	private String city;
	private String country;
	private String accuracy;
	/**
	 * The coordinates are stored as given and never parsed here, so any text is accepted.
	 */
	private String latitude;
	private String longitude;
	private String postalOrZipCode;
	private String provinceOrState;
	private String region;

	public String getAddressLine1() {
		// Returns null for a line the service did not fill, so code that joins lines must skip the
		// nulls.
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

	public String getAddressLine3() {
		return addressLine3;
	}

	public void setAddressLine3(String addressLine3) {
		this.addressLine3 = addressLine3;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setAccuracy(String accuracy) {
		this.accuracy = accuracy;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getPostalOrZipCode() {
		return postalOrZipCode;
	}

	public void setPostalOrZipCode(String postalOrZipCode) {
		this.postalOrZipCode = postalOrZipCode;
	}

	public String getProvinceOrState() {
		return provinceOrState;
	}

	public void setProvinceOrState(String provinceOrState) {
		this.provinceOrState = provinceOrState;
	}

	public void setRegion(String region) {
		this.region = region;
	}
}
