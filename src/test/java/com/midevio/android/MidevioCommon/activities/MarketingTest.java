/*
 * Starts the app from its launcher intent and holds back the splash screen's AsyncTask so it can
 * be run by hand. After that task has parsed the configuration, the advertisement settings are
 * written into ConfigFileData, and the splash then moves on to the marketing screen. The tests
 * check the web view of that screen, the process-wide redirect setting, and the hand-off to the
 * home screen, with a known page and with an unknown one. Each test starts the server through the
 * helper, and the class has no cleanup method.
 */
package com.midevio.android.MidevioCommon.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.midevio.android.MidevioCommon.AppTestSupport;
import com.midevio.android.MidevioCommon.R;
import com.midevio.android.MidevioCommon.utility.ConfigFileData;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import replacementserver.ReplacementServer;

/** J2: the marketing screen between the splash and the home screen, switched on in the parsed configuration. */
@RunWith(RobolectricTestRunner.class)
public class MarketingTest {

	/**
	 * Starts the app from its launcher intent; once the splash screen has parsed the configuration, switches the
	 * advertisement screen on with the given page for this screen size (mdpi) and opens the screen the splash starts.
	 */
	private static MarketingActivity startWithAdvertisement(String mdpiUrl) {
		ReplacementServer.start();
		// Collects the tasks that the splash hands to AsyncTask instead of running them.
		List<Runnable> splashTask = new ArrayList<Runnable>();
		ShadowPausedAsyncTask.overrideExecutor(splashTask::add);
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		final Activity splash = AppTestSupport.open(launcher);
		// Passing null ends the override, so tasks started later run in the normal way again.
		ShadowPausedAsyncTask.overrideExecutor(null);
		// Run by hand on the test thread, so the parsing is finished before the two settings below
		// overwrite the parsed values.
		splashTask.get(0).run(); // parses the configuration and reads the service directory
		ConfigFileData.getInstance().setConfigBoolEnableAdvertisementScreen(true);
		ConfigFileData.getInstance().setConfigDynamicAdvertisementSize2(mdpiUrl);
		AppTestSupport.waitUntil(splash::isFinishing);
		return AppTestSupport.openNext(splash, "activities.MarketingActivity");
	}

	@Test
	public void theAdvertisementIsShownThenTheHomeScreenFollowsAfterTheTimeout() {
		// Taken before the app starts, so the elapsed time checked later covers the whole display
		// of the advertisement.
		long start = System.currentTimeMillis();
		final MarketingActivity marketing = startWithAdvertisement("http://127.0.0.1:8089/ads/mdpi.html");
		final WebView page = (WebView) marketing.findViewById(R.id.marketing_webview_compontent);
		AppTestSupport.waitUntil(() -> shadowOf(page).getLastLoadedUrl() != null);
		assertEquals("http://127.0.0.1:8089/ads/mdpi.html", shadowOf(page).getLastLoadedUrl());
		// Robolectric's WebView does not load pages by itself, so the client's onPageFinished is
		// called by hand to make the page count as loaded.
		shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl()); // the host's WebView loaded it
		assertEquals(View.VISIBLE, page.getVisibility());
		// Nothing has been started yet: the home screen must wait for the timeout.
		assertNull(shadowOf(marketing).peekNextStartedActivity());

		AppTestSupport.waitUntil(marketing::isFinishing);
		// The marketing screen may not close before the configured timeout has passed since the
		// launch.
		assertTrue(System.currentTimeMillis() - start >= ConfigFileData.getInstance().getConfigDynamicAdvertisementTimeout());
		AppTestSupport.openNext(marketing, "activities.HomeScreenActivity");
	}

	@Test
	public void checkingTheAdvertisementLeavesOtherConnectionsFollowingRedirects() {
		final MarketingActivity marketing = startWithAdvertisement("http://127.0.0.1:8089/ads/mdpi.html");
		final WebView page = (WebView) marketing.findViewById(R.id.marketing_webview_compontent);
		AppTestSupport.waitUntil(() -> shadowOf(page).getLastLoadedUrl() != null);
		// getFollowRedirects is a static default of HttpURLConnection, so it must still be true
		// once the advertisement has been checked; a false value would reach every later
		// connection.
		assertTrue(HttpURLConnection.getFollowRedirects());
	}

	@Test
	public void anUnknownAdvertisementIsNotShown() {
		final MarketingActivity marketing = startWithAdvertisement("http://127.0.0.1:8089/ads/unknown.html");
		AppTestSupport.waitUntil(marketing::isFinishing);
		WebView page = (WebView) marketing.findViewById(R.id.marketing_webview_compontent);
		// The unknown page is never loaded, and the view stays hidden, yet the home screen still
		// follows.
		assertNull(shadowOf(page).getLastLoadedUrl());
		assertEquals(View.GONE, page.getVisibility());
		AppTestSupport.openNext(marketing, "activities.HomeScreenActivity");
	}
}
