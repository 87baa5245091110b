/*
 * Robolectric test of the career news entry point: tapping the home screen's bottom-left button
 * starts the news screen, which finishes itself and starts the in-app browser. The browser must
 * show the "Career news" title and load the news page from the local test server.
 */
package com.midevio.android.MidevioCommon.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.midevio.android.MidevioCommon.AppTestSupport;
import com.midevio.android.MidevioCommon.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J18: the career news page, opened from the home screen's bottom bar in the in-app browser. */
@RunWith(RobolectricTestRunner.class)
public class CareerNewsTest {

	@Test
	public void theNewsPageOpensInTheInAppBrowser() {
		Activity home = AppTestSupport.startHomeScreen();
		home.findViewById(R.id.bottom_left_button).performClick();
		CareerNewsActivity news = AppTestSupport.openNext(home, "activities.CareerNewsActivity");
		// The news screen is only a hand-off to the browser, so by the time its next screen is
		// started it must already be finishing.
		assertTrue(news.isFinishing());

		MidevioWebViewActivity browser = AppTestSupport.openNext(news, "activities.MidevioWebViewActivity");
		assertEquals("Career news", ((TextView) browser.findViewById(R.id.title_text)).getText().toString());
		assertEquals("http://127.0.0.1:8089/pages/news", shadowOf(browser.mWebView).getLastLoadedUrl());
	}
}
