// Stand-in for Google Play Services maps CameraUpdate (com.google.android.gms.maps): a camera move made by CameraUpdateFactory.
package com.google.android.gms.maps;

/**
 * A camera move; the stand-in map has no view to move, so it holds nothing.
 */
public final class CameraUpdate {

	CameraUpdate() {
	}
}
