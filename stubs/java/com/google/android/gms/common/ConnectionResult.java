// Stand-in for Google Play Services ConnectionResult (com.google.android.gms.common): why a client could not connect.
package com.google.android.gms.common;

/**
 * The outcome of a failed connection to Google Play services.
 */
public final class ConnectionResult {
}
