// Stand-in for Google Play Services maps Marker (com.google.android.gms.maps.model): a pin added to a GoogleMap.
package com.google.android.gms.maps.model;

/**
 * A pin on the map. The same instance is handed back to the map's listeners and adapters, so it can be used as a key.
 */
public final class Marker {

	private final MarkerOptions options;

	public Marker(MarkerOptions options) {
		this.options = options;
	}

	public LatLng getPosition() {
		return options.position;
	}

	public void showInfoWindow() {
	}
}
