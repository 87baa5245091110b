/*
 * Runs a Foursquare OAuth sign-in inside the base activity's WebView, then hands the resulting
 * redirect URL to FoursquareAuth for venue search and sharing. onStart loads the authorization
 * page when a share URL was passed in. The custom WebViewClient watches the redirects: an access
 * token starts the venue search, and a denial restarts authorization. The FoursquareAuth listener
 * then shows a venue dialog, repeats the search when none is found, or shows a toast and closes on
 * success. The lifecycle methods pause, resume and clear the WebView.
 */
package com.midevio.android.MidevioCommon.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.midevio.android.MidevioCommon.R;
import com.midevio.android.MidevioCommon.beans.VenueBean;
import com.midevio.android.MidevioCommon.foursquare.FoursquareAuth;
import com.midevio.android.MidevioCommon.utility.ConfigFileData;
import com.midevio.android.MidevioCommon.utility.Utils;

import java.util.ArrayList;

public class FoursquareActivity extends BaseWebViewActivity {

	private FoursquareAuth mFsqApp;

	private String venueUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On success a toast is shown and the screen closes. On failure only the error toast is
		// shown. An empty or null venue list shows a toast and searches again with the saved
		// redirect URL.
		mFsqApp = new FoursquareAuth(this, mShareUrl, mJobTitle,
				new FoursquareAuth.FsqAuthListener() {

			@Override
			public void onSuccess() {
				Utils.showMidevioToast(FoursquareActivity.this,
						R.string.Four_Square_Share_Success);
				finish();
			}

			@Override
			public void onFail(String error) {
				Utils.showMidevioToast(FoursquareActivity.this, error);
			}

			@Override
			public void updateVenueList(ArrayList<VenueBean> venuList) {
				if (venuList != null && !venuList.isEmpty()) {
					mFsqApp.setVenueListDialog(venuList);
				} else {
					Utils.showMidevioToast(FoursquareActivity.this,
							R.string.Four_Square_No_Venue_error);
					mFsqApp.startVenueSearch(venueUrl);

				}
			}
		});

		if (mWebView != null) {
			mWebView.setWebViewClient(new WebViewClient() {

				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					try {
						if(url.contains("#access_token=")){
							venueUrl = url;
							mFsqApp.startVenueSearch(venueUrl);
						} 
						if(!url.endsWith("touch") && !url.startsWith("exampleapp://app.example")){
							view.loadUrl(url);
						}
						// Restart the authentication when access is denied
						if (url.contains("exampleapp://app.example#error=access_denied")) {
							view.loadUrl("https://foursquare.com/oauth2/authenticate?client_id="
									+ "YOUR_FOURSQUARE_CLIENT_ID"
									+ "&response_type=token&redirect_uri="
									+ "exampleapp://app.example");
						}
					
					} catch (Exception e) {
						Utils.printExceptionStack(ConfigFileData
								.getInstance().getApplicationName(), e);
					}
					return true;
				}
				@Override
				public void onReceivedError(WebView view, int errorCode,
						String description, String failingUrl) {
					super.onReceivedError(view, errorCode, description,
							failingUrl);
					// A load error hides both the progress bar and the WebView.
					globalProgressbar.setVisibility(View.GONE);
					mWebView.setVisibility(View.GONE);
				}

				@Override
				public void onReceivedHttpAuthRequest(WebView view,
						HttpAuthHandler handler, String host, String realm) {
					super.onReceivedHttpAuthRequest(view, handler, host, realm);
				}

				@Override
				public void onPageStarted(WebView view, String url, Bitmap favicon) {
					super.onPageStarted(view, url, favicon);
					// The progress bar is visible from page start until onPageFinished hides it.
					globalProgressbar.setVisibility(View.VISIBLE);
				}

				@Override
				public void onPageFinished(WebView view, String url) {
					super.onPageFinished(view, url);

					globalProgressbar.setVisibility(View.GONE);
				}
			});
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Authorization starts only when a share URL was supplied; response_type=token makes the
		// token arrive in the redirect URL's fragment.
		if (mShareUrl != null) {
			mWebView.setVisibility(View.VISIBLE);
			mWebView.loadUrl("https://foursquare.com/oauth2/authenticate?client_id="
					+ "YOUR_FOURSQUARE_CLIENT_ID"
					+ "&response_type=token&redirect_uri="
					+ "exampleapp://app.example");
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the activity instead of stepping back through the WebView history.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Names of the WebView pause and resume methods, invoked by reflection
	 */
	private final String HIDDEN_PAUSE = "onPause";
	private final String HIDDEN_RESUME = "onResume";

	@Override
	protected void onPause() {
		super.onPause();
		// WebView's onPause is called by reflection; any exception, including a missing method, is
		// ignored.
		try {
			WebView.class
			.getMethod(HIDDEN_PAUSE).invoke(mWebView);
		} catch (Exception ex) {

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			WebView.class
			.getMethod(HIDDEN_RESUME).invoke(mWebView);
		} catch (Exception ex) {

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// Clears history, SSL choices, form data and the cache including disk files, then
			// drops the WebView reference.
			if (mWebView != null) {
				mWebView.clearHistory();
				mWebView.clearSslPreferences();
				mWebView.clearFormData();
				mWebView.clearCache(true);
				mWebView = null;
			}
		} catch (Exception e) {

			Utils.printExceptionStack(ConfigFileData.getInstance()
					.getApplicationName(), e);
		}
		finish();

	}
}
