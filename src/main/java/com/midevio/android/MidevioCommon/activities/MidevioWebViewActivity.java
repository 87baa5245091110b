/*
 * Shows a page inside the app on top of the base web screen. It waits for the base class to read
 * the extras and find the views, then enables JavaScript, applies a one-time user agent when the
 * shared configuration asks for it, and installs a client that drives the progress bar. It then
 * picks what to show: HTML text first, otherwise the url when the network is up, otherwise an
 * alert.
 */
package com.midevio.android.MidevioCommon.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.midevio.android.MidevioCommon.R;
import com.midevio.android.MidevioCommon.utility.ConfigFileData;
import com.midevio.android.MidevioCommon.utility.Utils;

/**
 * The in-app browser: shows the page of the extra "shareLink", or the HTML text of the extra
 * "htmlString", under the title of the extra "webHeader".
 */
public class MidevioWebViewActivity extends BaseWebViewActivity {

	/** Mobile user agent for the Twitter pages opened from the follow us screen. */
	private final String TWITTER_USER_AGENT = "Mozilla/5.0 (Linux; U; Android 1.5; en-za; HTC Hero Build/CUPCAKE) AppleWebKit/528.5+ (KHTML, like Gecko) Version/3.1.2 Mobile Safari/525.20.1";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// This must run first, because it sets mShareUrl, mWebView, webSettings and
		// globalProgressbar, which every step below uses.
		super.onCreate(savedInstanceState);
		webSettings.setJavaScriptEnabled(true);
		// The flag is cleared right after use, so only this one opening gets the agent; later web
		// screens keep the default agent unless something sets the flag again.
		if (ConfigFileData.getInstance().isTwitterShareURL()) {
			webSettings.setUserAgentString(TWITTER_USER_AGENT);
			ConfigFileData.getInstance().setTwitterShareURL(false);
		}

		mWebView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// The bar appears on every page start, redirects included, and each finish or
				// error hides it again.
				globalProgressbar.setVisibility(View.VISIBLE);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				globalProgressbar.setVisibility(View.GONE);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				// Any error hides the bar, but only a timeout replaces the page, with the
				// no-connection message loaded as HTML text; other errors leave whatever the web
				// view shows.
				globalProgressbar.setVisibility(View.GONE);
				if (errorCode == WebViewClient.ERROR_TIMEOUT) {
					view.stopLoading();
					view.loadData(getString(R.string.No_Connection_Error_Message), "text/html", "utf-8");
				}
			}
		});

		String htmlString = getIntent().getStringExtra("htmlString");
		if (htmlString != null) {
			// The HTML text has no base url and is decoded with the configured charset rather than
			// a fixed one; when present it wins even if a url was also passed.
			mWebView.loadDataWithBaseURL(null, htmlString, "text/html", ConfigFileData.getInstance().getConfigTermsAndConditionsCharset(), null);
		} else if (mShareUrl == null) {
			// With neither HTML text nor url there is nothing to show, so the screen closes at
			// once.
			finish();
		} else if (Utils.checkNetworkConnectivity(this)) {
			mWebView.loadUrl(mShareUrl);
		} else {
			// Without a network the url is never loaded; the page stays empty behind the alert.
			Utils.showAlertDialog(this, null, getString(R.string.No_Connection_Error_Message), true);
		}
	}
}
