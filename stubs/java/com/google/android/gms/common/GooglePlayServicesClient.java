// Stand-in for Google Play Services GooglePlayServicesClient (com.google.android.gms.common): the connection callbacks of a client.
package com.google.android.gms.common;

import android.os.Bundle;

/**
 * A client of Google Play services, told through its callbacks when it is connected.
 */
public interface GooglePlayServicesClient {

	/** Told when the client has connected or lost its connection. */
	interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);

		void onDisconnected();
	}

	/** Told when the client could not connect. */
	interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}
}
