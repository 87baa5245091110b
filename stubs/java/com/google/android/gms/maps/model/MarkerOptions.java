// Stand-in for Google Play Services maps MarkerOptions (com.google.android.gms.maps.model): how a marker is to be added.
package com.google.android.gms.maps.model;

/**
 * Position of a marker to add with {@code GoogleMap.addMarker}; drag flag and image are accepted, nothing is drawn.
 */
public final class MarkerOptions {

	LatLng position;

	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	public MarkerOptions draggable(boolean draggable) {
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor icon) {
		return this;
	}
}
