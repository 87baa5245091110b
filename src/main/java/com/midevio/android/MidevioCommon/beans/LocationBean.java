/*
 * Carries one place through the app: address components, formatted address and coordinates as
 * strings, plus two flags and a list header. It crosses screens as a Parcelable, whose write and
 * read sides walk the fields in one fixed order. isValidLocationCordinate checks that the
 * coordinates parse as numbers. isDefaultLocation treats a null location, or one whose formatted
 * address fails Utils.isValidString, as no location. isEqual compares only country, address and
 * coordinates.
 */
package com.midevio.android.MidevioCommon.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.midevio.android.MidevioCommon.utility.Utils;

/**
 * A location chosen by the user or found by the geocoder: the address components, the formatted address
 * and the coordinates (kept as strings, as in the location and saved_search tables).
 */
public class LocationBean implements Parcelable {
	/**
	 * Each of the three constructors assigns all thirteen string fields, so these null starting
	 * values are always replaced: by empty strings, by the arguments, or by the values read from
	 * the parcel.
	 */
	private String streetNumber = null;
	private String route = null;
	private String administrativeAreaLevel1 = null;
	private String administrativeAreaLevel1Short = null;
	private String administrativeAreaLevel2 = null;
	private String locality = null;
	private String subLocality = null;
	private String countryName = null;
	private String countryCode = null;
	private String formattedAddress = null;
	private String postalCode = null;
	private String latitude = null;
	private String longitude = null;
	// true for the global "current location" row of the location table
	private boolean currentLocationFlag = false;
	// true when the location is ticked in the location picker
	private boolean locationCheckFlag = false;
	/**
	 * The header has a setter but no getter; it survives only by travelling in the parcel.
	 */
	private String displayListHeader = null;

	/**
	 * Android rebuilds a parcelled bean through a static field with exactly this name; newArray
	 * returns an array whose slots are all null.
	 */
	public static final Parcelable.Creator<LocationBean> CREATOR = new Parcelable.Creator<LocationBean>() {
		public LocationBean createFromParcel(Parcel in) {
			return new LocationBean(in);
		}

		public LocationBean[] newArray(int size) {
			return new LocationBean[size];
		}
	};

	/** An empty location: its address components are empty strings until set, as the tables store them. */
	public LocationBean() {
		// The thirteen values follow the order of the full constructor; the flags stay false and
		// the header stays null.
		this("", "", "", "", "", "", "", "", "", "", "", "", "");
	}

	public LocationBean(String streetNumber, String route, String administrativeAreaLevel1,
			String administrativeAreaLevel1Short, String administrativeAreaLevel2, String locality,
			String subLocality, String countryName, String countryCode, String formattedAddress,
			String postalCode, String latitude, String longitude) {
		// All thirteen parameters are Strings in a fixed order, so swapping two arguments compiles
		// and silently swaps the fields. The flags start false and the header null.
		super();
		this.streetNumber = streetNumber;
		this.route = route;
		this.administrativeAreaLevel1 = administrativeAreaLevel1;
		this.administrativeAreaLevel1Short = administrativeAreaLevel1Short;
		this.administrativeAreaLevel2 = administrativeAreaLevel2;
		this.locality = locality;
		this.subLocality = subLocality;
		this.countryName = countryName;
		this.countryCode = countryCode;
		this.formattedAddress = formattedAddress;
		this.postalCode = postalCode;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	/**
	 * Reads in exactly the order writeToParcel writes: thirteen strings, two ints, then the
	 * header. A field added on one side but not the other shifts every later value.
	 */
	public LocationBean(Parcel in) {
		this.streetNumber = in.readString();
		this.route = in.readString();
		this.administrativeAreaLevel1 = in.readString();
		this.administrativeAreaLevel1Short = in.readString();
		this.administrativeAreaLevel2 = in.readString();
		this.locality = in.readString();
		this.subLocality = in.readString();
		this.countryName = in.readString();
		this.countryCode = in.readString();
		this.formattedAddress = in.readString();
		this.postalCode = in.readString();
		this.latitude = in.readString();
		this.longitude = in.readString();
		// A stored 1 reads back as true and a 0 as false, the reverse of the ternaries in
		// writeToParcel.
		this.currentLocationFlag = in.readInt() != 0;
		this.locationCheckFlag = in.readInt() != 0;
		this.displayListHeader = in.readString();
	}

	public String getStreetNumber() {
		return streetNumber;
	}

	public void setStreetNumber(String streetNumber) {
		this.streetNumber = streetNumber;
	}

	public String getRoute() {
		return route;
	}

	public void setRoute(String route) {
		this.route = route;
	}

	public String getAdministrativeAreaLevel1() {
		return administrativeAreaLevel1;
	}

	public void setAdministrativeAreaLevel1(String administrativeAreaLevel1) {
		this.administrativeAreaLevel1 = administrativeAreaLevel1;
	}

	public String getAdministrativeAreaLevel1Short() {
		return administrativeAreaLevel1Short;
	}

	public void setAdministrativeAreaLevel1Short(String administrativeAreaLevel1Short) {
		this.administrativeAreaLevel1Short = administrativeAreaLevel1Short;
	}

	public String getAdministrativeAreaLevel2() {
		return administrativeAreaLevel2;
	}

	public void setAdministrativeAreaLevel2(String administrativeAreaLevel2) {
		this.administrativeAreaLevel2 = administrativeAreaLevel2;
	}

	public String getLocality() {
		return locality;
	}

	public void setLocality(String locality) {
		this.locality = locality;
	}

	public String getSubLocality() {
		return subLocality;
	}

	public void setSubLocality(String subLocality) {
		this.subLocality = subLocality;
	}

	public String getCountryName() {
		return countryName;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public String getFormattedAddress() {
		return formattedAddress;
	}

	public void setFormattedAddress(String formattedAddress) {
		this.formattedAddress = formattedAddress;
	}

	public String getPostalCode() {
		return postalCode;
	}

	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public boolean isCurrentLocationFlag() {
		return currentLocationFlag;
	}

	public void setCurrentLocationFlag(boolean currentLocationFlag) {
		this.currentLocationFlag = currentLocationFlag;
	}

	public boolean isLocationCheckFlag() {
		return locationCheckFlag;
	}

	public void setLocationCheckFlag(boolean locationCheckFlag) {
		this.locationCheckFlag = locationCheckFlag;
	}

	public void setDisplayListHeader(String displayListHeader) {
		this.displayListHeader = displayListHeader;
	}

	/**
	 * @return true when latitude and longitude are both numbers
	 */
	public boolean isValidLocationCordinate() {
		try {
			// Trimming first lets " 51.5 " pass, for example. A null coordinate makes trim throw
			// NullPointerException, which the catch turns into false, as it does for text that is
			// not a number.
			Double.parseDouble(latitude.trim());
			Double.parseDouble(longitude.trim());
			return true;
		} catch (NullPointerException | NumberFormatException e) {
			// For example, latitude "51.5" with longitude "abc" ends here with false, because the
			// second parse throws.
			return false;
		}
	}

	/**
	 * @return true when the location holds no address, e.g. a saved search stored without location
	 */
	public static boolean isDefaultLocation(LocationBean location) {
		// Only the formatted address decides; the coordinates are ignored, so a location with
		// numbers but no address still counts as default.
		return location == null || !Utils.isValidString(location.getFormattedAddress());
	}

	/**
	 * Two locations are the same place when country, address and coordinates match (the columns by which
	 * the location table finds a row).
	 */
	public static boolean isEqual(LocationBean currentObject, LocationBean compareObj) {
		// The same reference, including both being null, is equal; exactly one null is not.
		if (currentObject == compareObj) {
			return true;
		}
		if (currentObject == null || compareObj == null) {
			return false;
		}
		// Street, route, area levels, locality, postal code, flags and header play no part. So two
		// beans for the same place, one ticked in the picker and one not, compare equal.
		return Utils.compareStrings(currentObject.getCountryCode(), compareObj.getCountryCode())
				&& Utils.compareStrings(currentObject.getCountryName(), compareObj.getCountryName())
				&& Utils.compareStrings(currentObject.getFormattedAddress(), compareObj.getFormattedAddress())
				&& Utils.compareStrings(currentObject.getLatitude(), compareObj.getLatitude())
				&& Utils.compareStrings(currentObject.getLongitude(), compareObj.getLongitude());
	}

	@Override
	public int describeContents() {
		// Returns 0 because the parcel carries only strings, ints and the nested fields, with no
		// file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// This order must match the Parcel constructor field for field; change both together.
		out.writeString(streetNumber);
		out.writeString(route);
		out.writeString(administrativeAreaLevel1);
		out.writeString(administrativeAreaLevel1Short);
		out.writeString(administrativeAreaLevel2);
		out.writeString(locality);
		out.writeString(subLocality);
		out.writeString(countryName);
		out.writeString(countryCode);
		out.writeString(formattedAddress);
		out.writeString(postalCode);
		out.writeString(latitude);
		out.writeString(longitude);
		// The booleans are written as ints 1 or 0, which the constructor turns back into true and
		// false.
		out.writeInt(currentLocationFlag ? 1 : 0);
		out.writeInt(locationCheckFlag ? 1 : 0);
		out.writeString(displayListHeader);
	}
}
