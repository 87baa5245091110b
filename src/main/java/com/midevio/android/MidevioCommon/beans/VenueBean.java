/*
 * Holds one venue, set once through the constructor and only read afterwards; FoursquareAuth
 * builds one per search result and sends its id with the check-in.
 */
package com.midevio.android.MidevioCommon.beans;

/**
 * A Foursquare venue offered for the job check-in.
 */
public class VenueBean {
	private String venueId;
	private String venueName;
	/**
	 * City, state and country come from optString, so each is empty text when the answer lacks it.
	 */
	private String venueCity;
	private String venueState;
	private String venueCountry;

	public VenueBean(String venueId, String venueName, String venueCity, String venueState, String venueCountry) {
		this.venueId = venueId;
		this.venueName = venueName;
		this.venueCity = venueCity;
		this.venueState = venueState;
		this.venueCountry = venueCountry;
	}

	public String getVenueId() {
		return venueId;
	}

	public String getVenueName() {
		return venueName;
	}

	public String getVenueCity() {
		return venueCity;
	}

	public String getVenueState() {
		return venueState;
	}

	public String getVenueCountry() {
		return venueCountry;
	}
}
