// Stand-in for Flurry analytics (com.flurry.android.FlurryAgent): analytics are not rebuilt; sessions are reported nowhere.
package com.flurry.android;

import android.content.Context;

/**
 * Analytics sessions of the app; the stand-in sends nothing.
 */
public final class FlurryAgent {

	private FlurryAgent() {
	}

	public static void onStartSession(Context context, String apiKey) {
	}

	public static void onEndSession(Context context) {
	}
}
