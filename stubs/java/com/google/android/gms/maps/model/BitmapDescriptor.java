// Stand-in for Google Play Services maps BitmapDescriptor (com.google.android.gms.maps.model): the image of a marker.
package com.google.android.gms.maps.model;

/**
 * A marker image; the stand-in map draws nothing, so it holds nothing.
 */
public final class BitmapDescriptor {

	BitmapDescriptor() {
	}
}
