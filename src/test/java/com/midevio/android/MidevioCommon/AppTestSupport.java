package com.midevio.android.MidevioCommon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import replacementserver.ReplacementServer;

/**
 * Runs the app under Robolectric as a phone does: the launcher intent, the background tasks and the
 * screens that the app itself opens, against the replacement server in stubs/server.
 */
public final class AppTestSupport {

	private AppTestSupport() {
	}

	/**
	 * Starts the app from its launcher intent, and runs the splash screen until it has opened the next
	 * screen or shown a dialog.
	 */
	public static Activity startApp() {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		final Activity splash = open(launcher);
		// The splash screen either finishes after starting the next screen or shows a dialog, and
		// either one ends the wait.
		waitUntil(() -> splash.isFinishing() || ShadowAlertDialog.getLatestAlertDialog() != null);
		return splash;
	}

	/** Starts the replacement server and the app, and opens the screen the splash screen started: the home screen. */
	public static Activity startHomeScreen() {
		// The server starts before the app, so it is up before the app sends any request.
		ReplacementServer.start();
		return openNext(startApp(), "activities.HomeScreenActivity");
	}

	/**
	 * Creates, starts and resumes the screen an intent names, as Android does for a started activity: the screen gets
	 * a copy of the intent made through a Parcel, so its extras are not the objects of the screen that sent them.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T open(Intent intent) {
		Parcel parcel = Parcel.obtain();
		// The round trip through a Parcel gives the screen its own copy of the intent.
		// setDataPosition(0) rewinds so that reading starts at the first byte written.
		intent.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		Intent delivered = Intent.CREATOR.createFromParcel(parcel);
		parcel.recycle();
		try {
			// The intent must name its component explicitly, because an intent without one fails
			// this lookup.
			Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(screen, delivered).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Opens the screen that {@code from} started last, checking that it is the expected one (name after the app's package). */
	public static <T extends Activity> T openNext(Activity from, String screen) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertTrue("no screen started by " + from, next != null);
		assertEquals("com.midevio.android.MidevioCommon." + screen, next.getComponent().getClassName());
		return open(next);
	}

	/** Runs the main looper, letting background tasks end, until the condition holds; fails after 20 seconds. */
	public static void waitUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			// Idling the main looper first delivers what background tasks have posted, so the
			// condition sees their results.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			// The deadline is checked only after the condition, so a condition met on the last
			// pass still counts.
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
