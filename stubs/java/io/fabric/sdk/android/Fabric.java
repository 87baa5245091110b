// Stand-in for Fabric (io.fabric.sdk.android.Fabric): crash reporting is not rebuilt, so starting the kits sends nothing anywhere.
package io.fabric.sdk.android;

import android.content.Context;

/**
 * Starts the given kits; the stand-in kits have nothing to start.
 */
public class Fabric {

	private Fabric() {
	}

	public static Fabric with(Context context, Kit... kits) {
		return new Fabric();
	}
}
