// Stand-in for the Google Play Services location client (com.google.android.gms.location.LocationClient): hands on to the platform LocationManager.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.common.GooglePlayServicesClient;

/**
 * Location client: connecting succeeds at once, and the last location is the newest last known location of the
 * platform's location providers (set on a device, or in a test through the shadow of {@link LocationManager}).
 */
public class LocationClient {

	private final Context context;
	private final GooglePlayServicesClient.ConnectionCallbacks connectionCallbacks;

	public LocationClient(Context context, GooglePlayServicesClient.ConnectionCallbacks connectionCallbacks,
			GooglePlayServicesClient.OnConnectionFailedListener connectionFailedListener) {
		this.context = context;
		this.connectionCallbacks = connectionCallbacks;
	}

	public void connect() {
		connectionCallbacks.onConnected(null);
	}

	/**
	 * Nothing is held open, so there is nothing to release.
	 */
	public void disconnect() {
	}

	/**
	 * @return the newest last known location of all providers, or null when none has one
	 */
	public Location getLastLocation() {
		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location lastLocation = null;
		for (String provider : locationManager.getAllProviders()) {
			Location location = locationManager.getLastKnownLocation(provider);
			if (location != null && (lastLocation == null || location.getTime() > lastLocation.getTime())) {
				lastLocation = location;
			}
		}
		return lastLocation;
	}
}
